/*
 * Background thread that shares the bitmap shown in a PhotoView through the WeChat SDK. It wraps
 * the full bitmap in a WXImageObject, attaches a JPEG thumbnail and a fixed title, and sends the
 * request through the activity's wxApi to either a chat or the timeline.
 */
package com.garravik.photographer.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garravik.photographer.utils.ImageUtils;
import com.garravik.photographer.utils.LogUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import uk.co.senab.photoview.PhotoView;

class LookPictureWeChatThread extends Thread {
	
	final LookPictureActivity activity;
	
	private final PhotoView photoView; 
	private final int scene;
	
	LookPictureWeChatThread(LookPictureActivity activity, PhotoView photoView, int scene) {
		this.activity = activity;
		this.photoView = photoView;		
		this.scene = scene;
	}

	@Override
	public void run() {
		super.run();
		
		Bitmap bitmap = ((BitmapDrawable)photoView.getDrawable()).getBitmap();
		// Only logs the PNG-encoded size; those bytes are not used afterwards.
		LogUtils.d("pb", "data : " + ImageUtils.Bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG).length);
		WXImageObject imgObj = new WXImageObject(bitmap);
		
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		
		msg.description = "";
		msg.title = "摄胆包天";
		msg.thumbData = ImageUtils.getCompressBitmap(bitmap, Bitmap.CompressFormat.JPEG); 
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id that tags this request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;  
		
		// 1 shares to a chat, anything else to the timeline
		if (scene == 1) {
			req.scene = SendMessageToWX.Req.WXSceneSession;  
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		
		activity.wxApi.sendReq(req);  
	}

}
