/*
 * Second password recovery step: checks the SMS code for the number carried in the RegisterBean
 * and can request a new code. onCreate must run initData before initViews, since initViews reads
 * the bean's phone number and starts the countdown timer. Next sends validateSmsCode and, on state
 * 1, forwards the same bean to the new password screen. Resend asks for a fresh code and, on
 * success, replaces the timer with a new three-minute one.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.RegisterBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.listener.TouchHideListener;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetIdentifyingCodeActivity extends ForgerBaseActivity implements View.OnClickListener {
	RequestQueue requestQueue;
	private RegisterBean rb;
	/**
	 * Always one live timer: the one created in initData is cancelled and replaced on every
	 * successful resend, and cancelled in onDestroy.
	 */
	private ForgetCodeCountDownTimer countDownTimer;
	private EditText codeEt;
	private TextView codeErrorTv;
	private String code;
	LodingDialog loadingDialog;
	/**
	 * Shared so handleResendResponse can disable it again after a successful resend.
	 */
	Button reCodeBt;

	private Response.Listener<String> verifyListener = new ForgetCodeVerifyListener(ForgetIdentifyingCodeActivity.this);
	private Response.Listener<String> reCodeListener = new ForgetCodeResendListener(ForgetIdentifyingCodeActivity.this);
	private Response.ErrorListener errorListener = new ForgetCodeErrorListener(ForgetIdentifyingCodeActivity.this);

	// 初始化数据
	private void initData() {
		Intent intent = getIntent();
		rb = (RegisterBean) intent.getSerializableExtra("data");
		// 3 * 60 * 1000 ms is 180000 ms, ticking every 1000 ms, so about 180 ticks before it
		// finishes.
		countDownTimer = new ForgetCodeCountDownTimer(ForgetIdentifyingCodeActivity.this, 3 * 60 * 1000L, 1000L);
	}

	private void initViews() {
		View header = findViewById(R.id.forget_code_header);
		header.findViewById(R.id.back_iv).setOnClickListener(this);
		((TextView) header.findViewById(R.id.title_tv)).setText(R.string.forget);
		Button nextBt = (Button) header.findViewById(R.id.right_btn);
		nextBt.setVisibility(View.VISIBLE);
		reCodeBt = (Button) header.findViewById(R.id.right02_btn);
		reCodeBt.setVisibility(View.VISIBLE);
		nextBt.setText(resources.getString(R.string.next));
		nextBt.setOnClickListener(this);
		reCodeBt.setText(resources.getString(R.string.re_send));
		reCodeBt.setOnClickListener(this);
		// Resend starts disabled for the new countdown.
		reCodeBt.setEnabled(false);
		TextView phoneTv = (TextView) findViewById(R.id.forget_code_phone_tv);
		// Needs rb from initData; a missing "data" extra throws here.
		phoneTv.setText(resources.getString(R.string.u_phone) + rb.getPhoneNum());
		codeEt = (EditText) findViewById(R.id.forget_code_et);
		codeErrorTv = (TextView) findViewById(R.id.forget_code_error_tv);
		// The countdown starts as soon as the views exist, matching the code sent by the previous
		// screen.
		countDownTimer.start();
		codeEt.setOnTouchListener(new TouchHideListener(codeErrorTv));
	}

	// 验证验证码回调
	final void handleVerifyResponse(String res) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(res);
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			// The bean is passed on unchanged; the verified code itself is not stored in it.
			if (state == 1) {
				// 将注册信息传递到下一页：密码页
				Intent intent = new Intent(ForgetIdentifyingCodeActivity.this, ForgetPsdActivity.class);
				intent.putExtra("data", rb);
				startActivity(intent);
			} else {
				Toast.makeText(ForgetIdentifyingCodeActivity.this, info, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 验证验证码
	private void verifyCode() {
		if (Utils.isNetworkAvailable(ForgetIdentifyingCodeActivity.this)) {
			// Trimmed so a code with surrounding spaces still matches and a blank entry is caught
			// below.
			code = codeEt.getText().toString().trim();
			// An empty code shows the inline error and sends nothing.
			if (code.equals("")) {
				codeErrorTv.setVisibility(View.VISIBLE);
				codeErrorTv.setText(R.string.toast_no_code);
			} else {
				// Phone number and code are appended unencoded.
				String url = AppConstants.apiBaseUrl + "validateSmsCode" + "?phoneno=" + rb.getPhoneNum() + "&identifyingcode=" + code;
				StringRequest request = new StringRequest(url, verifyListener, errorListener);
				loadingDialog.show();
				requestQueue.add(request);
			}
		} else {
			showToast(R.string.net_notice);
		}
	}

	// 重新发送验证码回调
	final void handleResendResponse(String res) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(res);
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			if (state == 1) {
				// Disabled again and a fresh 180-second timer started, so the user waits a full
				// period before the next resend.
				reCodeBt.setEnabled(false);
				// Cancelling first stops the old timer from ticking alongside the new one.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				countDownTimer = new ForgetCodeCountDownTimer(ForgetIdentifyingCodeActivity.this, 3 * 60 * 1000L, 1000L);
				countDownTimer.start();
			} else {
				Toast.makeText(ForgetIdentifyingCodeActivity.this, info, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新获取验证码
	 */
	private void resendCode() {
		String url;
		loadingDialog.show();
		// Uses the same getIdentifyingCode call as the first step, with the stored number.
		url = AppConstants.apiBaseUrl + "getIdentifyingCode" + "?phoneno=" + rb.getPhoneNum();
		StringRequest request = new StringRequest(url, reCodeListener, errorListener);
		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Runs for every click, including back, before dispatching.
		Utils.closeInputMethod(this, codeEt);
		if (id == R.id.back_iv) {
			finish();
		} else if (id == R.id.right_btn) {
			// 快速点击，取消点击事件
			if (Utils.isClickable() == false) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			verifyCode();
		} else if (id == R.id.right02_btn) {
			// 快速点击，取消点击事件
			if (Utils.isClickable() == false) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			resendCode();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_identify_code);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(ForgetIdentifyingCodeActivity.this);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancelled first so no tick runs after the screen is gone; initData always created it in
		// onCreate, so it is non-null here.
		countDownTimer.cancel();
		requestQueue.stop();
		super.onDestroy();
	}
}
