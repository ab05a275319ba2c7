/*
 * Lets the user pick a shooting location in one of three modes, home, outdoor scene or studio,
 * each shown in its own fragment below three radio buttons. The choice goes back to the caller
 * through setResult. A home address is read from static getters on HomeTakeFragment and posted to
 * the server, and the result is built from the server's reply. Outdoor and studio choices are read
 * from the "outside" and "studio" SharedPreferences files and returned without a request.
 * onDestroy clears both files, so those choices last only for one visit to this screen.
 */
package com.garravik.photographer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.fragment.AppraisalFragment;
import com.garravik.photographer.fragment.HomeTakeFragment;
import com.garravik.photographer.fragment.OutSideFragment;
import com.garravik.photographer.fragment.StudioFragment;
import com.garravik.photographer.fragment.WorksFragment;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约界面——用户地址选择界面
 */
public class SelectAddressActivity extends SuperActivity implements
		View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	private ImageView backIv;
	private TextView sureTv;
	private RadioButton homeRb;
	private RadioButton outsideRb;
	private RadioButton studioRb;
	private FragmentManager fragmentManager;
	/**
	 * Reassigned for every fragment change; each transaction is committed right after it is built.
	 */
	private FragmentTransaction transaction;
	/**
	 * Keys 0, 1 and 2 hold the home, outdoor and studio fragments, filled lazily by getFragment;
	 * Integer keys in a HashMap are why the UseSparseArrays lint warning is suppressed on
	 * onCreate.
	 */
	private Map<Integer, Fragment> fragmentCache;
	private Fragment currentFragment;
	private String generalAddress;
	private String addressId;
	private RequestQueue requestQueue;

	/** 请求地址的response监听 */
	private Listener<String> successListener = new SelectAddressResponseListener(
			this);
	/** 请求地址的error监听 */
	private ErrorListener errorListener = new SelectAddressErrorListener(this);

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting the window feature has to happen before setContentView, which is the order
		// kept here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		setContentView(R.layout.activity_select_address);
		fragmentCache = new HashMap<Integer, Fragment>();
		initViews();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
		try {
			// Clearing both files drops the outdoor and studio choices, so the next visit starts
			// with none; any exception here is swallowed.
			getSharedPreferences("studio", Activity.MODE_PRIVATE).edit().clear().commit();
			getSharedPreferences("outside", Activity.MODE_PRIVATE).edit().clear().commit();
		} catch (Exception e) {
			
		}
	}

	/** 初始化界面控件 */
	private void initViews() {
		backIv = (ImageView) findViewById(R.id.iv_address_back);
		sureTv = (TextView) findViewById(R.id.tv_address_sure);
		backIv.setOnClickListener(this);
		sureTv.setOnClickListener(this);
		homeRb = (RadioButton) findViewById(R.id.home_rb);
		homeRb.setOnCheckedChangeListener(this);
		outsideRb = (RadioButton) findViewById(R.id.outside_rb);
		outsideRb.setOnCheckedChangeListener(this);
		studioRb = (RadioButton) findViewById(R.id.studio_rb);
		studioRb.setOnCheckedChangeListener(this);
		// Checking home fires onCheckedChanged, which adds the home fragment, so that mode is
		// shown on start.
		homeRb.setChecked(true);
	}

	/** 提交地址 */
	private void submitAddress(final String address_detail,
			final String address_general) {
		if(Utils.isNetworkAvailable(this)){
			String API = "v2/member/add_addr";
			String url = AppConstants.apiBaseUrl + API;
			Map<String, String> map = new HashMap<String, String>();
			// The login token is sent as session_id.
			map.put("session_id", AppConstants.loginState.getToken());
			map.put("platform", "android");
			map.put("address_detail", address_detail);
			map.put("address_general", address_general);
			// The address is always submitted as not the default one.
			map.put("is_default_addr", "false");
			// 新建请求实体
			FormRequest formRequest = new FormRequest(map, url, successListener, errorListener);
			requestQueue.add(formRequest);
		}else{
			showToast(R.string.net_notice);
		}
	}

	void handleAddressResponse(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Both keys are required; if either is missing a JSONException is thrown, only
			// printed, and the screen stays open.
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			// The status is compared as the string "200".
			if(TextUtils.equals(statusCode, "200")){
				JSONObject data = jsonObject.getJSONObject("data");
				
				// Each data field is optional; when address_id is absent, addressId keeps its
				// earlier value, which is null on the first reply.
				if(data.has("address_general")){
					generalAddress = data.getString("address_general");
				}
				
				if(data.has("address_id")){
					// Example: address_id 42 becomes the string "42", which is put into the
					// result.
					addressId = data.getLong("address_id")+"";
				}
				
				Intent intent = new Intent();
				// Home results use the "hourse" name of PreOrderActivity.SCENE_TYPE as scene_type.
				intent.putExtra("scene_type", PreOrderActivity.SCENE_TYPE.hourse.name());
				intent.putExtra("addressId", addressId);
				intent.putExtra("generalAddress", generalAddress);
				if(data.has("address_detail")){
					intent.putExtra("doornum", data.getString("address_detail"));
				}
				setResult(RESULT_OK,intent);
				finish();
				
			}else{
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_address_back:
			finish();
			break;
		case R.id.tv_address_sure:
			// Only the checked mode is read; onCheckedChanged keeps just one button checked.
			if (homeRb.isChecked()) {
				String general_address = HomeTakeFragment.getAddress();
				String detail_address = HomeTakeFragment.getDetailAddress();
				// The general address is checked before the detail; the activity finishes only
				// after a 200 reply reaches handleAddressResponse.
				if (general_address.equals("")) {
					showToast("请输入大概地址");
				} else if (detail_address.equals("")) {
					showToast("请输入门牌号等详细地址");
				} else {
					submitAddress(detail_address, general_address);
				}
			} else if (outsideRb.isChecked()) {
				String outside;
				String address;
				try {
					// "-1L" is the default when no outdoor id was saved, and it is the value
					// tested below to mean no choice.
					outside = getSharedPreferences("outside",
							Activity.MODE_PRIVATE).getString("outside", "-1L");
					address = getSharedPreferences("outside",
							Activity.MODE_PRIVATE)
							.getString("address", "外景地址");
					if (outside.equals("-1L") || outside == null) {
						showToast("请选择外景地址");
					}else{
						Intent intent = new Intent();
						intent.putExtra("scene_type", PreOrderActivity.SCENE_TYPE.outdoor_scene.name());
						intent.putExtra("addressId", outside);
						// If an id was saved without an address, the default label is returned as
						// generalAddress.
						intent.putExtra("generalAddress", address);
						setResult(RESULT_OK,intent);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (studioRb.isChecked()) {
				String studio;
				String studio_address;
				try {
					// Same pattern as the outdoor case, using the "studio" file and its own keys
					// and defaults.
					studio = getSharedPreferences("studio", Activity.MODE_PRIVATE)
							.getString("studio", "-1L");
					studio_address = getSharedPreferences("studio",
							Activity.MODE_PRIVATE).getString("studio_address",
							"影棚地址");
					if (studio.equals("-1L") || studio == null) {
						showToast("请选择影棚地址");
					}else{
						Intent intent = new Intent();
						intent.putExtra("scene_type", PreOrderActivity.SCENE_TYPE.studio.name());
						intent.putExtra("addressId", studio);
						intent.putExtra("generalAddress", studio_address);
						setResult(RESULT_OK,intent);
						finish();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the checked event acts; the setChecked(false) calls below re-enter this method with
		// isChecked false and do nothing.
		if (isChecked) {
			// The previous fragment is hidden in its own transaction before the new one is added
			// or shown.
			if (currentFragment != null) {
				fragmentManager = getSupportFragmentManager();
				transaction = fragmentManager.beginTransaction();
				transaction.hide(currentFragment);
				transaction.commit();
			}
			Fragment fragment = null;
			switch (buttonView.getId()) {
			case R.id.home_rb:
				// The first visit to a mode adds its fragment to the container; later visits only
				// show the cached instance, which keeps its state.
				fragment = fragmentCache.get(0);
				if (fragment == null) {
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					fragment = (HomeTakeFragment) getFragment(0);
					transaction.add(R.id.fl_address_layout, fragment,
							WorksFragment.class.getName());
					transaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction.show(fragment);
					transaction.commit();
				}
				// The other two buttons are unchecked here, so only one mode stays selected.
				outsideRb.setChecked(false);
				studioRb.setChecked(false);
				break;
			case R.id.outside_rb:
				fragment = fragmentCache.get(1);
				if (fragment == null) {
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					fragment = (OutSideFragment) getFragment(1);
					transaction.add(R.id.fl_address_layout, fragment,
							AppraisalFragment.class.getName());
					transaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction.show(fragment);
					transaction.commit();
				}
				homeRb.setChecked(false);
				studioRb.setChecked(false);
				break;
			case R.id.studio_rb:
				fragment = fragmentCache.get(2);
				if (fragment == null) {
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					fragment = (StudioFragment) getFragment(2);
					transaction.add(R.id.fl_address_layout, fragment,
							AppraisalFragment.class.getName());
					transaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction.show(fragment);
					transaction.commit();
				}
				homeRb.setChecked(false);
				outsideRb.setChecked(false);
				break;
			default:
				return;
			}
			// Remembered so that the next change can hide it.
			currentFragment = fragment;
		}
	}

	/** 根据索引获取不同的fragment */
	private Fragment getFragment(int index) {
		// Any index other than 0 or 1 yields a StudioFragment. Example: the first getFragment(2)
		// builds one and stores it under key 2, and later lookups return that same instance.
		Fragment fragment = fragmentCache.get(index);
		if (fragment == null) {
			if (index == 0) {
				fragment = new HomeTakeFragment();
			} else if (index == 1) {
				fragment = new OutSideFragment();
			} else {
				fragment = new StudioFragment();
			}
			fragmentCache.put(index, fragment);
		}
		return fragment;
	}
}
