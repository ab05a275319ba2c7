/*
 * Background thread that uploads the picture shown in a PhotoView as a new talk. It takes the
 * token and user id from the global login state, adds fixed text, encodes the bitmap as PNG and
 * queues a multipart FormRequest. The reply goes to the activity's shareListener and
 * errorListener.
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

class MyGalleryShareTalkThread extends Thread {
	
	final MyGalleryActivity activity;
	
	private final PhotoView photoView;
	
	MyGalleryShareTalkThread(MyGalleryActivity activity, PhotoView photoView) {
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
		// The file name is the pager's current page index; for example, page 2 gives 2.png.
		bean.setFileName(activity.pager.getCurrentItem() + ".png");
		// The cast requires the PhotoView's drawable to be a BitmapDrawable.
		bean.setData(ImageUtils.Bitmap2Bytes(((BitmapDrawable)photoView.getDrawable())
				.getBitmap(), Bitmap.CompressFormat.PNG));
		list.add(bean);
			
		FormRequest request = new FormRequest(param, url, activity.shareListener, activity.errorListener, list);
		activity.requestQueue.add(request);
	}
}
