/*
 * Shows an invite web page with JavaScript enabled and lets the user share a bundled image to
 * WeChat. The share button opens a bottom dialog that is built once and then reused. Each of its
 * two visible items dismisses it and calls shareToWeixin. shareToWeixin first checks that WeChat
 * is installed, then sends the image with a compressed JPEG thumbnail. The WeChat API object is
 * created and registered in onCreate, before any click can reach shareToWeixin.
 */
package com.garravik.photographer.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.utils.ImageUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class RecommendFriendActivity extends SuperActivity implements
		View.OnClickListener {
	private ImageView backIv;
	private TextView titleView;
	private Button rightButton;
	private WebView webView;
	private Dialog shareDialog;
	private IWXAPI wxApi;

	private void initViews() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		backIv.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("推荐好友");

		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setText("分享");
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);

		webView = (WebView) findViewById(R.id.web);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		// The page is loaded from the same base address the app's API calls use.
		String url = AppConstants.apiBaseUrl + "frient.html";

		webView.loadUrl(url);
	}

	private void showShareDialog() {
		// Built lazily on the first tap and kept. Later taps only call show(), so the click
		// listeners are attached once.
		if (shareDialog == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_share, null);
			TextView wxFriendTv = (TextView) view
					.findViewById(R.id.wx_friend_tv);
			wxFriendTv.setOnClickListener(this);
			TextView wxRangeTv = (TextView) view
					.findViewById(R.id.wx_friend_range_tv);
			wxRangeTv.setOnClickListener(this);
			TextView communityTv = (TextView) view
					.findViewById(R.id.community_tv);
			communityTv.setOnClickListener(this);
			// The community item is hidden, so only the two WeChat items can be tapped, though its
			// click case is still handled in onClick.
			communityTv.setVisibility(View.GONE);

			shareDialog = new Dialog(this, R.style.dialog_style);
			shareDialog.setContentView(view);
			Window window = shareDialog.getWindow();
			// Gravity BOTTOM pins the dialog to the bottom edge, and the empty BitmapDrawable
			// replaces the window's default background.
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawable(new BitmapDrawable());
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		shareDialog.show();
	}

	/**
	 * type 1 targets a single chat (WXSceneSession); every other value goes to the timeline.
	 */
	private void shareToWeixin(int type) {
		// Returns after a toast when WeChat is missing, so no bitmap is decoded in that case.
		if (!wxApi.isWXAppInstalled()) {
			showToast(R.string.no_install_wx);
			return;
		}

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ewm);

		WXImageObject imageObject = new WXImageObject(bitmap);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;
		msg.description = "扫一扫下载";
		msg.title = "摄胆包天";
		// The full bitmap is sent as the image, while a compressed JPEG copy from ImageUtils
		// serves as the thumbnail.
		msg.thumbData = ImageUtils.getCompressBitmap(bitmap,
				Bitmap.CompressFormat.JPEG);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives each request its own transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		if (type == 1) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		wxApi.sendReq(req);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.right_btn:
			showShareDialog();
			break;
		case R.id.wx_friend_tv:
			// Dismisses the dialog before sharing so it is not left on screen when WeChat opens.
			shareDialog.dismiss();
			shareToWeixin(1);
			break;
		case R.id.wx_friend_range_tv:
			shareDialog.dismiss();
			shareToWeixin(2);
			break;
		case R.id.community_tv:
			shareDialog.dismiss();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_friend);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
		initViews();
	}
}
