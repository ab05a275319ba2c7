/*
 * Form for adding, editing or deleting a saved delivery address, with place suggestions and device
 * location. onCreate reads the mode name (ADD or EDIt) and, for editing, the existing
 * RegularAddressBean from the intent extras; initViews then pre-fills the fields in edit mode. The
 * confirm button checks that both fields are non-empty and posts add_addr or edit_addr; the delete
 * button posts del_addr. Each handle*Result method, on status "200", shows a toast, sets RESULT_OK
 * and finishes, otherwise shows the server message. isDefaultAddress follows which of the two
 * default labels is visible and is sent as "true" or "false".
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.RegularAddressBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * write receive address.
 */
public class WriteAddressActivity extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView backIcon;
	EditText addressGeneralEdit;
	private EditText addressDetailEdit;
	private Button sureButton;
	private Button deleteButton;

	ListView suggestionList;
	SuggestionSearch suggestionSearch;
	WriteAddressSuggestionAdapter suggestionAdapter;
	/**
	 * Text of the last tapped suggestion row.
	 */
	String selectedSuggestion;

	private LocationClient locationClient;
	private TextView defaultAddressView;

	private TextView noDefaultAddressView;
	private RequestQueue requestQueue;

	/**
	 * write address type.
	 */
	public enum AddressType {
		ADD, EDIt;
	}

	/**
	 * Holds an AddressType name() string and is compared by text, so it must be exactly "ADD" or
	 * "EDIt".
	 */
	private String addressType;
	/**
	 * Assigned only in initViews' edit branch; used by both the edit and delete requests.
	 */
	private String addressId;

	private RegularAddressBean regularAddress;
	String defaultCity = "北京";
	/**
	 * Starts true; the two default labels flip it, and edit mode clears it when the bean's flag is
	 * not "true".
	 */
	private boolean isDefaultAddress = true;// 是否是默认收件地址

	private Listener<String> addListener = new WriteAddressAddListener(this);
	private Listener<String> editListener = new WriteAddressEditListener(this);
	private Listener<String> deleteListener = new WriteAddressDeleteListener(this);
	private ErrorListener errorListener = new WriteAddressErrorListener(this);

	/**
	 * send request to add this address.
	 */
	private void addAddress() {
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/member/add_addr";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			params.put("address_detail", addressDetailEdit.getText().toString());
			params.put("address_general", addressGeneralEdit.getText().toString());
			// The boolean becomes the text "true" or "false" in the form.
			params.put("is_default_addr", isDefaultAddress + "");
			FormRequest request = new FormRequest(params, url, addListener, errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * handle response of add address.
	 */
	final void handleAddResult(String response) {
		try {
			JSONObject object = new JSONObject(response);
			String statusCode = object.getString("statusCode");
			String statusMsg = object.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				showToast("添加成功");
				setResult(RESULT_OK);
				finish();
			} else {
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * send request to edit this address.
	 */
	private void editAddress() {
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/member/edit_addr";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			params.put("address_detail", addressDetailEdit.getText().toString());
			params.put("address_general", addressGeneralEdit.getText().toString());
			params.put("is_default_addr", isDefaultAddress + "");
			// Same fields as add_addr plus the id of the address being edited.
			params.put("address_id", addressId);
			FormRequest request = new FormRequest(params, url, editListener, errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * handle response of edit address.
	 */
	final void handleEditResult(String response) {
		try {
			JSONObject object = new JSONObject(response);
			String statusCode = object.getString("statusCode");
			String statusMsg = object.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				showToast("编辑成功");
				setResult(RESULT_OK);
				finish();
			} else {
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * send request to delete this address.
	 */
	private void deleteAddress() {
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/member/del_addr";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			// addressId comes from the edit branch of initViews, which is also where the delete
			// button is made visible.
			params.put("address_id", addressId);
			FormRequest request = new FormRequest(params, url, deleteListener, errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * handle response of delete address.
	 */
	final void handleDeleteResult(String response) {
		try {
			JSONObject object = new JSONObject(response);
			String statusCode = object.getString("statusCode");
			String statusMsg = object.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				showToast("删除成功");
				setResult(RESULT_OK);
				finish();
			} else {
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.iv_writeaddress_back);
		addressGeneralEdit = (EditText) findViewById(R.id.et_writeaddress);
		addressDetailEdit = (EditText) findViewById(R.id.et_writeaddress_detail);
		sureButton = (Button) findViewById(R.id.btn_writeaddress_sure);
		deleteButton = (Button) findViewById(R.id.btn_writeaddress_del);
		suggestionList = (ListView) findViewById(R.id.lv_map_write_address);
		defaultAddressView = (TextView) findViewById(R.id.isdefault_address);
		noDefaultAddressView = (TextView) findViewById(R.id.nodefault_address);

		// Requires select_key in the extras, and in EDIt mode the RegularAddressBean too, since
		// both are dereferenced here.
		if (addressType.equals(AddressType.EDIt.name())) {
			addressGeneralEdit.setText(regularAddress.getAddress_general());
			addressDetailEdit.setText(regularAddress.getAddress_detail());
			// The id is kept as a string because it goes straight into the form parameters.
			addressId = regularAddress.getAddress_id() + "";
			// Calls the handler directly: the click on isdefault_address hides that label, shows
			// the not-default one and sets isDefaultAddress to false.
			if (!"true".equals(regularAddress.getIs_default_addr())) onClick(defaultAddressView);
			deleteButton.setVisibility(View.VISIBLE);
		}

	}

	private void bindClickListeners() {
		sureButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		defaultAddressView.setOnClickListener(this);
		noDefaultAddressView.setOnClickListener(this);
	}

	private void initSuggestionSearch() {
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(new WriteAddressSuggestionListener(this));
		suggestionList.setOnItemClickListener(this);
		// Typing in the general address field drives the suggestion search through this watcher.
		addressGeneralEdit.addTextChangedListener(new WriteAddressTextWatcher(this));
	}

	/**
	 * init baidu location.
	 */
	private void initLocation() {

		// The application context keeps the location client independent of this activity's
		// lifetime.
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		option.setProdName("自我定位");
		locationClient.setLocOption(option);
		locationClient.start();

		locationClient.registerLocationListener(new WriteAddressLocationListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回，退出该activity
		case R.id.iv_writeaddress_back:
			finish();
			break;

		// Tapping the visible default label swaps it for the not-default one and clears the flag;
		// the next case does the reverse.
		case R.id.isdefault_address:
			noDefaultAddressView.setVisibility(View.VISIBLE);
			defaultAddressView.setVisibility(View.GONE);
			isDefaultAddress = false;
			break;
		case R.id.nodefault_address:
			noDefaultAddressView.setVisibility(View.GONE);
			defaultAddressView.setVisibility(View.VISIBLE);
			isDefaultAddress = true;
			break;
		case R.id.btn_writeaddress_sure:
			// Only truly empty text is rejected; a field of spaces passes.
			if (addressGeneralEdit.getText().toString().equals("") || addressDetailEdit.getText().toString().equals("")) {
				showToast("输入不能为空");
			} else {
				// Any mode other than ADD, including EDIt, goes to the edit request.
				if (addressType.equals(AddressType.ADD.name())) {
					addAddress();
				} else {
					editAddress();
				}
			}
			// 添加地址(编辑地址)
			break;
		case R.id.btn_writeaddress_del:
			deleteAddress();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the Baidu map SDK is initialised before the layout is
		// inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_write_address);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		// 获取传过来的地址类型（添加，编辑）
		Bundle data = getIntent().getExtras();
		// Missing extras leave addressType null, which initViews does not allow.
		if (data != null) {
			if (data.containsKey("RegularAddressBean")) {
				regularAddress = (RegularAddressBean) data.getSerializable("RegularAddressBean");
			}
			if (data.containsKey("select_key")) {
				addressType = data.getString("select_key");
			}
		}

		// Listeners are bound after initViews, which is why edit mode calls onClick directly
		// instead of relying on a click.
		initViews();
		bindClickListeners();

		initLocation();
		initSuggestionSearch();
		// Assigned last; onItemClick reads this adapter, so rows should only be tapped after
		// onCreate.
		suggestionAdapter = new WriteAddressSuggestionAdapter(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops location updates started in initLocation along with the request queue.
		locationClient.stop();
		requestQueue.stop();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedSuggestion = (String) suggestionAdapter.getItem(position);
		// TextUtils.isEmpty also covers null, so an empty row leaves the field untouched.
		if (selectedSuggestion != null && !TextUtils.isEmpty(selectedSuggestion)) {
			// setText fires the text watcher added in initSuggestionSearch, just as typing does.
			addressGeneralEdit.setText(selectedSuggestion);
		}
	}
}
