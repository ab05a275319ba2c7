/*
 * Keeps the page-indicator dots in SelectSeriesActivity matched to the ViewPager. On each page
 * selection, the selected dot gets viewpager_point2 and every other dot gets viewpager_point1.
 */
package com.garravik.photographer.activity;

import android.support.v4.view.ViewPager;

import com.garravik.photographer.R;

class SelectSeriesPageListener implements ViewPager.OnPageChangeListener {
    final SelectSeriesActivity activity;

    SelectSeriesPageListener(SelectSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // With no dots array, nothing is updated. A position at or beyond dotViews.length
        // highlights nothing. Example: with 3 dots, page 1 lights dot 1 and dims dots 0 and 2.
        if (activity.dotViews == null) {
            return;
        }
        for (int index = 0; index < activity.dotViews.length; index++) {
            if (position == index) {
                activity.dotViews[position].setImageResource(R.drawable.viewpager_point2);
            } else {
                activity.dotViews[index].setImageResource(R.drawable.viewpager_point1);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
