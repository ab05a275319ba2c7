/*
 * First password recovery step: takes a phone number and asks the server to send a verification
 * code. A throttled tap on send hides the keyboard, validates the number and calls requestCode. On
 * state 1, handleResponse stores the number in a RegisterBean and passes it to the code entry
 * screen as "data". Other states only show the server's message.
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

import org.json.JSONObject;

public class ForgetActivity extends ForgerBaseActivity implements View.OnClickListener {
	private EditText phoneEt;
	private TextView phoneErrorTv;
	/**
	 * Created once in onCreate and reused for every successful send, so its phone number is
	 * overwritten each time.
	 */
	private RegisterBean rb;
	private RequestQueue requestQueue;
	LodingDialog loadingDialog;
	/**
	 * Set on each valid tap and read when the response arrives, so the bean gets the number that
	 * was sent rather than the field's current text.
	 */
	private String tel;
	private Response.Listener<String> responseListener = new ForgetResponseListener(ForgetActivity.this);
	private Response.ErrorListener errorListener = new ForgetErrorListener(ForgetActivity.this);

	private void initViews() {
		View header = findViewById(R.id.forget_phone_header);
		header.findViewById(R.id.back_iv).setOnClickListener(this);
		((TextView) header.findViewById(R.id.title_tv)).setText(R.string.forget);
		phoneEt = (EditText) findViewById(R.id.forget_phone_et);
		phoneErrorTv = (TextView) findViewById(R.id.forget_phone_error_tv);
		Button btn = (Button) header.findViewById(R.id.right_btn);
		btn.setText(R.string.send);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
		phoneEt.setOnTouchListener(new TouchHideListener(phoneErrorTv));
	}

	private void initBean() {
		rb = new RegisterBean();
	}

	// 忘记密码回调解析---getIdentifyingCode
	final void handleResponse(String res) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(res);
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			// Only on state 1 is the number copied into the bean; any other state keeps the user
			// on this screen.
			if (state == 1) {
				rb.setPhoneNum(tel);
				Intent intent = new Intent(ForgetActivity.this, ForgetIdentifyingCodeActivity.class);
				// 将数据传递到下一页
				intent.putExtra("data", rb);
				startActivity(intent);
			} else {
				Toast.makeText(ForgetActivity.this, info, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取验证码
	 */
	private void requestCode(String mPhoneNum) {
		String url = "";
		if (Utils.isNetworkAvailable(ForgetActivity.this)) {
			loadingDialog.show();
			// The number is appended unencoded.
			url = AppConstants.apiBaseUrl + "getIdentifyingCode" + "?phoneno=" + mPhoneNum;
			StringRequest request = new StringRequest(url, responseListener, errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_iv) {
			finish();
		} else if (id == R.id.right_btn) {
			// 快速点击，取消点击事件
			if (Utils.isClickable() == false) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			// The keyboard is hidden before validation so the error text is visible.
			Utils.closeInputMethod(this, phoneEt);
			tel = phoneEt.getText().toString();
			// An invalid number shows the error label instead of sending; the label's touch
			// listener on phoneEt is tied to it.
			if (!Utils.isMobileNum(tel)) {
				phoneErrorTv.setVisibility(View.VISIBLE);
				phoneErrorTv.setText(R.string.wrong_number);
			} else {
				requestCode(tel);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_phone);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(ForgetActivity.this);
		initViews();
		// Runs after initViews; rb is only needed once a response arrives.
		initBean();
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}
}
