/*
 * Copies each measured cell width and height into the adapter's shared pointSize for later image
 * loads.
 */
package com.garravik.photographer.adapter;

import com.garravik.photographer.view.OnMeasureListener;

class UploadPictureMeasureListener implements OnMeasureListener {

	UploadPictureMeasureListener(UploadPictureAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onMeasure(int width, int height) {
		adapter.pointSize.set(width, height);
	}

	final UploadPictureAdapter adapter;
}
