/*
 * Forwards each measured size of a folder thumbnail into the adapter's shared thumbSize point,
 * which later image loads receive.
 */
package com.garravik.photographer.adapter;

import com.garravik.photographer.view.OnMeasureListener;

class AdapterMeasureListener implements OnMeasureListener {
	final PictureFolderAdapter adapter;

	AdapterMeasureListener(PictureFolderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onMeasure(int width, int height) {
		adapter.thumbSize.set(width, height);
	}
}
