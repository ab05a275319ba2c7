/*
 * Caches a message row's title and content text views.
 */
package com.garravik.photographer.adapter;

import android.widget.TextView;

class MessageViewHolder{
	TextView titleText;
	TextView contentText;
}
