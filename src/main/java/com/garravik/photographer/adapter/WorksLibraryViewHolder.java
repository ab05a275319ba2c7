package com.garravik.photographer.adapter;

import android.widget.ImageView;

/**
 * Image view of one works library row, stored as the row's tag.
 */
class WorksLibraryViewHolder {
	ImageView imageView;

}
