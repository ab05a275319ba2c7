package com.garravik.photographer.adapter;

import android.widget.ImageView;

/**
 * Image view of one works row, stored as the row's tag, together with its adapter.
 */
class WorksViewHolder {
	ImageView imageView;
	final WorksAdapter adapter;

	WorksViewHolder(WorksAdapter worksadapter) {
		adapter = worksadapter;
	}

}
