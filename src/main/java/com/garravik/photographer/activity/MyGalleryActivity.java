/*
 * Shows the signed-in user's gallery as a swipeable pager with a "current/total" counter, and
 * shares the visible picture to WeChat or the community. onCreate builds the request queue, WeChat
 * API, loading dialog and views, then fetches the gallery through Volley. The response listeners
 * parse the JSON into the shared galleys list and refresh the adapter and counter. Taps on the
 * title bar and on the lazily built share dialog all go to onClick, which starts a background
 * thread for the current page's bitmap.
 */
package com.garravik.photographer.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.GalleyBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class MyGalleryActivity extends SuperActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private TextView indexTv;

	ViewPager pager;
	private MyGalleryAdapter pagerAdapter;

	RequestQueue requestQueue;

	/**
	 * Only grows: handleResponse appends each successful result, and the adapter is refreshed
	 * after every change.
	 */
	ArrayList<GalleyBean> galleys = new ArrayList<GalleyBean>();

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The page position is zero-based, so position 0 of 5 items reads "1/5".
		indexTv.setText(String.valueOf(position + 1) + "/" + galleys.size());
	}

	private Response.Listener<String> successListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			loadingDialog.dismiss();
			pagerAdapter.notifyDataSetChanged();
			// isShare is false here, so a successful load shows no share toast.
			handleResponse(response, false);
		}
	};

	Response.Listener<String> shareListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			loadingDialog.dismiss();
			pagerAdapter.notifyDataSetChanged();
			// Same as successListener, except handleResponse also toasts success when state is 1.
			handleResponse(response, true);
		}
	};

	Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			loadingDialog.dismiss();
			showToast(R.string.network_error_load_failed);
			Log.e("图库", "加载图库数据失败");
			Log.e("图库", "uuterror : " + error.toString());
		}
	};

	/**
	 * Reads "state" and "info" from the response; 1 appends the "data" array to galleys, 2 shows
	 * info and logs the user out, and any other value only shows info. A malformed body or a
	 * missing key lands in the catch, leaving the list unchanged with no toast.
	 */
	final void handleResponse(String response, boolean isShare) {
		try {
			JSONObject json = new JSONObject(response);
			int state = json.getInt("state");
			String info = json.getString("info");
			if (state == 1) {
				String data = json.getString("data");
				ArrayList<GalleyBean> galeys = new Gson().fromJson(data, new TypeToken<ArrayList<GalleyBean>>() {
				}.getType());
				this.galleys.addAll(galeys);
				if (this.galleys.size() > 0) {
					// With 3 new items on an empty list, the counter reads "1/3"; it is left alone
					// when the list is still empty.
					indexTv.setText("1/" + this.galleys.size());
				}
				pagerAdapter.notifyDataSetChanged();
				if (isShare) {
					showToast("分享成功");
				}
			} else if (state == 2) {
				showToast(info);
				Utils.logout(this);
			} else {
				showToast(info);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The share dialog's three buttons also route here, because showShareDialog registers this
		// activity as their listener.
		switch (v.getId()) {
		case R.id.right_iv:
			if (galleys == null || galleys.size() == 0) {
				showToast("当前没有分享内容");
			} else {
				showShareDialog();
			}
			break;

		case R.id.wx_friend_tv:
			shareDialog.dismiss();
			// Passes 1 for wx_friend_tv and 2 for wx_friend_range_tv to MyGalleryWeChatThread.
			shareToWx(1);
			break;

		case R.id.wx_friend_range_tv:
			shareDialog.dismiss();
			shareToWx(2);
			break;

		case R.id.community_tv:
			shareDialog.dismiss();
			shareToCommunity();
			break;

		case R.id.back_iv:
			finish();
			break;
		}
	}

	LodingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_picture);
		// The loading dialog and views must exist before loadGalleries, because its listeners
		// dismiss the dialog and update pagerAdapter and indexTv.
		requestQueue = Volley.newRequestQueue(this);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
		bitmapUtils = XUtillsHelper.getInstance(this);
		displayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.empty_photo);
		loadingDialog = new LodingDialog(this);
		initViews();
		loadingDialog.show();
		loadGalleries();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue so pending responses are not delivered to a destroyed activity.
		requestQueue.stop();
		super.onDestroy();
	}

	IWXAPI wxApi;

	BitmapUtils bitmapUtils;
	BitmapDisplayConfig displayConfig;

	private ImageView backIv;
	private TextView titleTv;
	private ImageView rightIv;

	private void initViews() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		backIv.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText("我的图库");
		rightIv = (ImageView) findViewById(R.id.right_iv);
		rightIv.setOnClickListener(this);
		rightIv.setVisibility(View.VISIBLE);
		indexTv = (TextView) findViewById(R.id.index_tv);
		indexTv.setText("0/0");
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		pagerAdapter = new MyGalleryAdapter(this, galleys);
		pager.setAdapter(pagerAdapter);
	}

	private void loadGalleries() {
		// Volley's two-argument StringRequest is a GET; the user id and token travel as query
		// parameters.
		String urlString = AppConstants.apiBaseUrl + "userImgLib?" + "user_id=" + AppConstants.loginState.getUserID()
				+ "&" + "token=" + AppConstants.loginState.getToken();
		LogUtils.d("pb", "url : " + urlString);
		StringRequest request = new StringRequest(urlString, successListener, errorListener);
		requestQueue.add(request);
	}

	private void shareToWx(int type) {
		if (!wxApi.isWXAppInstalled()) {
			showToast(R.string.no_install_wx);
		} else {
			// Finds the page whose view id equals the current index; nothing happens if there is
			// no such view or its image is not yet a bitmap.
			PhotoView pv = (PhotoView) pager.findViewById(pager.getCurrentItem());
			if (pv != null && pv.getDrawable() instanceof BitmapDrawable) {
				new MyGalleryWeChatThread(this, pv, type).start();
			}
		}
	}

	private void showShareDialog() {
		// Built once on first use and reused, so the three buttons get their listeners only once.
		if (shareDialog == null) {
			View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
			((TextView) contentView.findViewById(R.id.wx_friend_tv)).setOnClickListener(this);
			((TextView) contentView.findViewById(R.id.wx_friend_range_tv)).setOnClickListener(this);
			((TextView) contentView.findViewById(R.id.community_tv)).setOnClickListener(this);
			shareDialog = new Dialog(this, R.style.dialog_style);
			shareDialog.setContentView(contentView);
			Window dialogWindow = shareDialog.getWindow();
			// Anchors the dialog to the bottom edge at full screen width.
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setBackgroundDrawable(new BitmapDrawable());
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			p.width = WindowManager.LayoutParams.MATCH_PARENT;
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		shareDialog.show();
	}

	private void shareToCommunity() {
		if (Utils.isNetworkAvailable(this)) {
			PhotoView pv = (PhotoView) pager.findViewById(pager.getCurrentItem());
			if (pv != null && pv.getDrawable() instanceof BitmapDrawable) {
				// The loading dialog is shown before the thread starts; nothing in this method
				// dismisses it.
				loadingDialog.show();
				new MyGalleryShareTalkThread(this, pv).start();
			}
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * Stays null until the first showShareDialog, which the share buttons that dismiss it depend
	 * on.
	 */
	private Dialog shareDialog;
}
