/*
 * Holds the title and detail text views of one row.
 */
package com.garravik.photographer.adapter;

import android.widget.TextView;

class TextPairHolder {
	TextView titleView;
	TextView detailView;
}
