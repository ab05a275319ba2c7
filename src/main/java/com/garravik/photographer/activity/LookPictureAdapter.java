/*
 * Pager adapter that builds one zoomable PhotoView per image URL in the list. It loads each image
 * through the activity's bitmapUtils with its displayConfig, and removes the view when the pager
 * discards that page.
 */
package com.garravik.photographer.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

class LookPictureAdapter extends PagerAdapter {
	
	final LookPictureActivity activity;
	
	ArrayList<String> imageUrls;
	
	Map<Integer, PhotoView> photoViews;
	
	LookPictureAdapter(LookPictureActivity activity, ArrayList<String> imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		photoViews = new HashMap<Integer, PhotoView>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the pager shows no pages instead of failing.
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		PhotoView photoView = new PhotoView(container.getContext());
		// The view id equals the page position, so a page's view can be found by its position.
		photoView.setId(position);
		String url = imageUrls.get(position);
		activity.bitmapUtils.display(photoView, url, activity.displayConfig);
		container.addView(photoView);
		return photoView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so identity comparison is enough.
		return view == object;
	}

}
