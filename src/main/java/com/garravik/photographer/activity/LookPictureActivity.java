/*
 * Shows a full-screen pager over a list of image URLs, with a position counter and a share menu.
 * On first launch the list, start index and title come from the intent. A restored instance takes
 * the list and index from saved state, which onSaveInstanceState writes and onPageSelected keeps
 * current. The share menu is built once; WeChat and community sharing take the bitmap of the page
 * on screen and hand it to a worker thread. Community posts report through onPublishResponse,
 * which signs the user out when the server answers state 2.
 */
package com.garravik.photographer.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class LookPictureActivity extends SuperActivity implements OnPageChangeListener, OnClickListener{

	private ImageView backImage, rightImage;
	private TextView titleText, indexText;
	/**
	 * Zero-based page index; the counter shows it plus one.
	 */
	int currentIndex; // 当前页数
	private ViewPager viewPager; // 页卡内容
	
	private ArrayList<String> imageUrls;
	private LookPictureAdapter pagerAdapter;
	
	BitmapUtils bitmapUtils; // 第三方外部请求图片的库
	BitmapDisplayConfig displayConfig;
	private Dialog shareDialog;
	
	RequestQueue requestQueue; 
	private String title;
	
	LodingDialog loadingDialog;
	
	IWXAPI wxApi;
	
	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_iv);
		backImage.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.title_tv); 
		if (title == null) {
			titleText.setText("详情");
		}else {
			titleText.setText(title);
		}
		
		rightImage = (ImageView) findViewById(R.id.right_iv);
		rightImage.setOnClickListener(this);
		rightImage.setVisibility(View.VISIBLE);
		
		indexText = (TextView) findViewById(R.id.index_tv);
		// Example: index 2 of 5 URLs shows "3/5". imageUrls must be non-null here, so the data
		// extra or saved list is required.
		indexText.setText((currentIndex + 1) + "/" + imageUrls.size());
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(this);
		pagerAdapter = new LookPictureAdapter(this, imageUrls);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_picture);
		
		if (savedInstanceState == null) {
			currentIndex = getIntent().getIntExtra("select_key", 0);
			imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("data");
			title = getIntent().getStringExtra("title");
		}else {
			currentIndex = savedInstanceState.getInt("index");
			// The title is not saved, so after a restore the header falls back to 详情.
			imageUrls = (ArrayList<String>) savedInstanceState.getSerializable("urlList");
		}
		
		requestQueue = Volley.newRequestQueue(this);
		
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
		
		bitmapUtils = XUtillsHelper.getInstance(this);
		displayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.empty_photo);
		
		loadingDialog = new LodingDialog(this);
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_iv: // 分享图片
			showShareDialog();
			break;

		case R.id.wx_friend_tv: // 微信好友
			shareDialog.dismiss();
			shareToWeChat(1);
			break;
		case R.id.wx_friend_range_tv: // 微信朋友圈
			shareDialog.dismiss();
			shareToWeChat(2);
			break;
		case R.id.community_tv: // 分享到同城会
			shareDialog.dismiss();
			shareToCommunity();
			break;
		case R.id.back_iv: // 返回
			finish();
			break;
		}
	}

	/** 提示分享到哪些地方去 */
	private void showShareDialog() {
		// Built on first use and reused afterwards. Its three options route back to onClick,
		// because this activity is their listener.
		if (shareDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);

			TextView weChatFriend = (TextView) view.findViewById(R.id.wx_friend_tv);
			weChatFriend.setOnClickListener(this);

			TextView weChatRange = (TextView) view.findViewById(R.id.wx_friend_range_tv);
			weChatRange.setOnClickListener(this);

			TextView community = (TextView) view.findViewById(R.id.community_tv);
			community.setOnClickListener(this);

			shareDialog = new Dialog(this, R.style.dialog_style);
			shareDialog.setContentView(view);

			Window window = shareDialog.getWindow();
			// Anchors the dialog at the bottom with full width and wrapped height.
			window.setGravity(Gravity.BOTTOM);
			BitmapDrawable background = new BitmapDrawable();
			window.setBackgroundDrawable(background);
			LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = LayoutParams.MATCH_PARENT;
			layoutParams.height = LayoutParams.WRAP_CONTENT;
		}
		shareDialog.show();

	}

	/** 分享到微信好友或朋友圈 
	 * @param share：1好友2朋友圈
	 */
	private void shareToWeChat(int share) {
		if (!wxApi.isWXAppInstalled()) {
			showToast(R.string.no_install_wx);
		} else {
			// Looks up the page view whose id equals the current position. Sharing goes ahead only
			// when that view is a PhotoView already holding a BitmapDrawable; otherwise the tap
			// does nothing.
			PhotoView photoView = (PhotoView) viewPager.findViewById(viewPager.getCurrentItem());
			if (photoView != null && photoView.getDrawable() instanceof BitmapDrawable) {
				// share is 1 for a friend and 2 for moments; the work runs on its own thread.
				LookPictureWeChatThread weChatThread = new LookPictureWeChatThread(this, photoView, share);
				weChatThread.start();
			}
		}
	}

	

	/** 分享到同城会 */
	private void shareToCommunity() {
		if (Utils.isNetworkAvailable(this)) {
			PhotoView photoView = (PhotoView) viewPager.findViewById(viewPager.getCurrentItem());
			if (photoView != null && photoView.getDrawable() instanceof BitmapDrawable) {
				// The loading dialog is shown before the upload thread starts.
				loadingDialog.show();
				LookPictureShareTalkThread shareTalkThread = new LookPictureShareTalkThread(this,photoView);
				shareTalkThread.start();
			}
		} else {
			showToast(R.string.net_notice);
		}

	}
	
	Response.Listener<String> responseListener = new LookPictureResponseListener(this);
	Response.ErrorListener errorListener = new LookPictureErrorListener(this);
	
	/**
	 * 发表说说之后的监听回调事件
	 * @param response
	 */
	void onPublishResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int staus = jsonObject.getInt("state");
			String result = jsonObject.getString("info");
			if (staus == 1) {
				showToast("发表成功");
			}else if(staus==2){
				showToast(result);
				Utils.logout(this);
			}else {
				showToast(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match those read in onCreate: urlList and index.
		outState.putSerializable("urlList", imageUrls);
		outState.putSerializable("index", currentIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		// Keeps currentIndex in step with swipes, so saved state and the counter follow the
		// visible page.
		currentIndex = pos;
		indexText.setText((currentIndex + 1) + "/" + imageUrls.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
