/*
 * Shows the logged-in member's regular addresses fetched from the server in a list of radio rows.
 * When opened with select_key "preorder" it lets the user confirm one, returning its id and
 * general address to the caller. The add button opens WriteAddressActivity, and an OK result for
 * request codes 100 or 101 refetches the list. Requests go through a Volley queue owned by this
 * activity and stopped in onDestroy. The parsed reply replaces the adapter's contents in
 * handleAddressList.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.SelectAddressAdapter;
import com.garravik.photographer.bean.RegularAddressBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAddressActivity extends SuperActivity implements android.view.View.OnClickListener {
	// 显示地址的ListView
	private ListView addressListView;
	// 左上角后退按钮
	private ImageView backButton;
	// 右上角添加按钮
	private TextView addButton;
	// 底部确定按钮
	private Button confirmButton;

	// 地址
	private String selectedAddress = "";
	// 入口类型（为preorder时显示确定按钮）
	private String selectKey;
	// RequestQueue
	private RequestQueue requestQueue;
	// 适配器
	private SelectAddressAdapter addressAdapter;

	/**
	 * Both listeners are constructed with this activity as the instance is created and are shared
	 * by every list request.
	 */
	private Response.Listener<String> responseListener = new GetAddressResponseListener(
			GetAddressActivity.this);

	private Response.ErrorListener errorListener = new GetAddressErrorListener(
			GetAddressActivity.this);

	/**
	 * Scans the list's child views for the checked RadioButton and returns its address id as a
	 * string, e.g. 42 becomes "42". The child index counts from the first visible row; rows not
	 * laid out are null. Returns "" when nothing is checked or the item is null, and callers treat ""
	 * as no selection.
	 */
	private String getSelectedAddressId() {
		// 循环确定是哪个item是选择的
		for (int i = 0; i < addressAdapter.getCount(); i++) {
			View convertTemp = addressListView.getChildAt(i - addressListView.getFirstVisiblePosition());// 获取相应位置的itme
			if (convertTemp == null) {
				continue;
			}
			RadioButton addressRb = (RadioButton) convertTemp.findViewById(R.id.iv_getaddress_select);
			// 是否选择
			if (addressRb.isChecked()) {
				// 从adapter拿到对应的数据
				RegularAddressBean regularAddressBean = (RegularAddressBean) addressAdapter.getItem(i);
				if (regularAddressBean == null) {
					return "";
				}
				// 获取对应的地址和地址ID
				selectedAddress = regularAddressBean.getAddress_general();
				return regularAddressBean.getAddress_id() + "";
			}
		}
		return "";
	}
	/**
	 * 初始化控件
	 */
	private void initViews() {
		addressListView = (ListView) findViewById(R.id.lv_getaddress);
		backButton = (ImageView) findViewById(R.id.iv_getaddress_back);
		addButton = (TextView) findViewById(R.id.iv_getaddress_plus);
		confirmButton = (Button) findViewById(R.id.right_btn);
		// Any entry type other than "preorder" hides the confirm button, so the screen becomes
		// view-and-add only. selectKey must be read before this runs.
		if (!selectKey.equals("preorder")) {
			confirmButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 正常地址列表的数据的获取
	 */
	final void handleAddressList(String response) {
		try {
			JSONObject jObject = new JSONObject(response);
			String state = jObject.getString("statusCode");
			String statusMsg = jObject.getString("statusMsg");
			if (TextUtils.equals(state, "200")) {

				// 保存数据的list
				ArrayList<RegularAddressBean> regularAddressBeans = new ArrayList<>();
				// 对应的是当前上下文的数据
				JSONArray jsonArray = jObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					RegularAddressBean regularAddressBean = new RegularAddressBean();
					regularAddressBean.setAddress_detail(jsonObject.getString("address_detail"));
					regularAddressBean.setAddress_general(jsonObject.getString("address_general"));
					regularAddressBean.setAddress_id(jsonObject.getLong("address_id"));
					regularAddressBean.setIs_default_addr(jsonObject.getString("is_default_addr"));
					regularAddressBeans.add(regularAddressBean);
				}
				addressAdapter.setAddresses(regularAddressBeans);
			} else {
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 加载地址列表
	 */
	private void loadAddressList() {
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/member/regular_address_list";
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			FormRequest formRequest = new FormRequest(params, url, responseListener, errorListener);
			requestQueue.add(formRequest);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * 接受WriteAddressActivity的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 100 and 101 both refetch the list after an OK result; 101 is the add flow
		// started from onClick.
		if (resultCode == RESULT_OK && requestCode == 100) {
			loadAddressList();
		}
		if (resultCode == RESULT_OK && requestCode == 101) {
			loadAddressList();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.iv_getaddress_back:
			finish();
			break;
		// 提交按钮
		case R.id.right_btn:
			// 获取的地址ID
			String selectId = getSelectedAddressId();
			if (!selectId.equals("")) {
				Intent intent = new Intent();
				intent.putExtra("select_key", selectId);
				intent.putExtra("data", selectedAddress);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				showToast("请选择收获地址");
			}
			break;
		// 添加地址按钮
		case R.id.iv_getaddress_plus:
			Intent intent = new Intent(this, WriteAddressActivity.class);
			// Tells WriteAddressActivity to open in its ADD mode.
			intent.putExtra("select_key", WriteAddressActivity.AddressType.ADD.name());
			startActivityForResult(intent, 101);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_getaddress);
		requestQueue = Volley.newRequestQueue(this);
		// selectKey is read before initViews and the adapter, since both depend on it. The adapter
		// is set before loadAddressList so that a reply has somewhere to land.
		if (getIntent() != null) {
			selectKey = getIntent().getStringExtra("select_key");
		}
		initViews();
		bindListeners();
		addressAdapter = new SelectAddressAdapter(this, selectKey);
		addressListView.setAdapter(addressAdapter);
		loadAddressList();
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}
}
