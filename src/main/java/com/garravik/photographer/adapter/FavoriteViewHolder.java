/*
 * Caches a favorite row's thumbnail, photographer name and service name views.
 */
package com.garravik.photographer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
	ImageView imageView;
	TextView nameText;
	TextView typeText;
}
