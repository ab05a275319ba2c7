package com.garravik.photographer.adapter;

import com.garravik.photographer.view.OnMeasureListener;

/**
 * Copies a cell's measured width and height into the adapter's shared pictureSize.
 */
class SelectPictureMeasureListener implements OnMeasureListener {
    SelectPictureMeasureListener(SelectPictureAdapter selectpictureadapter) {
        adapter = selectpictureadapter;
    }

    @Override
    public void onMeasure(int i, int j) {
        adapter.pictureSize.set(i, j);
    }

    final SelectPictureAdapter adapter;
}
