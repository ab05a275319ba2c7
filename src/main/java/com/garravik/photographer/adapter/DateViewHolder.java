/*
 * Caches a date cell's day label and its morning and afternoon slot views.
 */
package com.garravik.photographer.adapter;

import android.widget.TextView;

class DateViewHolder {
	TextView dayText;
	TextView amText;
	TextView pmText;
}
