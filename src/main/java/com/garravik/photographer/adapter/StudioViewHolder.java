/*
 * Holds one studio row's three thumbnails, texts and radio button, plus the position
 * StudioCheckListener reads back.
 */
package com.garravik.photographer.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class StudioViewHolder {

	ImageView thumbView;
	ImageView thumbView2;
	ImageView thumbView3;
	int position;
	TextView titleView;
	TextView addressView;
	RadioButton selectButton;
	
}
