/*
 * Moves the fragment's ViewPager to the page index carried in msg.what; messages sent from a
 * background loop are handled here on this Handler's Looper thread.
 */
package com.garravik.photographer.fragment;

import android.os.Handler;
import android.os.Message;

class PhotographyFragmentHandler extends Handler {

    final PhotographyFragment fragment;

    PhotographyFragmentHandler(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.viewPager.setCurrentItem(msg.what);
        super.handleMessage(msg);
    }

}
