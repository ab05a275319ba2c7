/*
 * Supplies the zoomable pages of WorksDetailsActivity's image pager. Each page is a new PhotoView
 * filled from one image URL through the activity's bitmapUtils. The view is added to the container
 * and removed again when the pager discards it.
 */
package com.garravik.photographer.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * Picture list adapter.
 */
class WorksDetailsPagerAdapter extends PagerAdapter {

    final WorksDetailsActivity activity;
    ArrayList<String> images;
    Map<Integer, PhotoView> photoViews;

    WorksDetailsPagerAdapter(WorksDetailsActivity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
        photoViews = new HashMap<Integer, PhotoView>();
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity decides the match.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a replaced
        // images list always shows.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        imageView.setId(position);
        activity.bitmapUtils.display(imageView, images.get(position), activity.emptyDisplayConfig);
        container.addView(imageView);
        return imageView;
    }
}
