/*
 * First step of registration. It checks the agreement checkbox and the phone number, stores the
 * number in a fresh RegisterBean, and sends a GET for a validation code when the network is
 * available. The request goes through a Volley queue owned by this activity. Its response and
 * error listeners are built with this activity. Every request is tagged with the activity, so
 * onDestroy can cancel those requests before stopping the queue.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.RegisterBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.listener.TouchHideListener;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;

/** 注册——输入手机号界面 */
public class RegisterPhoneActivity extends RegisterBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private EditText phoneInput;
	private TextView errorTv;
	private CheckBox protocolCb;
	private TextView protocolTv;
	/**
	 * Created anew in every onCreate, so it starts empty each time the screen is built; it holds
	 * the phone number once that passes validation.
	 */
	RegisterBean registerBean;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);
		// One queue per activity instance, stopped again in onDestroy.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		initViews();
		initRegisterBean();
	}

	@Override
	protected void onDestroy() {
		// Cancels only requests tagged with this activity (see requestValidateCode), so their
		// listeners are not delivered after destruction; stop then halts the queue itself.
		requestQueue.cancelAll(this);
		requestQueue.stop();
		super.onDestroy();
	}

	/** 初始化控件 */
	private void initViews() {
		View headerView = findViewById(R.id.register_phone_header);
		headerView.findViewById(R.id.back_iv).setOnClickListener(this);
		((TextView) headerView.findViewById(R.id.title_tv))
				.setText(resources.getString(R.string.register));
		phoneInput = (EditText) findViewById(R.id.register_phone_et);
		errorTv = (TextView) findViewById(R.id.register_phone_error_tv);

		Button sendBtn = (Button) headerView.findViewById(R.id.right_btn);
		sendBtn.setText(R.string.send);
		sendBtn.setVisibility(View.VISIBLE);
		sendBtn.setOnClickListener(this);

		protocolCb = (CheckBox) findViewById(R.id.register_phone_protocol_cb);
		protocolTv = (TextView) findViewById(R.id.register_phone_protocol_tv);
		protocolTv.setOnClickListener(this);

		protocolCb.setOnCheckedChangeListener(this);
		phoneInput.setOnTouchListener(new TouchHideListener(errorTv));
	}

	/** 初始化实体类 */
	private void initRegisterBean() {
		registerBean = new RegisterBean();
	}

	/** 请求获取验证码 */
	private void requestValidateCode() {
		String phoneNum = phoneInput.getText().toString();
		// Checks run in order, agreement first and number format second; only the first failure is
		// shown, and errorTv is reused for both messages.
		if (!protocolCb.isChecked()) {
			errorTv.setText(R.string.wrong_protocol);
			errorTv.setVisibility(View.VISIBLE);
		} else if (!Utils.isMobileNum(phoneNum)) {
			errorTv.setText(R.string.wrong_number);
			errorTv.setVisibility(View.VISIBLE);
		} else {
			// The number is stored in the bean before the request is built, even if the network
			// check below then prevents sending.
			registerBean.setPhoneNum(phoneNum);
			// Example: the number 13800000000 gives apiBaseUrl +
			// "user_getValidateCode?phoneno=13800000000".
			String url = AppConstants.apiBaseUrl
					+ "user_getValidateCode?phoneno=" + phoneNum;
			LogUtils.d("pb", url);
			
			StringRequest request = new StringRequest(url, new RegisterPhoneResponseListener(RegisterPhoneActivity.this), new RegisterPhoneErrorListener(RegisterPhoneActivity.this));
			request.setTag(this);
			// Without network the request is built but never queued; only a toast appears.
			if(Utils.isNetworkAvailable(this)){
				requestQueue.add(request);
			}else{
				showToast(R.string.net_notice);
			}

		}
	}

	@Override
	public void showToast(String hint) {
		Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only checking the box hides the error; unchecking leaves errorTv as it is.
		if (isChecked) {
			errorTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.right_btn:
			// When Utils.isClickable returns false the tap is only logged and nothing is sent.
			if(!Utils.isClickable()){
				LogUtils.d("pb", "取消点击事件");
				break;
			}
			// The keyboard is closed before validation runs.
			Utils.closeInputMethod(this, phoneInput);
			requestValidateCode();
			break;
		case R.id.register_phone_protocol_tv:
			// The agreement page opens in WebActivity, with its title under "select_key" and the
			// page URL under "data".
			String url = AppConstants.apiBaseUrl + "userAgreement.html";
			Intent intent = new Intent(this,WebActivity.class);
			intent.putExtra("select_key", "使用协议");
			intent.putExtra("data", url);
			startActivity(intent);
			break;
		}
	}

}
