package com.garravik.photographer.adapter;

import com.garravik.photographer.view.OnMeasureListener;

/**
 * Stores a cell's measured width and height in the adapter's shared pointSize.
 */
class UploadPictureMeasureListener implements OnMeasureListener {

	UploadPictureMeasureListener(UploadPictureAdapter uploadpictureadapter) {
		adapter = uploadpictureadapter;
	}

	@Override
	public void onMeasure(int i, int j) {
		adapter.pointSize.set(i, j);
	}

	final UploadPictureAdapter adapter;
}
