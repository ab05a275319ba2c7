/*
 * Signs a user in with a phone number and a texted verification code. Tapping get-code checks the
 * number and stores it in mobile. It then locks the button into a 60-second countdown driven by
 * posted runnables and asks the server to send a code. The token from that reply and the stored
 * mobile are later posted with the typed code to the login endpoint. A successful login is saved
 * in the shared AppConstants.loginState and through DBManager before MainActivity opens. Both
 * requests are tagged with the activity, so onDestroy can cancel them before stopping the queue.
 */
package com.garravik.photographer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends RegisterBaseActivity implements OnClickListener{
	
	protected InputMethodManager inputMethodManager2; // 输入法管理
	private EditText phoneEditText; // 手机号
	private TextView loginText; // 登录
	private EditText codeEditText; // 验证码
	Button getCodeButton; // 获取验证码
	private ImageView backImage;
	private TextView titleText;
	
	private RequestQueue requestQueue; // 请求队列
	private long lastBackTime = 0; // 上次掉back键的时间
	
	/**
	 * Set only when get-code accepts the number; doLogin sends this value, not whatever the field
	 * holds at login time.
	 */
	private String mobile; // 手机号码
	/**
	 * Filled from data.token of a successful send-code reply and sent back with the login request.
	 */
	private String token; // 返回值里面的token
	LodingDialog loadingDialog; // 加载中对话框
	private DBManager dbManager; // 数据库管理
	private TextView agreeText; // 同意我们的协议
	private TextView disagreeText; // 不同意协议开关
	/**
	 * Starts true, so the agreement counts as accepted until the user toggles it off.
	 */
	private boolean agreed = true; // 点了同意之后为true

	/**
	 * 初始化界面组件
	 */
	private void initViews() {
		phoneEditText = (EditText)findViewById(R.id.et_phone);
		loginText = (TextView)findViewById(R.id.logain);
		codeEditText = (EditText)findViewById(R.id.password_et);
		getCodeButton = (Button)findViewById(R.id.getcode);
		backImage = (ImageView)findViewById(R.id.back_iv);
		titleText = (TextView)findViewById(R.id.title_tv);
		agreeText = (TextView)findViewById(R.id.isagree);
		disagreeText = (TextView)findViewById(R.id.noagree);
		
		titleText.setText("快捷登陆");
		backImage.setVisibility(View.GONE);
	}
	
	private void initListeners(){
		loginText.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		agreeText.setOnClickListener(this);
		disagreeText.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		inputMethodManager2 = (InputMethodManager) this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
		dbManager = new DBManager(this);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		loadingDialog = new LodingDialog(this);
		initViews();
		initListeners();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling by this tag drops pending send-code and login requests so their listeners are
		// not called after destroy; only then is the queue stopped.
		requestQueue.cancelAll(this);
		requestQueue.stop();
		dbManager.close();
		super.onDestroy();
	}

	/**
	 * Double-press to exit: a press more than 2000 ms after the last one only shows the hint and
	 * records the time. For example, presses at 10000 and 11500 ms differ by 1500, so the second
	 * one broadcasts exitAction and finishes. Returning true consumes the back key either way.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			long curTime = System.currentTimeMillis();
			if ((curTime - lastBackTime) > 2000) {
				showToast(R.string.exit);
				lastBackTime = curTime;
			} else {
				Intent intent = new Intent(AppConstants.exitAction);
				sendBroadcast(intent);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The two texts form one toggle: tapping the visible agreed view hides it, shows the other
		// and clears the flag, and the next case reverses this.
		case R.id.isagree: // 取消同意协议
			agreeText.setVisibility(View.GONE);
			disagreeText.setVisibility(View.VISIBLE);
			agreed = false;
			break;

		case R.id.noagree: // 同意协议
			agreeText.setVisibility(View.VISIBLE);
			disagreeText.setVisibility(View.GONE);
			agreed = true;
			break;
		case R.id.logain: // 登陆
			attemptLogin();
			break;
		case R.id.getcode: // 获得验证码
			if (!TextUtils.isEmpty(phoneEditText.getText())
					&& Utils.isMobileNum(phoneEditText.getText().toString())) {
				mobile = phoneEditText.getText().toString();
				getCodeButton.setText("60S 已发送");
				// Removing the listener blocks repeat sends during the countdown; updateCountdown
				// attaches a new one when it ends.
				getCodeButton.setOnClickListener(null);
				getCodeButton.setBackgroundResource(R.drawable.vilicode_graybg); // 设置按钮的背景图片
				getCodeButton.setPadding(10, 20, 10, 20);
				startCountdown();
				sendValidCode();
			} else {
				Toast.makeText(this, "请输入合法手机号", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
	
	private Response.Listener<String> sendCodeListener = new LoginRequestListener(this);
	
	/**
	 * 获取验证码
	 */
	FormRequest sendCodeRequest = null;
	private void requestValidCode(){
		// Returns early while a send-code request object is held, so this method queues no second
		// one.
		if (sendCodeRequest != null) {
			return ;
		}
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/member/send_valid_code";
			Map<String,String> map = new HashMap<String, String>();
			map.put("mobile", mobile);
			map.put("platform", "android");
			sendCodeRequest = new FormRequest(map,url,sendCodeListener, errorListener);
			// 5000 ms timeout with zero retries, so Volley never resends a timed-out request.
			sendCodeRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			sendCodeRequest.setTag(this);
			requestQueue.add(sendCodeRequest);
		}else {
			showToast(R.string.net_notice);
		}
	};
	
	/**
	 * 转化sendCode的请求结果
	 * 
	 * @param response
	 */
	final void onTokenResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("statusCode");
			String error = jsonObject.getString("statusMsg");
			if (TextUtils.equals(code, "200")) {
				jsonObject = jsonObject.getJSONObject("data");
				token = jsonObject.getString("token");
			} else {
				showToast(error);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 错误回调监听器
	 */
	private Response.ErrorListener errorListener = new LoginErrorListener(this);
	
	int codeCount = 0;

	/** 获取验证码后60秒进行重试之类的 */
	final void startCountdown() {
		codeEditText.postDelayed(new LoginCountdownRunnable(this), 1000);
	}

	/**
	 * Trace: "60S 已发送" has S at index 2, parses to 60 and becomes "59S 已发送" with a new tick. When
	 * the text reads "1S", about 60 seconds after sending, the button shows retry and the login
	 * button turns gray. A parse failure leaves time at 0 and ends the countdown at once. Text
	 * with no S after position 0 stops the ticks without resetting the button.
	 */
	final void updateCountdown() {
		String text = getCodeButton.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			int index = text.indexOf("S");
			if (index > 0) {
				int time = 0;
				try {
					time = Integer.parseInt(text.substring(0, index));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (time <= 1) {
					// 倒计时结束
					getCodeButton.setText("  重试  ");
					getCodeButton.setBackgroundResource(R.drawable.gray_phone); // 设置按钮的背景图片
					getCodeButton.setPadding(10, 20, 10, 20);
					loginText.setTextColor(0xFF888888);
					loginText.setBackgroundResource(R.drawable.gray_login);
					loginText.setPadding(0, 20, 0, 20);
					getCodeButton.setOnClickListener(new LoginSendCodeClickListener(this));
				} else {
					getCodeButton.setText((--time) + "S 已发送");
					startCountdown();
				}
			}
		}
	}
	
	/**
	 * 发送短信验证码
	 */
	final void sendValidCode() {
		loginText.setBackgroundResource(R.drawable.revision_bg); // 设置按钮的背景图片
		loginText.setPadding(0, 20, 0, 20);
		loginText.setTextColor(Color.WHITE);
		loginText.setOnClickListener(this);
		requestValidCode();
		Log.e("code", "code---" + codeCount);
		codeCount++;
		try {
			throw new Exception();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private Response.Listener<String> loginListener = new LoginResultListener(this);
	
	/**
	 * 执行登录程序
	 */
	private void attemptLogin() {
		
		if (!Utils.isClickable()) {
			return;
		}
		
		if (!agreed) {
			Toast.makeText(this, "请您同意我们的协议", Toast.LENGTH_LONG).show();
			return ;
		}
		
		if (phoneEditText.getText() == null
				|| TextUtils.isEmpty(phoneEditText.getText().toString())
				|| !Utils.isMobileNum(phoneEditText.getText().toString())) {
			Toast.makeText(this, "请输入合法手机号", Toast.LENGTH_LONG).show();
			return;
		} 
		if (codeEditText.getText() == null
				|| TextUtils.isEmpty(codeEditText.getText().toString())) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
			return;
		}
		 doLogin();
	};

	/**
	 * Both mobile and token are still null if no code was requested in this activity. The loading
	 * dialog is shown before the request is queued.
	 */
	private void doLogin() {
		if (Utils.isNetworkAvailable(this)) {
			loadingDialog.show();
			String url = AppConstants.apiBaseUrl + "v2/member/login";
			Map<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			map.put("code", codeEditText.getText().toString());
			map.put("mobile", mobile);
			map.put("platform", "android");
			FormRequest request = new FormRequest(map, url, loginListener, errorListener);
			request.setTag(this);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}
	
	/**
	 * On "200", copies data fields into a LoginStateBean with state 1 and user id "-1", using
	 * session_id as the token LookEmailActivity later sends. The bean is published to
	 * AppConstants.loginState and the database before MainActivity starts. Any missing field
	 * throws, is printed, and leaves the user on this screen.
	 */
	final void onLoginResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("statusCode");
			String error = jsonObject.getString("statusMsg");
			if (TextUtils.equals(code, "200")) {
				jsonObject = jsonObject.getJSONObject("data");

				LoginStateBean loginBean = new LoginStateBean();
				loginBean.setState(1);
				loginBean.setUserID("-1");
				loginBean.setRe_login_token(jsonObject.getString("re_login_token"));
				loginBean.setImgUrl(jsonObject.getString("member_header_url"));
				loginBean.setNickName(jsonObject.getString("member_nick_name"));
				loginBean.setPhone(jsonObject.getString("member_mobile"));
				loginBean.setToken(jsonObject.getString("session_id"));
				loginBean.setIs_new_user(jsonObject.getString("is_new_user"));
				
				AppConstants.loginState = loginBean;
				dbManager.insertLoginState(loginBean);
				
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}else {
				showToast(error);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
