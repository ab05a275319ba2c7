/*
 * Shows the logged-in user's avatar and nickname from AppConstants.loginState and lets them be
 * changed. Tapping the avatar starts a chain of activity results: SelectPictureActivity returns a
 * chosen picture (request 101), the system crop activity trims it to a 300 by 300 square (request
 * 102), and the returned bitmap is shown and uploaded as PNG bytes in a FormRequest. Tapping the
 * nickname opens ModifyUserInfoActivity (request 100), whose OK result closes this screen too.
 * Requests are tagged with the activity so onDestroy can cancel them before stopping the queue.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.ImageBean;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.ImageUtils;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifySourceActivity extends SuperActivity implements View.OnClickListener {
    
	private ImageView backButton;
	private RelativeLayout headPicLayout;
	private RelativeLayout nicknameLayout;
	private ImageView headPicView;
	private TextView nicknameView;
	private TextView passwordView;
	private TextView addressView;
	private TextView getAddressView;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	private RequestQueue requestQueue;
	DBManager dbManager;
	LodingDialog loadingDialog;
	
	/**
	 * Built with this activity while the instance is constructed; both are handed to the
	 * FormRequest sent from uploadHeadPic.
	 */
	private Response.Listener<String> successListener = new ModifySourceResponseListener(this);
	private Response.ErrorListener errorListener = new ModifySourceErrorListener(this);  

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_modify_back);
		headPicLayout = (RelativeLayout) findViewById(R.id.rl_modify_headpic);
		headPicView = (ImageView) findViewById(R.id.iv_modify_headpic);
		// bitmapUtils and displayConfig are created in onCreate before initViews runs, so they are
		// ready here to load the avatar from the stored image url.
		bitmapUtils.display(headPicView, AppConstants.loginState.getImgUrl(), displayConfig);
		nicknameLayout = (RelativeLayout) findViewById(R.id.rl_modify_nickname);
		nicknameView = (TextView) findViewById(R.id.tv_modify_nickname);
		nicknameView.setText(AppConstants.loginState.getNickName());
		passwordView = (TextView) findViewById(R.id.tv_modify_password);
		addressView = (TextView) findViewById(R.id.tv_modify_address);
		getAddressView = (TextView) findViewById(R.id.tv_modify_getaddress);
	}
	
	/**
	 * Sends the avatar only when the network is available, otherwise shows the net_notice toast.
	 * The single ImageBean is named header_profile with file name header.png and goes out with
	 * session_id from the stored login token and platform android; setTag(this) lets onDestroy
	 * cancel it.
	 */
	private void uploadHeadPic(byte[] bytes){
		if(Utils.isNetworkAvailable(this)){
			List<ImageBean> list = new ArrayList<ImageBean>();;
			ImageBean bean = new ImageBean();
			bean.setData(bytes);
			bean.setName("header_profile");
			bean.setFileName("header.png");
			list.add(bean);
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			String url = AppConstants.apiBaseUrl + "v2/member/modify_header_profile";
			LogUtils.d("pb", "url : " + url);
			FormRequest request = new FormRequest(params, url, successListener, errorListener, list);
			request.setTag(this);
			requestQueue.add(request);
		}else {
			showToast(R.string.net_notice);
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		headPicLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		passwordView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		getAddressView.setOnClickListener(this);
	}
	
	private void goBack(){
		finish();
	}
		
    public void startCrop(Uri imgUrl) {
        // Asks the activity handling the camera CROP action for a 1:1 crop output at 300 by 300
        // pixels with circleCrop set and return-data true; onActivityResult reads the bitmap from
        // the extras key data under request 102.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUrl, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("circleCrop", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch matches the request code used where the activity was started; any result
        // other than RESULT_OK is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
        	// ModifyUserInfoActivity puts the new nickname under select_key before returning
        	// RESULT_OK; this screen then reports result code 101 to its own caller and closes.
        	String nickname = data.getStringExtra("select_key");
        	nicknameView.setText(nickname);
        	setResult(101);
        	finish();
        }else if(requestCode == 101 && resultCode == Activity.RESULT_OK){
        	// Only the first selected picture is used; its url is treated as a local file path and
        	// wrapped in a file Uri for the crop step.
        	ArrayList<SelectPictureBean> paths = (ArrayList<SelectPictureBean>)data.getSerializableExtra("select_key");
        	Uri imgUrl = Uri.fromFile(new File(((paths.get(0)).getUrl())));
        	startCrop(imgUrl);
        }else if (requestCode == 102 && resultCode == Activity.RESULT_OK){
        	// When the crop result carries no extras, nothing is shown or uploaded.
        	Bundle extras = data.getExtras();
            if (extras != null) {
            	Bitmap photo = (Bitmap) extras.getParcelable("data");
            	// The cropped bitmap is compressed to PNG; the byte count is logged, then the
            	// preview is updated and the upload is attempted.
            	byte[] bytes = ImageUtils.Bitmap2Bytes(photo, Bitmap.CompressFormat.PNG);
            	LogUtils.d("pb", "图片大小： " + bytes.length);
            	headPicView.setImageBitmap(photo);
            	uploadHeadPic(bytes);
            }
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_modify_back:
			goBack();
			break;
		case R.id.rl_modify_headpic:
			Intent intent = new Intent(this, SelectPictureActivity.class);
			// Passes 1 under select_key to SelectPictureActivity; its result comes back as request
			// 101.
			intent.putExtra("select_key", 1);
			startActivityForResult(intent, 101);
			break;
		case R.id.rl_modify_nickname:
			intent = new Intent(this, ModifyUserInfoActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.tv_modify_getaddress:
			intent = new Intent(this, GetAddressActivity.class);
			// Started without asking for a result, so nothing here reacts when it closes.
			intent.putExtra("select_key", "member_center");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_source);
		// The image loader and display config must exist before initViews, which displays the
		// avatar with them.
		bitmapUtils = XUtillsHelper.getInstance(this);
		displayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.header_gray_default);;
		dbManager = new DBManager(this);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// cancelAll(this) drops requests tagged in uploadHeadPic before the queue is stopped and
		// the database closed.
		requestQueue.cancelAll(this);
		requestQueue.stop();
		dbManager.close();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
    	// Only the back key is consumed and closes the screen through goBack; for any other key
    	// false is returned without calling the superclass.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		goBack();
    		handled = true;
    	}
    	return handled;
	}
}
