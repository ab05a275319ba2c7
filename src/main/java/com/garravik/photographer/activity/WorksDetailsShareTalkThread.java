/*
 * Shares the picture shown in a PhotoView as a new talk post. When started as a thread, it builds
 * a form request to the addTalk endpoint. The request carries the login token, the user id, fixed
 * text and the image as PNG bytes, and is queued on the activity's Volley queue.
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

/**
 * Works detail share thread to talk.
 */
class WorksDetailsShareTalkThread extends Thread {
    final WorksDetailsActivity activity;
    private final PhotoView photoView;

    WorksDetailsShareTalkThread(WorksDetailsActivity activity, PhotoView photoView) {
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public void run() {
        super.run();
        String url = AppConstants.apiBaseUrl + "addTalk";
        Map<String, String> params = new HashMap<String, String>();
        // Both values are read from AppConstants.loginState when the thread runs, not when it is
        // created.
        params.put("token", AppConstants.loginState.getToken());
        params.put("user_id", AppConstants.loginState.getUserID());
        params.put("talk_content", "分享图片");

        List<ImageBean> imageBeen = new ArrayList<ImageBean>();
        ImageBean bean = new ImageBean();
        bean.setName("files");
        bean.setFileName("shard.png");
        // The PhotoView must hold a BitmapDrawable, or the cast throws. The image travels as one
        // multipart part named files, with the file name shard.png.
        bean.setData(ImageUtils.Bitmap2Bytes(((BitmapDrawable) photoView.getDrawable()).getBitmap(), Bitmap.CompressFormat.PNG));
        imageBeen.add(bean);
        FormRequest request = new FormRequest(params, url, activity.publishListener, activity.productionErrorListener, imageBeen);
        // This thread only queues the request. Volley does the sending and delivers
        // publishListener on success or productionErrorListener on failure.
        activity.requestQueue.add(request);
    }
}
