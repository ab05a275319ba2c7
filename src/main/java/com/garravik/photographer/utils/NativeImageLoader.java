/*
 * Loads local image files as thumbnails sized for an ImageView, keeping decoded bitmaps in a
 * process-wide LRU memory cache. A cache hit is shown at once. On a miss, a placeholder is shown
 * and a pool thread decodes, rotates and caches the bitmap, then posts it to a Handler. The
 * Handler sets it only if the view's tag still equals the path. Callers must therefore tag each
 * ImageView with its path before loading.
 */
package com.garravik.photographer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.garravik.photographer.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeImageLoader {
	private LruCache<String, Bitmap> mMemoryCache;

	/**
	 * At most three files are decoded at once; further requests wait in the pool's queue.
	 */
	private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(3);

	private NativeImageLoader() {
		// The budget is heap that could still be allocated, in KB. For example, with a 64 MB max
		// and 16 MB already allocated, this is 49152 KB, and the cache gets 12288 KB.
		final int maxMemory = (int) ((Runtime.getRuntime().maxMemory() - Runtime
				.getRuntime().totalMemory()) / 1024);
		final int cacheSize = maxMemory / 4;

		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Sizes are in KB to match cacheSize. A 100x100 ARGB_4444 bitmap has 200 row
				// bytes, so it counts 200*100/1024 = 19 with integer division.
				return value.getRowBytes() * value.getHeight() / 1024;
			}
		};
	}

	private static NativeImageLoader mInstance = new NativeImageLoader();

	public static NativeImageLoader getInstance() {
		return mInstance;
	}

	public Bitmap loadNativeImage(final String path, final Point point, final ImageView iv) {
		// The key includes the requested size, so one file loaded at different sizes is cached as
		// separate entries.
		final String name = getName(path, point);
		Bitmap bitmap = getBitmapFromMemCache(name);
		if (bitmap == null) {
			// The return value is null on this path; the real bitmap arrives later through
			// mHandler.
			iv.setImageResource(R.drawable.empty_photo);
			mImageThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					// A null point means 0x0, which makes computeScale return 1 and decodes the
					// full-size image.
					Bitmap bp = decodeThumbBitmapForFile(path,
							point == null ? 0 : point.x,
							point == null ? 0 : point.y);
					if (bp != null) {
						addBitmapToMemoryCache(name, bp);
						ImageBean imgBean = new ImageBean(bp, iv, path);
						Message msg = mHandler.obtainMessage();
						msg.obj = imgBean;
						mHandler.sendMessage(msg);
					}
				}
			});
		} else {
			iv.setImageBitmap(bitmap);
		}
		return bitmap;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that initializes this class, so
	 * handleMessage runs there.
	 */
	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			ImageBean imgBean = (ImageBean) msg.obj;
			String path = (String) imgBean.iv.getTag();
			// The tag check drops results for views that were reused for another path while the
			// decode ran.
			if (path.equals(imgBean.path)) {
				imgBean.iv.setImageBitmap(imgBean.imgBitmap);
			}
		}
	};

	public Bitmap loadNativeImage(String path, ImageView iv) {
		return this.loadNativeImage(path, null, iv);
	}

	/**
	 * An existing entry is kept rather than replaced when two decodes of the same key finish.
	 */
	final void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemCache(key) == null) {
			if (bitmap != null)
				mMemoryCache.put(key, bitmap);
		}
	}

	private Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	// Only the requested width is used as the target for both dimensions.
	private int computeScale(BitmapFactory.Options options, int w, int h) {
		int inSampleSize = 1;
		if (w == 0) {
			return 1;
		}

		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;

		if (bitmapWidth > w || bitmapHeight > w) {
			int scaleWidth = Math.round((float) bitmapWidth / (float) w);
			int scaleHeight = Math.round((float) bitmapHeight / (float) w);

			// The smaller ratio is chosen, so the image stays at least as large as the target on
			// its larger side. For example, 1000x600 with w=200 gives ratios 5 and 3, and the
			// sample size is 3.
			inSampleSize = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
		}
		return inSampleSize;
	}

	final Bitmap decodeThumbBitmapForFile(String path, int viewWidth,
			int viewHeight) {
		// set sampleSize
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		// This first pass only fills outWidth and outHeight without allocating pixels, and
		// computeScale needs those values.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = computeScale(options, viewWidth, viewHeight);

		// decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		Bitmap bp = BitmapFactory.decodeFile(path, options);
		// A nonzero degree makes the decoded bitmap get redrawn rotated. The unrotated copy is
		// recycled at once to free its pixels.
		int degree = ImageUtils.getDegree(path);
		if (degree != 0) {
			Matrix m = new Matrix();
			m.postRotate(degree);
			Bitmap bitmap = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(),
					bp.getHeight(), m, true);
			bp.recycle();
			bp = bitmap;
		}

		return bp;
	}

	private String getName(String path, Point point) {
		int x = point == null ? 0 : point.x;
		int y = point == null ? 0 : point.y;
		LogUtils.d("pb", "mPoint : x  - " + x);
		LogUtils.d("pb", "mPoint : y  - " + y);
		// For example, "a.jpg" with point 200x200 gives key "a.jpg_200x200".
		return path + "_" + x + "x" + y;

	}

	class ImageBean {
		Bitmap imgBitmap;
		ImageView iv;
		String path;

		public ImageBean(Bitmap imgBitmap, ImageView iv, String path) {
			this.imgBitmap = imgBitmap;
			this.iv = iv;
			this.path = path;
		}
	}
}
