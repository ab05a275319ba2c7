/*
 * Builds and queues the comment submission for an order on a background thread. It reads the typed
 * text and flattens it to one line. It then collects the login token, user id and order id as form
 * fields and turns each chosen picture into a downscaled, upright PNG. Finally it adds one
 * FormRequest to the activity's queue, and the reply comes back through the activity's
 * talkResponseListener or errorListener.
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

class CommentSubmitThread extends Thread {

	final CommentActivity activity;

	CommentSubmitThread(CommentActivity cActivity) {
		super();
		this.activity = cActivity;
	}

	/**
	 * 评论信息和图片提交。 根据选择的图片数量不同而异。
	 */
	@Override
	public void run() {
		// 获取数据。
		String str = activity.commentInput.getText().toString();
		// 将多行转为单行
		String content = str.replaceAll("(\r\n|\r|\n|\n\r)", "");
		// 获取需要请求的地址
		String url = AppConstants.apiBaseUrl + "addTalk";
		LogUtils.d("pb", "url  : " + url);
		// 保存请求参数
		Map<String, String> params = new HashMap<String, String>();
		// Token and user id are read from the shared AppConstants.loginState, so it must already
		// be filled when this thread runs.
		params.put("token", AppConstants.loginState.getToken());
		params.put("user_id", AppConstants.loginState.getUserID());
		params.put("talk_content", content);
		// 传递订单号。
		params.put("parent_id", activity.orderId);
		// 上传图片列表
		List<ImageBean> imgList = new ArrayList<ImageBean>();
		// index counts only pictures that are actually encoded, so file names run 1.png, 2.png and
		// so on with no gaps where entries are skipped.
		int index = 0;
		for (SelectPictureBean bean : activity.pictures) {
			LogUtils.d("pb", "bean.isPhotograph() : " + bean.isPhotograph());
			// Entries flagged as photograph are skipped and never uploaded.
			if (!bean.isPhotograph()) {
				index++;
				ImageBean imageBean = new ImageBean();
				String filePath = bean.getUrl();
				// ImageUtils is asked for a bitmap sampled for 640 by 640, so a large photo is not
				// encoded at full size.
				Bitmap bitMap = ImageUtils.decodeSampledBitmapFromResource(
						filePath, 640, 640);
				int degree = ImageUtils.getDegree(filePath);
				// A non-zero degree from ImageUtils.getDegree rotates the pixels into a new
				// bitmap, and the unrotated one is recycled at once to free its memory; at degree
				// 0 the decoded bitmap is used as is.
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
				// The bitmap is recycled right after encoding because only the bytes are kept.
				bitMap.recycle();
				imageBean.setData(data);
				imageBean.setName("files");
				// Every part shares the field name "files" and only the file name differs, e.g.
				// the second encoded picture becomes 2.png.
				imageBean.setFileName(index + ".png");
				imgList.add(imageBean);
			}
		}
		for (String key : params.keySet()) {
			LogUtils.d("pb", "key : " + key);
			// 不输出登录凭证
			if (!"token".equals(key)) {
				LogUtils.d("pb", "value : " + params.get(key));
			}
		}
		// 创建请求对象。
		FormRequest request;
		// With no encoded pictures the four-argument constructor is used; otherwise the image list
		// is passed as a fifth argument.
		if (imgList.size() < 1) {
			request = new FormRequest(params, url, activity.talkResponseListener,
					activity.errorListener);
		} else {
			request = new FormRequest(params, url, activity.talkResponseListener,
					activity.errorListener, imgList);
		}
		// Queuing the request is all that is needed to send it, and the thread ends here without
		// waiting for the reply.
		activity.requestQueue.add(request);

	}
}
