// Stand-in replacement for xUtils' BitmapUtils: hands the loading on to Universal Image Loader.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {

	public BitmapUtils(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public void display(ImageView view, String url) {
		display(view, url, new BitmapDisplayConfig());
	}

	/** Loads url into view, showing the config's loading image meanwhile and its failed image on error. */
	public void display(ImageView view, String url, BitmapDisplayConfig config) {
		ImageLoader.getInstance().displayImage(url, view, config.toOptions());
	}
}
