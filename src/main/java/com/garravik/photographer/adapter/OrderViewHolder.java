/*
 * Caches an order row's six text views and its service icon view.
 */
package com.garravik.photographer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	TextView photographerNameText;
	TextView stateText;
	TextView needText;
	TextView priceText;
	TextView photographTimeText;
	TextView orderTimeText;
	ImageView iconView;
}
