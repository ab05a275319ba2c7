/*
 * ViewPager adapter over a fixed list of ImageViews. Each page's key object is the ImageView
 * itself: instantiateItem adds it to the pager and destroyItem removes it.
 */
package com.garravik.photographer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class MyPageAdapter extends PagerAdapter {

	private List<ImageView> imageViews;

	/**
	 * The list is stored as passed, not copied.
	 */
	public MyPageAdapter(List<ImageView> imageViews) {
		super();
		this.imageViews = imageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView(imageViews.get(position));
	}

	@Override
	public int getCount() {
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// An ImageView can have only one parent, so a page view must not already be attached
		// elsewhere when it is added here.
		container.addView(imageViews.get(position));

		return imageViews.get(position);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Comparing by identity works because instantiateItem returns the very view it added.
		return view == object;
	}
}
