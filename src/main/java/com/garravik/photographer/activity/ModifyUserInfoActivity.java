/*
 * Edits the user's nickname: the text field starts from AppConstants.loginState, the header button
 * submits it through a Volley FormRequest, and handleResponse applies a successful reply. On
 * success the shared login state is updated, saved through DBManager, and the new nickname is
 * returned to the caller under select_key with RESULT_OK, which ModifySourceActivity reads for its
 * request 100. Requests carry this activity as tag so onDestroy can cancel them.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyUserInfoActivity extends SuperActivity implements View.OnClickListener{

	private ImageView backButton;
	private TextView titleView;
	private EditText nicknameEdit;
	private Button confirmButton;
	LodingDialog loadingDialog;
	private RequestQueue requestQueue;
	private DBManager dbManager;
	
	/**
	 * Created with this activity at construction; they are passed to the FormRequest queued in
	 * submitNickname.
	 */
	private Response.Listener<String> successListener = new ModifyUserInfoResponseListener(this);
	private Response.ErrorListener errorListener = new ModifyUserInfoErrorListener(this);
	
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_tv);
		nicknameEdit = (EditText) findViewById(R.id.nickname_et);
		nicknameEdit.setText(AppConstants.loginState.getNickName());
		titleView.setText("修改昵称");
		// The edit field and the right header button are explicitly made visible, and the button
		// is relabelled and routed to onClick.
		nicknameEdit.setVisibility(View.VISIBLE);
		confirmButton = (Button) findViewById(R.id.right_btn);
		confirmButton.setText("确定");
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * The request goes out only when Utils.isNicknameRight returns true and the network is
	 * available. The loading dialog is shown before the request is queued.
	 */
	private void submitNickname(){
		String nickname = nicknameEdit.getText().toString();
		if(!Utils.isNicknameRight(nickname)){
			showToast(R.string.nickname_notice);
		}else {
			String httpUrl = AppConstants.apiBaseUrl + "v2/member/modify_nickname";
			if(Utils.isNetworkAvailable(this)){
				loadingDialog.show();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("session_id", AppConstants.loginState.getToken());
				params.put("platform", "android");
				params.put("nickname", nickname);
				FormRequest request = new FormRequest(params, httpUrl, successListener, errorListener);
				request.setTag(this);
				LogUtils.d("pb", httpUrl);
				requestQueue.add(request);
			}else {
				showToast(R.string.net_notice);
			}
		}
			
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// When Utils.isClickable returns false the tap is only logged and no request is sent.
			if(!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
			}else {
				submitNickname();
			}	
			break;
		case R.id.back_iv:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_user_info);
		dbManager = new DBManager(this);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
		initViews();
	}

	final void handleResponse(String str) {
		try {
			// Takes the raw response text. statusCode is read as a string, so success requires the
			// exact text 200; any other code shows statusMsg as a toast. A missing key or
			// malformed JSON throws and is caught below, leaving the screen unchanged and showing
			// no toast.
			JSONObject json = new JSONObject(str);
			String statusCode = json.getString("statusCode");
			String statusMsg = json.getString("statusMsg");
			if(TextUtils.equals(statusCode, "200")){
				JSONObject data = json.getJSONObject("data");
				// AppConstants.loginState is changed in place and then persisted, so other screens
				// reading it see the nick_name and header_profile from the reply.
				LoginStateBean loginState = AppConstants.loginState;
				loginState.setNickName(data.getString("nick_name"));
				loginState.setImgUrl(data.getString("header_profile"));
				dbManager.updateLoginState(loginState);
				AppConstants.loginState = loginState;
				showToast("修改成功");
				Intent intent = new Intent();
				// ModifySourceActivity reads this select_key extra when its request 100 returns
				// RESULT_OK.
				intent.putExtra("select_key", loginState.getNickName());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}else {
				showToast(statusMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		// Cancels requests tagged with this activity before stopping the queue and closing the
		// database.
		requestQueue.cancelAll(this);
		requestQueue.stop();
		dbManager.close();
		super.onDestroy();
	}
	
}
