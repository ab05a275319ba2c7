/*
 * Sends the picture currently in a PhotoView to WeChat through the activity's wxApi. It wraps the
 * bitmap in a WXImageObject and adds a fixed title and a JPEG thumbnail. shareScene then picks
 * chat or timeline.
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

/**
 * Works detail share thread to WX.
 */
class WorksDetailsShareWxThread extends Thread {
    final WorksDetailsActivity activity;
    private final PhotoView photoView;
    private final int shareScene;

    WorksDetailsShareWxThread(WorksDetailsActivity activity, PhotoView photoView, int shareScene) {
        this.activity = activity;
        this.photoView = photoView;
        this.shareScene = shareScene;
    }

    @Override
    public void run() {
        super.run();

        Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        // The drawable must be a BitmapDrawable for the cast to succeed. The PNG encoding here
        // only feeds the log line with its byte length; the bitmap itself is what gets shared.
        LogUtils.d("pb", "data : " + ImageUtils.Bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG).length);

        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bitmap);

        // 用WXImageObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.description = "";
        msg.title = "摄胆包天";
        // thumbData gets a JPEG compressed by ImageUtils.getCompressBitmap, separate from the full
        // bitmap held in imgObj.
        msg.thumbData = ImageUtils.getCompressBitmap(bitmap, Bitmap.CompressFormat.JPEG);

        // 构造一个Req
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so requests made in
        // different milliseconds get distinct ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only the value 1 selects a chat session; any other value, such as 0 or 2, shares to the
        // timeline.
        if (shareScene == 1) {
            // to be session
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            // to be timeline
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // 调用api接口发送数据到微信
        activity.wxApi.sendReq(req);
    }
}
