/*
 * Keeps the fragment's shared scroll index and indicator dots in step with the page the ViewPager
 * shows.
 */
package com.garravik.photographer.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.garravik.photographer.R;

final class PhotographyPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotographyFragment fragment;

    private ImageView[] pointImages;

    public PhotographyPageChangeListener(PhotographyFragment fragment, ImageView[] pointImages) {
        this.fragment = fragment;
        this.pointImages = pointImages;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Storing the index lets the auto-scroll loop continue from the page the user swiped to,
        // since that loop sends scrollIndex.get().
        fragment.scrollIndex.getAndSet(position);
        if (pointImages != null) {
            // The loop runs over pointImages but paints fragment.pointViews, so pointViews must
            // hold at least as many entries; for position 2 of 4, dot 2 gets viewpager_point2 and
            // dots 0, 1 and 3 get viewpager_point1.
            for (int i = 0; i < pointImages.length; i++) {
                if (position == i) {
                    fragment.pointViews[position].setImageResource(R.drawable.viewpager_point2);
                } else {
                    fragment.pointViews[i].setImageResource(R.drawable.viewpager_point1);
                }
            }
        }
    }
}
