/*
 * Builds and queues the publish request for a new post on a background thread. It flattens the
 * typed text to one line and adds the login token and user id. Each selected picture not flagged
 * as photograph becomes a downscaled, upright PNG, and one FormRequest is added to the activity's
 * queue, with replies going to its successListener and errorListener.
 */
package com.garravik.photographer.activity;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.util.Log;

import com.garravik.photographer.bean.ImageBean;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.ImageUtils;
import com.garravik.photographer.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PublishPostUploadThread extends Thread {

	final PublishPostActivty activity;

	PublishPostUploadThread(PublishPostActivty pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void run() {
		String str = activity.contentEditText.getText().toString();
		// 将多行转为单行
		String content = str.replaceAll("(\r\n|\r|\n|\n\r)", "");

		String url = AppConstants.apiBaseUrl + "addTalk";
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppConstants.loginState.getToken());
		params.put("user_id", AppConstants.loginState.getUserID());
		params.put("talk_content", content);

		List<ImageBean> imgList = new ArrayList<ImageBean>();
		// index numbers only encoded pictures, giving 1.png, 2.png and so on without gaps.
		int index = 0;
		for (SelectPictureBean bean : activity.selectedPictures) {
			if (!bean.isPhotograph()) {
				index++;
				ImageBean imageBean = new ImageBean();
				String filePath = bean.getUrl();
				LogUtils.d("pb", "path : " + filePath);
				Bitmap bitMap = ImageUtils.decodeSampledBitmapFromResource(
						filePath, 640, 640);
				// A non-zero degree rotates the pixels into a new bitmap, and the unrotated one is
				// recycled at once.
				int degree = ImageUtils.getDegree(filePath);
				if (degree != 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(degree);
					Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0,
							bitMap.getWidth(), bitMap.getHeight(), matrix, true);
					bitMap.recycle();
					bitMap = newBitMap;
				}

				byte[] data = ImageUtils.Bitmap2Bytes(bitMap,
						CompressFormat.PNG);
				Log.d("pb ", "图片大小 ： " + data.length);
				// Recycled after encoding because only the bytes are kept for the upload.
				bitMap.recycle();
				imageBean.setData(data);
				imageBean.setName("files");
				imageBean.setFileName(index + ".png");
				imgList.add(imageBean);
			}
		}
		FormRequest request;
		// The choice rests on the size of selectedPictures, not of imgList: with at most one entry
		// the image argument is null, and with two or more the encoded list is passed.
		if (activity.selectedPictures.size() <= 1) {
			request = new FormRequest(params, url, activity.successListener,
					activity.errorListener, null);
		} else {
			request = new FormRequest(params, url, activity.successListener,
					activity.errorListener, imgList);

		}

		activity.requestQueue.add(request);

	}
}
