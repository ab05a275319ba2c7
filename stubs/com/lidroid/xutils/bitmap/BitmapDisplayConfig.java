// Stand-in replacement for xUtils' BitmapDisplayConfig: the images shown while loading and on failure.
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Keeps only the two images of xUtils' config, with no size or animation options.
 */
public class BitmapDisplayConfig {
	private Drawable loadingDrawable, loadFailedDrawable;

	public void setLoadingDrawable(Drawable drawable) {
		loadingDrawable = drawable;
	}

	public void setLoadFailedDrawable(Drawable drawable) {
		loadFailedDrawable = drawable;
	}

	public DisplayImageOptions toOptions() {
		return new DisplayImageOptions.Builder().showImageOnLoading(loadingDrawable)
				.showImageForEmptyUri(loadFailedDrawable).showImageOnFail(loadFailedDrawable)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
}
