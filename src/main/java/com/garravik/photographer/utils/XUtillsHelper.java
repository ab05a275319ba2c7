/*
 * Image loading helpers: a lazily created, process-wide BitmapUtils built on the application
 * context, a display config that uses one drawable for both loading and failure, and the cache
 * directory chosen by Universal Image Loader's StorageUtils.
 */
package com.garravik.photographer.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class XUtillsHelper {
	private static BitmapUtils bitmapUtils;

	/** One shared image loader for the whole app. */
	public static BitmapUtils getInstance(Context context) {
		if (bitmapUtils == null) {
			// Using the application context keeps the shared instance from holding on to an
			// activity.
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}

	/** Shows the given drawable while loading and when loading fails. */
	public static BitmapDisplayConfig getDisplayConfig(Context context, int drawableId) {
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setLoadingDrawable(context.getResources().getDrawable(drawableId));
		config.setLoadFailedDrawable(context.getResources().getDrawable(drawableId));
		return config;
	}

	/** The folder the loaded images are cached in. */
	public static File getCacheDirectory(Context context) {
		return StorageUtils.getCacheDirectory(context);
	}
}
