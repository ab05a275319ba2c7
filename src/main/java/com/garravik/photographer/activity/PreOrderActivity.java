/*
 * Collects a photo-shoot booking on one screen, creates the order on the server and then starts
 * Alipay or WeChat Pay for it. Picker screens for time, scene location, album and delivery address
 * report back through onActivityResult, which fills the fields and redraws the total with
 * updatePriceText. Pressing pay runs createOrder; its response goes to handleOrderDetails, which
 * stores orderId and posts pay_order, and handlePayOrderResponse then calls startPayment with
 * whichever pay config the server sent. WxPayReceiver is registered in onCreate with this activity
 * as its PayResultListener and unregistered in onDestroy; onPayResult opens the details screen for
 * the stored orderId.
 */
package com.garravik.photographer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.DiscountAdapter;
import com.garravik.photographer.bean.AlipayConfBean;
import com.garravik.photographer.bean.CouponItemBean;
import com.garravik.photographer.bean.OrderDetailsBean;
import com.garravik.photographer.bean.PayOrderBean;
import com.garravik.photographer.bean.SeriesBean;
import com.garravik.photographer.bean.WxConfBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.receiver.PayResultListener;
import com.garravik.photographer.receiver.WxPayReceiver;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class PreOrderActivity extends SuperActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PayResultListener {

	/**
	 * Static fields, so they hold the views and dialog set by the most recently created instance;
	 * discountView and priceView are assigned in initViews and discountDialog in
	 * showDiscountDialog.
	 */
	private static TextView discountView; //优惠卷
	private static TextView priceView;
	private static Dialog discountDialog;
	/**
	 * Holds -1 until handleOrderDetails stores the server's order id; onPayResult navigates only
	 * once it differs from -1.
	 */
	static Long orderId = -1L;
	
	/**
	 * Read from the launching intent's extras; createOrder sends service_id when seriesId is set
	 * and not -1, otherwise category_id.
	 */
	private Long seriesId;
	private Long photographerId;
	private String categoryId;


    
	private ImageView backView;
	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView timeView;
	private TextView addressView;
	private TextView albumView;
	private TextView getAddressView;
	private RadioButton zfbRadio;
	private RadioButton wxRadio;
	private Button payButton;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
	private RequestQueue requestQueue;

	//相册item的位置
	private int albumPosition = -1;
	
	/**
	 * Sends the coupon_list response to handleCouponList.
	 */
	private Response.Listener<String> couponListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			handleCouponList(response);
		}
	};
	/**
	 * Shared by the coupon, create-order and pay-order requests; besides the toast it dismisses
	 * the loading dialog that createOrder showed.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			showToast(R.string.net_error);
			loadingDialog.dismiss();
		}
	};
	/**
	 * Expects statusCode as the string "200"; each element of data becomes a CouponItemBean, and
	 * the whole list replaces the adapter's contents. Any other status shows statusMsg, and a
	 * JSONException is only printed, leaving the adapter as it was.
	 */
	final void handleCouponList(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			String statusCode = jsonObj.getString("statusCode");
			String statusMsg = jsonObj.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				JSONArray dataArray = jsonObj.getJSONArray("data");
				ArrayList<CouponItemBean> couponItemBeans = new ArrayList<CouponItemBean>();
				for (int i=0; i<dataArray.length(); i++) {
					CouponItemBean couponItemBean = new CouponItemBean();
					JSONObject couponObject = dataArray.getJSONObject(i);
					couponItemBean.setCoupon_id(couponObject.getLong("coupon_id"));
					couponItemBean.setCoupon_price(couponObject.getString("coupon_price"));
					couponItemBean.setCoupon_left_time(couponObject.getString("coupon_left_time"));
					couponItemBeans.add(couponItemBean);
				}
				discountAdapter.setCoupons(couponItemBeans);
			} else {
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	// 优惠卷
	private Long couponId = -1L;
	/**
	 * Amount subtracted from the total by updatePriceText; 0.0 means no coupon is applied.
	 */
	private Double couponPrice = 0.0;
    /**
     * Already multiplied by the album count when set in onActivityResult, so updatePriceText adds
     * it as is.
     */
    private Double albumPrice = 0.0; //相册价格初始化为0.0
    /**
     * Base price from the intent's "price" extra; stays null if the extra is absent.
     */
    private Double price;

	/**
	 * The scene type actually sent to the server is the sceneType string returned by the scene
	 * picker.
	 */
	public enum SCENE_TYPE {
		hourse,
		outdoor_scene,
		studio
	}

	private String sceneId; //场景ID
	private String sceneType;  //场景类型
	private String albumId;  //相册Id
	private Integer albumCount; //相册数量
	private String serviceTime;//服务时间
	private String contactName; //联系人姓名
	private String contactMobile;//联系人电话
	private String addressId; //地址栏用
	/**
	 * Either "ali_pay" or "wx_pay", switched by onCheckedChanged and sent with both create_order
	 * and pay_order.
	 */
	private String payType = "ali_pay"; //支付方式，根据单选按钮确定
	
	LodingDialog loadingDialog;
	
	private DiscountAdapter discountAdapter;
	
    /**
     * Total is base price plus album cost minus coupon, floored at 0.01. Example: price 100, album
     * 30, coupon 20 gives "110.0元"; with a coupon of 150 the sum is -20, so "0.01元" is shown.
     */
    private void updatePriceText(double couponValue, double albumValue) {
		double total = price + albumValue - couponValue;
		if (total <= 0) {
			total = 0.01;
		}
		priceView.setText(total + "元");
    }
	
 
	/**
	 * Request codes 101 to 104 match the pickers launched in onClick for time, scene, album and
	 * delivery address.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 101 && resultCode == RESULT_OK) {
			String sResult = data.getStringExtra("select_key");
			// The label keeps the picker's raw text, while serviceTime gets the reformatted value
			// sent to the server.
			timeView.setText(sResult);
			//去掉分
			sResult = sResult.replace('/', '-');
			// After slashes become dashes, the four characters that follow the two digits after
			// the last dash are replaced by one space; String.replace swaps every occurrence of
			// that substring, not only that position.
			sResult = sResult.replace(sResult.substring(sResult.lastIndexOf('-') + 3, sResult.lastIndexOf('-') + 7), " ");
			serviceTime = sResult;
		}
		if (requestCode == 102 && resultCode == RESULT_OK) {
			sceneType = data.getStringExtra("scene_type"); //场景类型
			sceneId = data.getStringExtra("addressId"); //场景Id
			// A door number, when supplied, is shown in parentheses after the general address.
			if (data.getExtras().containsKey("doornum")) {
				addressView.setText(data.getStringExtra("generalAddress") + "(" + data.getStringExtra("doornum") + ")");
			} else {
				addressView.setText(data.getStringExtra("generalAddress"));
			}
		}
		if (requestCode == 103 && resultCode == RESULT_OK) {//解析
			albumId = data.getStringExtra("album_id");
			// The string "-1L" is the picker's marker for no album; clearing it removes the album
			// cost from the total and forgets the list position.
			if (albumId.equals("-1L")) {
				albumView.setText("相册选购");
				albumPosition  = -1;	
				albumPrice = 0.0;
				updatePriceText(couponPrice, albumPrice);
			} else {
				String albumName = data.getStringExtra("album_name");
				albumCount = data.getIntExtra("album_num", 1);
				// Unit price string times count, e.g. "25.5" with album_num 2 gives 51.0; a
				// missing album_num counts as 1.
				albumPrice = (Double.parseDouble(data.getStringExtra("album_price").trim())) * albumCount;
				// Saved so the album picker can be reopened on the same item.
				albumPosition = data.getIntExtra("position", -1);
				updatePriceText(couponPrice, albumPrice);
				String albumCountText = "(数量x" + albumCount + ")";
				albumView.setText(albumName + albumCountText);
			}
		}
		if (requestCode == 104 && resultCode == RESULT_OK) {//地址
			// Delivery address id that createOrder requires once an album is chosen.
			addressId = data.getStringExtra("select_key");
			getAddressView.setText(data.getStringExtra("data"));
		}
	}
	


	/**
	 * Sends the create_order response to handleOrderDetails.
	 */
	private Response.Listener<String> createOrderListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			handleOrderDetails(response);
		}
	};
    
	/**
	 * Second request of the payment chain: posts the new order's id with the currently selected
	 * payType, and its response goes to payResultListener.
	 */
	private void requestPayOrder(OrderDetailsBean orderDetailsBean) {
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/order/pay_order";
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			params.put("order_id", orderDetailsBean.getOrder_id() + "");
			params.put("pay_type", payType + "");
			
			FormRequest request = new FormRequest(params, url, payResultListener, errorListener);
			requestQueue.add(request);
		} else {
			this.showToast(R.string.net_notice);
		}
	}

	/**
	 * Parses the created order; coupon_detail and service_detail are optional, while the other
	 * fields are read with get* and throw JSONException if absent. On success it goes straight to
	 * requestPayOrder, and on a non-200 status it shows statusMsg and dismisses the loading
	 * dialog.
	 */
	final void handleOrderDetails(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			String statusCode = jsonObj.getString("statusCode");
			String statusMsg = jsonObj.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				JSONObject dataObj = jsonObj.getJSONObject("data");
				OrderDetailsBean orderDetailsBean = new OrderDetailsBean();
				orderDetailsBean.setContact_mobile(dataObj.getString("contact_mobile"));
				orderDetailsBean.setContact_name(dataObj.getString("contact_name"));
			
				if (dataObj.has("coupon_detail")) {
					JSONObject couponObject = dataObj.getJSONObject("coupon_detail");
					CouponItemBean couponItemBean = new CouponItemBean();
					couponItemBean.setCoupon_id(couponObject.getLong("coupon_id"));
					couponItemBean.setCoupon_price(couponObject.getString("coupon_name"));
					orderDetailsBean.setCouponBean(couponItemBean);
				}
			
				orderDetailsBean.setCreat_time(dataObj.getString("create_time"));
				orderDetailsBean.setOrder_status(dataObj.getString("order_status"));
				orderDetailsBean.setOrder_id(dataObj.getLong("order_id"));
				// Stored before the pay request so onPayResult can open the order once payment
				// reports back.
				orderId = orderDetailsBean.getOrder_id();
				orderDetailsBean.setPay_type(dataObj.getString("pay_type"));
				if (dataObj.has("service_detail")) {
					JSONObject seriesObj = dataObj.getJSONObject("service_detail");
					SeriesBean seriesBean = new SeriesBean();
					seriesBean.setId(seriesObj.getLong("service_id"));
					seriesBean.setName(seriesObj.getString("service_name"));
					orderDetailsBean.setSeriesBean(seriesBean);
				}
				orderDetailsBean.setService_time(dataObj.getString("service_time"));
				
				//支付
				requestPayOrder(orderDetailsBean);
			} else {
				this.showToast(statusMsg);
				loadingDialog.dismiss();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Sends the pay_order response to handlePayOrderResponse.
	 */
	private Response.Listener<String> payResultListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			handlePayOrderResponse(response);
			
		}
		
	};
	
    /**
     * Dismisses the loading dialog first, as this is the last server step. Each pay config present
     * in data starts its own payment: "0" for alipay_conf, "1" for app_wx_conf; if both are
     * present both start, and if neither is, nothing happens.
     */
    final void handlePayOrderResponse(String response) {
		loadingDialog.dismiss();
		try {
			JSONObject jsonObj = new JSONObject(response);
			String statusCode = jsonObj.getString("statusCode");
			String statusMsg = jsonObj.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				JSONObject dataObj = jsonObj.getJSONObject("data");
				PayOrderBean payOrderBean = new PayOrderBean();
				if (dataObj.has("alipay_conf")) {
					AlipayConfBean alipayConfBean = new AlipayConfBean();
					JSONObject aObject = dataObj.getJSONObject("alipay_conf");
					alipayConfBean.setCheckcode(aObject.getString("checkcode"));
					alipayConfBean.setParam(aObject.getString("param"));
					payOrderBean.setAlipay_conf(alipayConfBean);
					startPayment("0", payOrderBean);
				}
				if (dataObj.has("app_wx_conf")) {
					WxConfBean wxConfBean = new WxConfBean();
					JSONObject wxObj = dataObj.getJSONObject("app_wx_conf");
					wxConfBean.setApp_id(wxObj.getString("app_id"));
					wxConfBean.setCheckcode(wxObj.getString("checkcode"));
					wxConfBean.setNonce_str(wxObj.getString("nonce_str"));
					wxConfBean.setPackagename(wxObj.getString("package"));
					wxConfBean.setPartner_id(wxObj.getString("partner_id"));
					wxConfBean.setPrepay_id(wxObj.getString("prepay_id"));
					wxConfBean.setSign(wxObj.getString("sign"));
					wxConfBean.setTimestamp(wxObj.getString("timestamp"));
					payOrderBean.setWx_conf(wxConfBean);
					startPayment("1", payOrderBean);
				}
			} else {
				this.showToast(statusMsg);
				loadingDialog.dismiss();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * 请求优惠卷列表
	 */
	private void requestCouponList() {
		// Asks only for usable coupons on page 0; the result fills the adapter created by
		// showDiscountDialog.
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/member/coupon_list";
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			params.put("could_used", "true");
			params.put("page_index", "0");
			FormRequest request = new FormRequest(params, url, couponListener, errorListener);
			requestQueue.add(request);
		} else {
			this.showToast(R.string.net_notice);
		}
	}
	
	/**
	 * 创建订单请求
	 */
    private void createOrder() {
		// Validates in a fixed order and sends nothing on the first failure: album delivery
		// address, shooting time, contact name, mobile number (checked with Utils.isMobileNum),
		// then scene. The loading dialog is shown only when the request is actually queued.
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/order/create_order";
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			params.put("cameraman_id", photographerId + "");
			// Null covers a missing "seriesId" extra; -1 is the default from bundle.getLong.
			if (seriesId == null || seriesId == -1L) {
				params.put("category_id", categoryId + "");
			} else {
				params.put("service_id", seriesId + "");
			}
			if (couponId != -1L) {
				params.put("coupon_id", couponId + "");
			}

			//相册
			if (albumCount != null && albumId != null && !albumId.equals("-1L")) {
				params.put("album_id", albumId);
				params.put("album_cnt", albumCount + "");
		
				if (addressId == null || addressId.equals("")) {//请选择相册收货地方
					showToast("请选择收获地点");
					return;
		   		}
			} 
			// HashMap accepts a null value here; the check just below stops the request before a
			// null or empty time is sent.
			params.put("service_time", serviceTime);
			if ("".equals(serviceTime) || serviceTime == null) {
				showToast("请选择拍摄时间");
				return;
			} else {
				contactName = nameEdit.getText().toString();
				if (contactName.equals("")) {
					showToast("请输入联系人姓名");
				} else {
					contactMobile = phoneEdit.getText().toString();
					if (contactMobile.equals("") || !Utils.isMobileNum(contactMobile)) {
						showToast("请输入合法手机号");
					} else {
						if (sceneId == null || sceneId.equals("")) {
							showToast("请选择拍摄地点");
						 } else {
							 params.put("contact_name", contactName);
							 params.put("contact_mobile", contactMobile);
							 params.put("pay_type", payType);
							 params.put("scene_type", sceneType);
							 params.put("scene_id", sceneId);
							 // address_id is also sent when set without an album.
							 if (addressId != null && !"".equals(addressId)) {
								 params.put("address_id", addressId);
							 }  
							 // Dismissed by errorListener, by a non-200 create_order status, or at
							 // the start of handlePayOrderResponse.
							 loadingDialog.show();
							 FormRequest request = new FormRequest(params, url, createOrderListener, errorListener);
							 requestQueue.add(request);
						 } 
					}
				}
			}
		} else {
			showToast(R.string.net_notice);
		}
    	
    }

    /**
     * Builds a new adapter and dialog on every call and starts the coupon request before showing,
     * so the list fills in when couponListener fires. The dialog sits at the bottom of the window;
     * its "no discount" label is routed to onClick under tv_dialog_nodiscount.
     */
    private void showDiscountDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_discount, null);
		ListView discountListView = (ListView) view.findViewById(R.id.lv_dialog_discount);
		TextView nodisView = (TextView) view.findViewById(R.id.tv_dialog_nodiscount);
		nodisView.setOnClickListener(this);
		discountAdapter = new DiscountAdapter(this);
		discountListView.setAdapter(discountAdapter); 
		//请求优惠卷
	    requestCouponList();
		discountDialog = new Dialog(this, R.style.dialog_style);
		discountDialog.setContentView(view);
		Window window = discountDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setBackgroundDrawable(new BitmapDrawable());
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		discountDialog.show();
	}
	
	/**
	 * Both branches attach the time picker; a time passed in through the intent is also shown in
	 * the label.
	 */
	private void bindListeners() {
		backView.setOnClickListener(this);
		if (serviceTime != null && !"".equals(serviceTime)) {
			timeView.setOnClickListener(this);
			timeView.setText(serviceTime);
		} else {
			timeView.setOnClickListener(this);
		}
		addressView.setOnClickListener(this);
		albumView.setOnClickListener(this);
		discountView.setOnClickListener(this);
		getAddressView.setOnClickListener(this);
		wxRadio.setOnCheckedChangeListener(this);
		zfbRadio.setOnCheckedChangeListener(this);
		payButton.setOnClickListener(this);
	}
	
	/**
	 * Name and phone are prefilled from the login state and can be edited before paying.
	 */
	private void initViews() {
		backView = (ImageView) findViewById(R.id.iv_preorder_back);
		nameEdit = (EditText) findViewById(R.id.et_preorder_name);
		nameEdit.setText(AppConstants.loginState.getNickName());
		phoneEdit = (EditText) findViewById(R.id.et_preorder_phone_num);
		phoneEdit.setText(AppConstants.loginState.getPhone());
		timeView = (TextView) findViewById(R.id.tv_preorder_time);
		addressView = (TextView) findViewById(R.id.tv_preorder_address);
		albumView = (TextView) findViewById(R.id.tv_preorder_select_album);
		discountView = (TextView) findViewById(R.id.tv_preorder_discount);
		priceView = (TextView) findViewById(R.id.tv_preorder_price);
		// Shows the base price from the intent before any album or coupon is applied.
		priceView.setText(price + "" + "元");
		payButton = (Button) findViewById(R.id.btn_pay);
		wxRadio = (RadioButton) findViewById(R.id.rb_preorder_wx);
		
		zfbRadio = (RadioButton) findViewById(R.id.rb_preorder_zfb);
		// Checked before bindListeners attaches the listener, so onCheckedChanged does not fire;
		// this matches payType's initial "ali_pay".
		zfbRadio.setChecked(true);
		
		getAddressView = (TextView) findViewById(R.id.tv_preorder_getaddress);
	}
	
	PreOrderPayResultHandler payHelper;
	private IWXAPI wxApi; 
	private WxPayReceiver wxPayReceiver;
	
	/**
	 * Extras must be read before initViews and bindListeners, which display price and serviceTime;
	 * the request queue is created before any click can queue a request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_preorder);
		//注册微信账号
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
		payHelper = new PreOrderPayResultHandler(this);
		
		//注册回调广播
		wxPayReceiver = new WxPayReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstants.wxPaySuccessAction);
		// Listens for the WeChat success action so WxPayReceiver can report back to this activity.
		this.registerReceiver(wxPayReceiver, filter);
		
		loadingDialog = new LodingDialog(this);
		Bundle bundle = getIntent().getExtras();
		// Each key is optional; an absent key leaves its field null.
		if (bundle.containsKey("photoId")) {
			photographerId = bundle.getLong("photoId", -1L);
		} 
		if (bundle.containsKey("seriesId")) {
			seriesId = bundle.getLong("seriesId", -1L);
		}
		if (bundle.containsKey("time")) {
			serviceTime = bundle.getString("time");
		}
		if (bundle.containsKey("price")) {
			price = bundle.getDouble("price", 0.0);
		}
		
		if (bundle.containsKey("category_id")) {
			categoryId = bundle.getString("category_id");
		}
		
		requestQueue = Volley.newRequestQueue(this);
		initViews();
		bindListeners();
	}
	

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()) {
		case R.id.iv_preorder_back:
			finish();
			break;
		case R.id.tv_preorder_time: //拍摄时间
		    // The time picker receives the photographer and series so it can offer their schedule;
		    // its result returns with code 101.
		    intent = new Intent(this,SexPackerActivity.class);	    
		    intent.putExtra("photoId", photographerId);
		    intent.putExtra("seriesId", seriesId);
		    startActivityForResult(intent, 101);
			break;
		case R.id.tv_preorder_address: //地址
  			startActivityForResult(new Intent(this, SelectAddressActivity.class), 102);
			break;
		case R.id.tv_preorder_select_album: //选相册
			intent = new Intent(this, SelectAlbumActivity.class);
			// Passes the last chosen album position (-1 if none) so the picker can preselect it.
			intent.putExtra("position", albumPosition);
			startActivityForResult(intent, 103);
			break;
		case R.id.tv_preorder_getaddress: //收获地址
			intent = new Intent(this, GetAddressActivity.class);
			intent.putExtra("select_key", "preorder");
			startActivityForResult(intent, 104);
			break;
		case R.id.tv_preorder_discount: //优惠卷
			showDiscountDialog();
			break;
		case R.id.btn_pay: //支付
			createOrder();
			break;
			
		case R.id.tv_dialog_nodiscount:
			// Clears the coupon and redraws the price with the album total only.
			couponPrice = 0.0;
			couponId = -1L;
			// Passing null only updates the label and closes the dialog; the coupon fields were
			// cleared just above.
			applyCoupon("未使用优惠券", null);
			updatePriceText(0, albumPrice);
			break;
			
		} 

	}
	
	/**
	 * With a coupon, stores its id and parses its price string (e.g. "20" becomes 20.0) before
	 * redrawing the total; in every case the label is set and the dialog dismissed, so
	 * showDiscountDialog must have run first.
	 */
	public void applyCoupon(String name, CouponItemBean couponItemBean) {
		if (couponItemBean != null) {
			couponId = couponItemBean.getCoupon_id();
			couponPrice = Double.parseDouble(couponItemBean.getCoupon_price());
			
			updatePriceText(couponPrice, albumPrice);
		}
		discountView.setText(name);
		discountDialog.dismiss();
	}
	

	/**
	 * The two buttons are kept exclusive by hand: checking one unchecks the other, and the
	 * resulting unchecked callback is ignored by the isChecked test.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
		    switch (buttonView.getId()) {
		    case R.id.rb_preorder_zfb:
		    	wxRadio.setChecked(false);
		    	payType = "ali_pay";
			    break;
		    case R.id.rb_preorder_wx:
			    zfbRadio.setChecked(false);
		    	payType = "wx_pay";
			    break;
		    }
		}
		
	}
	
	/**
	 * "0" runs the Alipay flow on a new background thread; any other value builds a WeChat PayReq
	 * from the server's fields and sends it through wxApi, registered in onCreate.
	 */
	public void startPayment(String payType, PayOrderBean payOrderBean) {
		if (payType.equals("0")) {
			//支付宝支付
			AlipayConfBean alipayConfBean = payOrderBean.getAlipay_conf();
	        Runnable payRunnable = new AlipayPaymentRunnable(this, alipayConfBean);
	        Thread payThread = new Thread(payRunnable);
	        payThread.start();
		} else {
			//微信支付
			WxConfBean wxConfBean = payOrderBean.getWx_conf();
			PayReq req = new PayReq();
			req.appId = wxConfBean.getApp_id();
			req.partnerId = wxConfBean.getPartner_id();
			req.prepayId = wxConfBean.getPrepay_id();
			req.packageValue = wxConfBean.getPackagename();
			req.nonceStr = wxConfBean.getNonce_str();
			req.timeStamp = wxConfBean.getTimestamp();
			req.sign = wxConfBean.getSign();
			LogUtils.d("pb", "调起微信支付");
			wxApi.sendReq(req);
		}
		
	}

	/**
	 * Does nothing until an order has been created; otherwise it opens the details screen with
	 * orderId under "select_key" and closes this screen.
	 */
	@Override
	public void onPayResult() {
		if (orderId != null && orderId != -1L) {
			Intent intent = new Intent(this, OrderPayDetailsActivity.class);
			intent.putExtra("select_key", orderId);
			startActivity(intent);
			finish();
		}
		
	}

	/**
	 * Unregisters the receiver registered in onCreate and stops the request queue, so queued
	 * requests are no longer dispatched.
	 */
	@Override
	protected void onDestroy() {
		this.unregisterReceiver(wxPayReceiver);
		requestQueue.stop();
		super.onDestroy();
	}
}
