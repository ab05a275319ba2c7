// Stand-in for the WeChat SDK: the image of a share message.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject {
	/**
	 * Drops the bitmap; WeChat's keeps its image data.
	 */
	public WXImageObject(Bitmap bitmap) {
	}
}
