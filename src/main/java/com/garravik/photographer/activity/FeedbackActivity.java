/*
 * Sends a text message from the user to the server and closes on success. A submit tap with
 * non-empty text calls sendFeedback, which builds a leaveMessage request tagged with this activity
 * and shows the loading dialog. handleResponse shows the server message, then finishes on state 1
 * or logs out on state 2. onDestroy cancels any still tagged requests and stops the queue.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.listener.MaxLengthWatcher;
import com.garravik.photographer.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class FeedbackActivity extends SuperActivity implements View.OnClickListener {
	private ImageView backIv;
	private TextView titleTv;
	private Button submitBtn;
	private EditText contentEt;
	private RequestQueue requestQueue;
	/**
	 * Created in onCreate and shown each time a request is sent.
	 */
	LodingDialog loadingDialog;
	private Response.Listener<String> responseListener = new FeedbackResponseListener(FeedbackActivity.this);
	private Response.ErrorListener errorListener = new FeedbackErrorListener(FeedbackActivity.this);

	private void initViews() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		backIv.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText("留言反馈");
		submitBtn = (Button) findViewById(R.id.right_btn);
		submitBtn.setVisibility(View.VISIBLE);
		submitBtn.setText("提交");
		submitBtn.setOnClickListener(this);
		contentEt = (EditText) findViewById(R.id.content_et);
		contentEt.addTextChangedListener(new MaxLengthWatcher(contentEt));
	}

	// 发送反馈
	private void sendFeedback(Response.Listener<String> listener, String con) {
		// Without a connection nothing is sent and no dialog is shown.
		if (Utils.isNetworkAvailable(FeedbackActivity.this)) {
			loadingDialog.show();
			String url = "";
			try {
				// The message is URL-encoded as UTF-8 so spaces and non-ASCII text survive the
				// query string; Java always supports UTF-8, so the catch is not expected to run.
				url = AppConstants.apiBaseUrl + "leaveMessage" + "?user_id=" + AppConstants.loginState.getUserID() + "&token=" + AppConstants.loginState.getToken() + "&feedbackMessage=" + URLEncoder.encode(con, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			StringRequest request = new StringRequest(url, listener, errorListener);
			// The tag lets onDestroy cancel this activity's pending requests in one call.
			request.setTag(this);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	// 留言反馈的回调----leaveMessage
	final void handleResponse(String res) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(res);
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			// The server message is shown for every state, including success.
			showToast(info);
			// Only state 1 closes the screen; other states keep the typed text so the user can
			// retry.
			if (state == 1) {
				finish();
			} else if (state == 2) {
				Utils.logout(FeedbackActivity.this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// Only an empty field is rejected; whitespace-only text is still sent.
			if (contentEt.getText().length() == 0) {
				showToast(R.string.feedback_notice);
			} else {
				String content = contentEt.getText().toString();
				sendFeedback(responseListener, content);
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
		setContentView(R.layout.activity_feedback);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(FeedbackActivity.this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancels by the tag set in sendFeedback first, so no callback reaches a destroyed
		// activity, then stops the queue.
		requestQueue.cancelAll(this);
		requestQueue.stop();
		super.onDestroy();
	}

}
