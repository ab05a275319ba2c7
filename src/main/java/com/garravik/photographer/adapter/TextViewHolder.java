package com.garravik.photographer.adapter;

import android.widget.TextView;

/**
 * Holds the four text views of one list row.
 */
class TextViewHolder{
	TextView firstText;
	TextView secondText;
	TextView thirdText;
	TextView fourthText;
}
