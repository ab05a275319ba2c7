/*
 * Background thread that posts the picture shown in a PhotoView as a new talk. It takes the token
 * and user id from the global login state, adds fixed text, encodes the bitmap as PNG and queues a
 * multipart FormRequest on the activity's requestQueue. The reply goes to the activity's
 * responseListener and errorListener.
 */
package com.garravik.photographer.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garravik.photographer.bean.ImageBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

class LookPictureShareTalkThread extends Thread {
	
	final LookPictureActivity activity;
	
	private final PhotoView photoView;
	
	LookPictureShareTalkThread(LookPictureActivity activity, PhotoView photoView) {
		this.activity = activity;
		this.photoView = photoView;
	}

	@Override
	public void run() {
		super.run();
		
		String url = AppConstants.apiBaseUrl + "addTalk";
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", AppConstants.loginState.getToken());
		param.put("user_id", AppConstants.loginState.getUserID());
		param.put("talk_content", "分享图片");
		
		List<ImageBean> list = new ArrayList<ImageBean>();
		ImageBean bean = new ImageBean();
		bean.setName("files");
		// The upload file name comes from the activity's currentIndex; for example, index 3 gives
		// 3.png.
		bean.setFileName(activity.currentIndex + ".png");
		// The cast requires the view's drawable to be a BitmapDrawable.
		bean.setData(ImageUtils.Bitmap2Bytes(((BitmapDrawable)photoView.getDrawable())
				.getBitmap(), Bitmap.CompressFormat.PNG));
		list.add(bean);
        
		FormRequest request = new FormRequest(param, url, activity.responseListener, activity.errorListener, list);
		activity.requestQueue.add(request);
	}
}
