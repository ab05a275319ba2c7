/*
 * Lets the member type an address, with map suggestions shown in a second list, plus a detail
 * address, and loads the member's regular addresses from the server into a list. onActivityCreated
 * sets things up in a fixed order: request queue, views, location client, suggestion search,
 * adapters, then the address request. That order matters because initSuggestion needs the views
 * found by initViews. Both input fields are static, so the static getAddress and getDetailAddress
 * read whichever fields initViews assigned most recently. The location, suggestion, text-watcher
 * and click handlers are all built with this fragment.
 */
package com.garravik.photographer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.WriteAddressSuggestionAdapter;
import com.garravik.photographer.adapter.RegularAddressAdapter;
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

public class HomeTakeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private LinearLayout homeLayout; // 根布局
	private ListView normalAddressList; // 加载常用地址列表
	/**
	 * Static so that getAddress can read it without an instance. Each initViews call overwrites
	 * it.
	 */
	static EditText addressInput; // 地址输入框
	private static EditText detailAddressInput; // 详细地址输入框
	ListView mapAddressList; // 输入联想地址列表
	private LocationClient locationClient;
	String defaultCity = "北京";
	SuggestionSearch suggestionSearch;
	/**
	 * Holds the last suggestion picked in onItemClick.
	 */
	String selectedAddress;
	private RequestQueue requestQueue;

	/**
	 * Filled by parseAddressList through setAddresses, which replaces the whole list.
	 */
	RegularAddressAdapter addressAdapter;

	private Response.Listener<String> addressListener = new HomeTakeResponseListener(this);
	private Response.ErrorListener addressErrorListener = new HomeTakeErrorListener(this);

	/**
	 * onItemClick reads suggestions by position from this adapter.
	 */
	WriteAddressSuggestionAdapter suggestionAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The queue is stopped in onDestroyView, so it lives only as long as the view.
		requestQueue = Volley.newRequestQueue(getActivity());
		initViews();
		initLocation();
		// Must come after initViews, because it attaches listeners to mapAddressList and
		// addressInput. Called earlier, those fields would still be null.
		initSuggestion();
		suggestionAdapter = new WriteAddressSuggestionAdapter(getActivity());
		addressAdapter = new RegularAddressAdapter(getActivity());
		normalAddressList.setAdapter(addressAdapter);
		// The request is sent after addressAdapter is set, so parseAddressList has an adapter to
		// fill.
		requestAddressList();
		normalAddressList.setOnItemClickListener(new HomeTakeAddressClickListener(this));
	}

	@Override
	public void onDestroyView() {
		requestQueue.stop();
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The Baidu map SDK is initialized with the application context before the layout is
		// inflated and before SuggestionSearch.newInstance runs in onActivityCreated.
		SDKInitializer.initialize(getActivity().getApplicationContext());
		View view = inflater.inflate(R.layout.fragment_tohome, null);
		return view;
	}

	private void initLocation() {
		locationClient = new LocationClient(getActivity().getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setProdName("自我定位");
		// The options are applied before start(), so the client starts with these settings.
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.registerLocationListener(new LocationReceiver(this));
	}

	private void initSuggestion() {
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(new SuggestionResultHandler(this));
		mapAddressList.setOnItemClickListener(this);
		addressInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the client that initLocation started.
		locationClient.stop();
	}

	private void initViews() {
		homeLayout = (LinearLayout) getView().findViewById(R.id.ll_home_layout);
		addressInput = (EditText) getView().findViewById(R.id.et_address);
		detailAddressInput = (EditText) getView().findViewById(R.id.et_detail_address);
		normalAddressList = (ListView) getView().findViewById(R.id.lv_normal_address);
		mapAddressList = (ListView) getView().findViewById(R.id.lv_map_address);
		mapAddressList.setVisibility(View.VISIBLE);
		// The root layout's click handler is built with this fragment.
		homeLayout.setOnClickListener(new HideListClickListener(this));
	}

	private void requestAddressList() {
		if (Utils.isNetworkAvailable(getActivity())) {
			// No page index is sent, so the whole list comes back in one response.
			String url = AppConstants.apiBaseUrl + "v2/member/regular_address_list";
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			FormRequest request = new FormRequest(params, url, addressListener, addressErrorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * A status other than "200" shows statusMsg and returns without touching the adapter. Every
	 * element needs all four keys; if one is missing, a JSONException is caught and the adapter
	 * keeps its previous list.
	 */
	void parseAddressList(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			String statusCode = obj.getString("statusCode");
			String statusMsg = obj.getString("statusMsg");
			JSONArray dataObjArr = null;
			if (TextUtils.equals(statusCode, "200")) {
				dataObjArr = obj.getJSONArray("data");
			} else {
				showMessage(statusMsg);
				return;
			}
			ArrayList<RegularAddressBean> list = new ArrayList<RegularAddressBean>();
			for (int i = 0; i < dataObjArr.length(); i++) {
				JSONObject jsonObject = dataObjArr.getJSONObject(i);
				RegularAddressBean bean = new RegularAddressBean();
				bean.setAddress_detail(jsonObject.getString("address_detail"));
				bean.setAddress_general(jsonObject.getString("address_general"));
				bean.setAddress_id(jsonObject.getLong("address_id"));
				bean.setIs_default_addr(jsonObject.getString("is_default_addr"));
				list.add(bean);
			}
			addressAdapter.setAddresses(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String getAddress() {
		// Returns "" when the field's text is null, otherwise the typed text as it is.
		return addressInput.getText()==null?"":addressInput.getText().toString();
	}

	public static String getDetailAddress() {
		return detailAddressInput.getText()==null?"":detailAddressInput.getText().toString();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looks up the suggestion by list position. A null or empty result leaves the input field
		// as it was. setText also fires the SearchTextWatcher that initSuggestion added to
		// addressInput.
		selectedAddress = (String) suggestionAdapter.getItem(position);
		if (selectedAddress != null&&!TextUtils.isEmpty(selectedAddress)) {
			addressInput.setText(selectedAddress);
		}
	}

}
