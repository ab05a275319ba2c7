package com.garravik.photographer.adapter;

import android.widget.ImageView;

/**
 * Image view of one works row, stored as the row's tag.
 */
class WorksViewHolder {
	ImageView imageView;

}
