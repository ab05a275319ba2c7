/*
 * Caches a row's price, name, start time and end time text views.
 */
package com.garravik.photographer.adapter;

import android.widget.TextView;

class TextViewHolder{
	TextView priceText;
	TextView nameText;
	TextView startTimeText;
	TextView endTimeText;
}
