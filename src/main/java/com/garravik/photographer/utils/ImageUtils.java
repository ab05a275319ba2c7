/*
 * Static bitmap helpers that keep no state: encoding to bytes, shrinking a bitmap into a small
 * thumbnail under a size cap, decoding large files with power-of-two sampling, reading EXIF
 * rotation, and building image-loader display options.
 */
package com.garravik.photographer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {
	/** WeChat refuses thumbnails over 32 KB. */
	private static final int THUMB_LIMIT = 32 * 1024;

	public static byte[] Bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps the most detail; PNG ignores the value.
		bitmap.compress(format, 100, out);
		return out.toByteArray();
	}

	/** A thumbnail of at most 150 px a side, compressed until it is under 32 KB. */
	public static byte[] getCompressBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
		// Scales the longer side to 150 px and never enlarges: 600x300 gives scale 0.25 and a
		// 150x75 thumbnail, while 100x80 keeps scale 1.
		float scale = Math.min(1f, 150f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		// Math.max(1, ...) keeps a very thin image from scaling a side to zero, which
		// createScaledBitmap rejects.
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		// Tries quality 100, 90, and so on down to 10, stopping at the first result under the
		// limit; if none fits, the quality-10 bytes are returned anyway.
		do {
			// reset drops the previous attempt's bytes so each try is measured on its own.
			out.reset();
			thumb.compress(format, quality, out);
			quality -= 10;
		} while (out.size() > THUMB_LIMIT && quality > 0);
		return out.toByteArray();
	}

	/** Decodes the file at path, sampled down by a power of two while it stays over reqWidth x reqHeight. */
	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample size while the next halving still meets both required sizes; e.g. a
		// 4000x3000 file for 1000x700 stops at 4, giving 1000x750.
		while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
				&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The rotation in degrees that the photo's EXIF orientation asks for, 0 if none. */
	public static int getDegree(String path) {
		try {
			// Any other orientation, including flipped ones and a missing tag, falls through to 0.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			// A file that cannot be read also gives 0.
			e.printStackTrace();
		}
		return 0;
	}

	/** Universal Image Loader options showing the drawable while loading, for no URL and on failure. */
	public static DisplayImageOptions getImageOptions(int drawableId) {
		// Images are cached both in memory and on disk.
		return new DisplayImageOptions.Builder().showImageOnLoading(drawableId).showImageForEmptyUri(drawableId)
				.showImageOnFail(drawableId).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
