/*
 * Caches one photographer row's views and its list position for reuse across getView calls.
 */
package com.garravik.photographer.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class PhotographerViewHolder {

	/**
	 * PhotographerCheckListener reads this through the radio button's tag.
	 */
	int position;
	ImageView picView;
	TextView nameView;
	TextView acceptView;
	TextView collectView;
	TextView priceView;
	TextView priceSelectView;
	RadioButton checkBox;
	ImageView scoreView;
}
