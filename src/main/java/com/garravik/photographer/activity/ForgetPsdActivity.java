/*
 * Lets the user set a new password during account recovery, for the phone number carried in a
 * RegisterBean passed in by the previous screen. Tapping the header's right button validates both
 * password fields, and only when both are valid and equal posts them as a form to the
 * modifyPassword endpoint through this screen's Volley queue. The JSON reply is parsed in
 * handleResponse. Success broadcasts AppConstants.forgetExitAction and closes the screen. The bean
 * survives recreation through the saved-instance Bundle.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.RegisterBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.listener.TouchHideListener;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPsdActivity extends ForgerBaseActivity implements View.OnClickListener {

	// 输入密码
	private EditText psdEditText;
	// 输入确认密码
	private EditText repsdEditText;

	// 输入框提示
	private TextView noticeTv;
	// 密码1
	private String psd;
	// 密码2
	private String repsd;
	/**
	 * Source of the phone number sent with the new password; comes from the "data" extra on first
	 * launch or the "registerBean" key after recreation.
	 */
	private RegisterBean registerBean;
	/**
	 * Built with this activity while the instance is constructed, so the same listener objects
	 * serve every request this screen sends.
	 */
	private Response.Listener<String> responseListener = new ForgetPsdResponseListener(ForgetPsdActivity.this);

	private Response.ErrorListener errorListener = new ForgetPsdErrorListener(ForgetPsdActivity.this);

	LodingDialog loadingDialog;
	RequestQueue requestQueue;
	private void loadRegisterBean() {
		registerBean = (RegisterBean) getIntent().getSerializableExtra("data");
	}

	private void initViews() {
		View headerLayout = findViewById(R.id.forget_psd_header);
		View backLayout = headerLayout.findViewById(R.id.back_iv);
		backLayout.setOnClickListener(this);
		TextView titleTextView = (TextView) headerLayout.findViewById(R.id.title_tv);
		titleTextView.setText(R.string.forget);
		Button nextButton = (Button) headerLayout.findViewById(R.id.right_btn);
		nextButton.setText(R.string.complete);
		nextButton.setOnClickListener(this);
		nextButton.setVisibility(View.VISIBLE);

		psdEditText = (EditText) findViewById(R.id.forget_psd_et);
		repsdEditText = (EditText) findViewById(R.id.forget_repsd_et);
		noticeTv = (TextView) findViewById(R.id.notice_tv);
		psdEditText.setOnTouchListener(new TouchHideListener(noticeTv));
		repsdEditText.setOnTouchListener(new TouchHideListener(noticeTv));
	}

	/**
	 * Reads an int "state" and a string "info" from the reply and always toasts the info text.
	 * Only state 1 broadcasts the exit action and finishes. Malformed JSON or a missing key throws
	 * and is swallowed, so nothing is shown and the screen stays open.
	 */
	final void handleResponse(String response) {
		JSONObject jObject;
		try {
			jObject = new JSONObject(response);
			int state = jObject.getInt("state");
			showToast(jObject.getString("info"));
			if (state == 1) {
				sendBroadcast(new Intent(AppConstants.forgetExitAction));
				finish();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * With no network only a toast appears. Otherwise the checks run in order and stop at the
	 * first failure. For example "abc12" is 5 characters after trim and shows the first-password
	 * notice. "abc123" against "abc124" passes both length checks and shows the mismatch notice.
	 * Only two equal inputs of 6 or more trimmed characters clear the notice, show the loading
	 * dialog and enqueue the request.
	 */
	private void submitPassword() {
		if (Utils.isNetworkAvailable(this)) {
			psd = psdEditText.getText().toString().trim();
			repsd = repsdEditText.getText().toString().trim();
			if (psd.length() < 6) {
				noticeTv.setVisibility(View.VISIBLE);
				noticeTv.setText(R.string.toast_input_psd);
			} else {
				if (repsd.length() < 6) {
					noticeTv.setVisibility(View.VISIBLE);
					noticeTv.setText(R.string.input_psd_again);
				} else {
					if (!psd.equals(repsd)) {
						noticeTv.setVisibility(View.VISIBLE);
						noticeTv.setText(R.string.toast_psd_not_same);
					} else {
						noticeTv.setText("");
						loadingDialog.show();
						String url = AppConstants.apiBaseUrl + "modifyPassword";
						LogUtils.d("pb", "url  : " + url);
						Map<String, String> params = new HashMap<String, String>();
						params.put("phoneno", registerBean.getPhoneNum());
						params.put("password", psd);
						FormRequest formRequest = new FormRequest(params, url, responseListener, errorListener);
						requestQueue.add(formRequest);
					}
				}
			}
		} else {
			showToast(R.string.net_notice);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.right_btn:
			// When Utils.isClickable returns false the tap is only logged and dropped, so no
			// validation or request happens.
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
			} else {
				submitPassword();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored under the same key that onCreate reads when savedInstanceState is non-null, so
		// the two must stay in step.
		outState.putSerializable("registerBean", registerBean);
		super.onSaveInstanceState(outState);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_psd);
		if (savedInstanceState == null) {
			loadRegisterBean();
		} else {
			registerBean = (RegisterBean) savedInstanceState.getSerializable("registerBean");
		}
		// The queue and dialog are created before initViews, and both exist before any click can
		// reach submitPassword, which uses them.
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops this activity's own queue when the screen is destroyed.
		requestQueue.stop();
		super.onDestroy();
	}
}
