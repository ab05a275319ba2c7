package com.garravik.photographer.adapter;

import android.widget.ImageView;

/**
 * Image view of one works library row, stored as the row's tag, together with its adapter.
 */
class WorksLibraryViewHolder {
	ImageView imageView;
	final WorksLibraryAdapter adapter;

	WorksLibraryViewHolder(WorksLibraryAdapter worksadapter) {
		adapter = worksadapter;
	}

}
