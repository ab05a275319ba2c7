package com.garravik.photographer.fragment;

class PhotographyPollingRunnable implements Runnable {

    final PhotographyFragment fragment;

    PhotographyPollingRunnable(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs while the fragment is attached; each pass with autoScroll set posts the current index
        // and then calls advancePoint.
        while (fragment.getActivity() != null) {
            if (fragment.autoScroll) {
                fragment.handler.sendEmptyMessage(fragment.scrollIndex.get());
                PhotographyFragment.advance(fragment, fragment.pointViews);
            }
        }
    }

}
