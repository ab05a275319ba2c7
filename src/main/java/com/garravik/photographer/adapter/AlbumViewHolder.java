/*
 * Caches one album row's views and its list position for the row click listeners.
 */
package com.garravik.photographer.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class AlbumViewHolder {
	/**
	 * The listeners compare this to -1 before using it.
	 */
	int position;
    ImageView increaseView;
    ImageView decreaseView;
    ImageView picView;
    TextView titleView;
    TextView vipPriceView;
    TextView marketPriceView;
    TextView countView;
    RadioButton checkBox;
    TextView stockView;
}
