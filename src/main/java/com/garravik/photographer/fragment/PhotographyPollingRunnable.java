package com.garravik.photographer.fragment;

class PhotographyPollingRunnable implements Runnable {

    final PhotographyFragment fragment;

    PhotographyPollingRunnable(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This loop never exits; each pass with autoScroll set posts the current index and then
        // calls advancePoint.
        while (true) {
            if (fragment.autoScroll) {
                fragment.handler.sendEmptyMessage(fragment.scrollIndex.get());
                fragment.advancePoint(fragment.pointViews);
            }
        }
    }

}
