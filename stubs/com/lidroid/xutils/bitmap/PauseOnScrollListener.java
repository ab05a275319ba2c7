// Stand-in replacement for xUtils' PauseOnScrollListener: pauses Universal Image Loader while a list scrolls.
package com.lidroid.xutils.bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PauseOnScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {

	public PauseOnScrollListener(BitmapUtils bitmapUtils, boolean pauseOnScroll, boolean pauseOnFling) {
		// Ignores bitmapUtils; xUtils pauses that instance's loading instead.
		super(ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
	}
}
