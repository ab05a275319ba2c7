/*
 * Serves a fixed list of prebuilt views to the ViewPager, using each view itself as the page key.
 */
package com.garravik.photographer.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class PhotographyPagerAdapter extends PagerAdapter {

    final PhotographyFragment fragment;
    private List<View> views = null;

    public PhotographyPagerAdapter(PhotographyFragment fragment, List<View> views) {
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never calls instantiateItem or destroyItem
        // on it.
        return (views == null) ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it added to the
        // container.
        return view == object;
    }
}
