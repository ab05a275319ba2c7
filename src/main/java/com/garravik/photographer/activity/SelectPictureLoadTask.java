/*
 * Runs the activity's image query, then signals mMediaLoader with what 1, the value
 * SelectPictureHandler acts on. This way the UI updates follow the query.
 */
package com.garravik.photographer.activity;

/**
 * Load image task.
 */
class SelectPictureLoadTask implements Runnable {

    final SelectPictureActivity activity;

    SelectPictureLoadTask(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryImages();
        activity.mMediaLoader.sendEmptyMessage(1);
    }
}
