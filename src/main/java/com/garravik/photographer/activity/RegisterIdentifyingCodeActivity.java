/*
 * Second registration step: it shows the phone number from the RegisterBean passed in, takes the
 * SMS code, and checks it with the server. The bean arrives as the "data" extra or from saved
 * state, and is saved again on recreation. A countdown starts when the views are built, with
 * resend disabled; resend asks for a new code and restarts the timer. Verify requests are tagged
 * with the activity, so onDestroy can cancel them, stop the queue and cancel the timer.
 */
package com.garravik.photographer.activity;

import android.net.Uri;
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
import com.garravik.photographer.bean.ValidatecodeBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.google.gson.Gson;

public class RegisterIdentifyingCodeActivity extends RegisterBaseActivity
		implements View.OnClickListener {
	/**
	 * Carries the data from the previous step. It must be set before initViews, which reads the
	 * phone number from it.
	 */
	RegisterBean registerBean;
	private EditText codeEditText;
	private TextView errorView;
	private RequestQueue requestQueue;

	private String identifyingCode;
	private ResendCodeCountDownTimer countDownTimer;

	Button resendButton;

	private void initViews() {
		View view = findViewById(R.id.register_code_header);
		view.findViewById(R.id.back_iv).setOnClickListener(this);
		((TextView) view.findViewById(R.id.title_tv))
				.setText(R.string.register);
		Button rightButton = (Button) view.findViewById(R.id.right_btn);
		rightButton.setVisibility(View.VISIBLE);
		resendButton = (Button) view.findViewById(R.id.right02_btn);
		resendButton.setVisibility(View.VISIBLE);

		rightButton.setText(resources.getString(R.string.next));
		rightButton.setOnClickListener(this);
		resendButton.setText(resources.getString(R.string.re_send));
		resendButton.setOnClickListener(this);
		// Resend starts disabled, alongside the countdown started below.
		resendButton.setEnabled(false);

		((TextView) findViewById(R.id.register_code_phone_tv))
				.setText(resources.getString(R.string.u_phone)
						+ registerBean.getPhoneNum());
		codeEditText = (EditText) findViewById(R.id.register_code_et);
		errorView = (TextView) findViewById(R.id.register_code_error_tv);

		// Passes 180000 (1000 * 60 * 3) and 1000 to the timer, which is started right away.
		countDownTimer = new ResendCodeCountDownTimer(this, 1000 * 60 * 3,
				1000 * 1);
		countDownTimer.start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The keyboard is closed before any button action, whichever view was tapped.
		Utils.closeInputMethod(this, codeEditText);
		if (id == R.id.back_iv) {
			finish();
		} else if (id == R.id.right_btn) {
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
			} else {
				requestVerifyCode();
			}
		} else if (id == R.id.right02_btn) {
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
			} else {
				startCountDown();
			}
		}
	}

	private void startCountDown() {
		// A new code is asked for the same number, and resend is disabled again. The existing
		// timer is reused, and a new one is made only if none exists.
		requestQueue.add(new StringRequest(AppConstants.apiBaseUrl + "user_getValidateCode?phoneno="
				+ Uri.encode(registerBean.getPhoneNum()), resendListener, errorListener));
		resendButton.setEnabled(false);
		if (countDownTimer == null) {
			countDownTimer = new ResendCodeCountDownTimer(this, 1000 * 60 * 3,
					1000 * 1);
		}
		countDownTimer.start();
	}

	Response.Listener<String> successListener = new RegisterCodeResponseListener(
			this);
	private Response.ErrorListener errorListener = new RegisterCodeErrorListener(
			this);
	private Response.Listener<String> resendListener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			// The server's message tells whether a new code was sent.
			showToast(new Gson().fromJson(response, ValidatecodeBean.class).getInfo());
		}
	};
	LodingDialog loadingDialog;

	private void requestVerifyCode() {
		identifyingCode = codeEditText.getText().toString().trim();
		// An empty trimmed code shows the error text inline and sends nothing.
		if (identifyingCode.equals("")) {
			errorView.setText(R.string.toast_no_code);
			return;
		}

		// Stored in the bean before the request, so the bean carries the code the user entered.
		registerBean.setIdentifyingCode(identifyingCode);
		// Both values are URL-encoded because they go into the query string of a GET request.
		String url = AppConstants.apiBaseUrl + "user_getCode?validatecode="
				+ Uri.encode(identifyingCode) + "&phoneno="
				+ Uri.encode(registerBean.getPhoneNum());
		LogUtils.d("pb", url);
		StringRequest request = new StringRequest(url, successListener,
				errorListener);
		// Tagging with this activity lets cancelAll(this) in onDestroy drop the request if the
		// screen closes first.
		request.setTag(this);
		loadingDialog.show();
		requestQueue.add(request);
	}

	@Override
	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			registerBean = (RegisterBean) savedInstanceState
					.getSerializable("data");
		} else {
			registerBean = (RegisterBean) getIntent().getSerializableExtra(
					"data");
		}

		setContentView(R.layout.activity_register_identify_code);

		// The queue is built on the application context, not on the activity.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		loadingDialog = new LodingDialog(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		requestQueue.cancelAll(this);
		requestQueue.stop();
		// countDownTimer is set here because initViews in onCreate creates it.
		countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same "data" key that onCreate reads back.
		outState.putSerializable("data", registerBean);
		super.onSaveInstanceState(outState);
	}
}
