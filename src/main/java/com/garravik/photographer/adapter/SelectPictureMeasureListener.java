/*
 * Copies each measured cell width and height into the adapter's shared pictureSize, which later
 * local image loads receive.
 */
package com.garravik.photographer.adapter;

import com.garravik.photographer.view.OnMeasureListener;

class SelectPictureMeasureListener implements OnMeasureListener {
    SelectPictureMeasureListener(SelectPictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMeasure(int width, int height) {
        adapter.pictureSize.set(width, height);
    }

    final SelectPictureAdapter adapter;
}
