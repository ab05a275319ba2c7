/*
 * Holds an address row's views and its list position; the click listeners read that position when
 * a view's tag is this holder.
 */
package com.garravik.photographer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class AddressViewHolder {
	RadioButton selectRadio;
	TextView titleText;
	TextView nameText;
	ImageView editIcon;
	TextView defaultText;
	View blankView;
	
	int position;
}
