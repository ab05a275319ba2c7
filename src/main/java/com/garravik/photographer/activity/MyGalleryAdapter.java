/*
 * Pager adapter that shows one zoomable PhotoView per GalleyBean. It reads the activity's galleys
 * list directly on every call, so the pages follow that list rather than a copy of it.
 */
package com.garravik.photographer.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garravik.photographer.bean.GalleyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

class MyGalleryAdapter extends PagerAdapter {
	
	final MyGalleryActivity activity;
	
	Map<Integer, PhotoView> photoViews;
	
	MyGalleryAdapter(MyGalleryActivity activity, ArrayList<GalleyBean> galleys) {
		this.activity = activity;
		photoViews = new HashMap<Integer, PhotoView>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		// A null galleys list counts as zero pages.
		return activity.galleys == null ? 0 : activity.galleys.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		// The view id equals the page position.
		photoView.setId(position);
		GalleyBean bean = activity.galleys.get(position);
		// Each page's image is loaded from the bean's getImgLib value through bitmapUtils with the
		// shared displayConfig.
		activity.bitmapUtils.display(photoView, bean.getImgLib(), activity.displayConfig);
		container.addView(photoView);
		return photoView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
