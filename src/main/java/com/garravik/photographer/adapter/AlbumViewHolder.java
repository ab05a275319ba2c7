package com.garravik.photographer.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Caches one album row's views along with its current position, which the row's click listeners
 * read.
 */
class AlbumViewHolder {
	int position;
    ImageView thumbView;
    ImageView otherView;
    ImageView picView;
    TextView titleView;
    TextView dateView;
    TextView subtitleView;
    TextView countView;
    RadioButton checkBox;
    TextView priceView;
}
