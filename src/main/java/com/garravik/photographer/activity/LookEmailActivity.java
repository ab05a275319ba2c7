/*
 * Shows the courier name and waybill number for one order. onCreate reads order_id from the intent
 * and immediately posts it, with the session_id from AppConstants.loginState, to the
 * delivery-status endpoint. The reply fills the two text views.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class LookEmailActivity extends SuperActivity {
	private ImageView backImage; // 返回
	private TextView titleText; // 标题
	private TextView detailText; // 物运单号
	/**
	 * Boxed Long: it is -1 when the extra is absent. If getIntent() returned null, it stays null
	 * and is sent as the text "null".
	 */
	private Long orderId; // 订单id
	private RequestQueue requestQueue;

	/**
	 * 初始化界面组件
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.iv_lookemail_back);
		backImage.setOnClickListener(new LookEmailCloseClickListener(this));

		titleText = (TextView) findViewById(R.id.tv_lookemail_title);
		detailText = (TextView) findViewById(R.id.tv_lookemail_detail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_email);
		if (getIntent() != null) {
			orderId = getIntent().getLongExtra("order_id", -1L);
		}
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		initViews();
		requestDeliveryStatus();
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	private Response.Listener<String> responseListener = new LookEmailResponseListener(this);
	private Response.ErrorListener errorListener = new LookEmailErrorListener(this);

	/**
	 * 请求物流信息
	 */
	private void requestDeliveryStatus() {
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/order/delivery_status"; 
			HashMap<String, String> map = new HashMap<String, String>();
			// Requires AppConstants.loginState to be set, for example by a successful login,
			// before this screen opens.
			map.put("session_id",AppConstants.loginState.getToken());
			map.put("platform", "android");
			map.put("order_id", "" + orderId);
			FormRequest request = new FormRequest(map, url, responseListener,errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * Only a statusCode of "200" updates the views. Each field is written only when present, so a
	 * missing corp_no leaves that view's layout text. Other codes show statusMsg, and parse errors
	 * are only printed.
	 */
	final void onDeliveryResponse(String rs) {
		try {
			JSONObject jsonObject = new JSONObject(rs);
			String code = jsonObject.getString("statusCode");
			String error = jsonObject.getString("statusMsg");
			if (TextUtils.equals(code, "200")) {
				jsonObject = jsonObject.getJSONObject("data");
				if (jsonObject.has("corp_name")) {
					titleText.setText("物流公司:  "+ jsonObject.getString("corp_name"));
				}
				if (jsonObject.has("corp_no")) {
					detailText.setText("运单编号:  "+ jsonObject.getString("corp_no"));
				}
			}else {
				showToast(error);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
