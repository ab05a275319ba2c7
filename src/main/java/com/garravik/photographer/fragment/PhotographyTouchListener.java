/*
 * Pauses the fragment's auto-scroll while a finger is down or moving and resumes it on lift or on
 * any other action.
 */
package com.garravik.photographer.fragment;

import android.view.MotionEvent;
import android.view.View;

class PhotographyTouchListener implements View.OnTouchListener {

    final PhotographyFragment fragment;

    PhotographyTouchListener(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_CANCEL falls into default, so an interrupted gesture also resumes scrolling.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            fragment.autoScroll = false;
            break;
        case MotionEvent.ACTION_UP:
            fragment.autoScroll = true;
            break;
        default:
            fragment.autoScroll = true;
            break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the swipe.
        return false;
    }
}
