/*
 * Shows one order's details, fetched by its id, and drives the actions its current status allows:
 * paying, cancelling, confirming receipt, viewing mail and commenting. Each action posts a form
 * request to the server through one Volley queue, carrying the session token, the platform and the
 * order id. The parse methods take the raw response strings, check for statusCode "200", and then
 * either rebind the screen or show statusMsg. A successful query fills orderDetails, which the
 * cancel, receive, mail and comment actions read. Paying first fetches a pay configuration from
 * the server, then passes it to Alipay on a background thread or to the WeChat SDK.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.AlbumItemBean;
import com.garravik.photographer.bean.AlipayConfBean;
import com.garravik.photographer.bean.CouponItemBean;
import com.garravik.photographer.bean.OrderDetailsBean;
import com.garravik.photographer.bean.OutdoorAddressBean;
import com.garravik.photographer.bean.PayOrderBean;
import com.garravik.photographer.bean.PhotographerItemBean;
import com.garravik.photographer.bean.RegularAddressBean;
import com.garravik.photographer.bean.SeriesBean;
import com.garravik.photographer.bean.WxConfBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.receiver.PayResultListener;
import com.garravik.photographer.receiver.WxPayReceiver;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付详情
 */
public class OrderPayDetailsActivity extends SuperActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, PayResultListener {
	private ImageView backImageView;
	private TextView titleTextView;
	private LinearLayout unpayLayout;
	private LinearLayout uncommentLayout;
	private LinearLayout inServiceLayout;
	private LinearLayout payWayLayout;
	private Button lookEmailButton, sureGetEmailButton, payButton;
	/**
	 * Shown in onCreate before the first query and by receiveOrder and cancelOrder; in this class
	 * it is dismissed only when loadOrderDetails finds no network.
	 */
	LodingDialog loadingDialog;
	private RadioButton alipayRadio;
	private RadioButton wxPayRadio;
	private PhotographerItemBean photographerItem;
	private TextView orderStatusTextView;
	private TextView orderIdTextView;
	private TextView orderTimeTextView;
	private TextView personTextView;
	private TextView phoneTextView;
	private TextView shootTimeTextView;
	private TextView addressTextView;
	private TextView albumTextView;
	private TextView getAddressTextView;
	private TextView priceTextView;

	private ImageView serviceImageView;
	private TextView serviceNameTextView;
	private TextView moneyTextView;
	private TextView serviceIntroduceTextView;
	private TextView discountTextView;

	private ImageView photographerImageView;
	private TextView photographerNameTextView;
	private TextView photoIntroduceTextView;
	private SeriesBean seriesItem;
	/**
	 * Holds "ali_pay" or "wx_pay", set only by onCheckedChanged and sent as the pay_type form
	 * field; it stays null until one of the radios is checked.
	 */
	private String payType;
	/**
	 * Comes from the "select_key" extra and is -1 when that extra is absent; only loadOrderDetails
	 * uses it, while the other actions use the id from the parsed response.
	 */
	private Long orderId; // 订单id
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig bitmapDisplayConfig;
	private Button commentButton, cancelButton;
	private RequestQueue requestQueue;
	/**
	 * Null until the first successful query, then replaced on every reload; the cancel, receive,
	 * pay, mail and comment actions all read their order id from it.
	 */
	private OrderDetailsBean orderDetails;
	/**
	 * The five listeners are created once per activity, each holding this activity, and are reused
	 * by every request of their kind.
	 */
	private Response.Listener<String> orderQueryListener = new OrderPayDetailsLoadListener(
			this);
	private Response.Listener<String> cancelOrderListener = new OrderPayDetailsCancelListener(
			this);
	private Response.Listener<String> payOrderListener = new OrderPayDetailsPayListener(
			this);
	private Response.Listener<String> receiveOrderListener = new OrderPayDetailsReceiveListener(
			this);
	private Response.ErrorListener errorListener = new OrderPayDetailsErrorListener(
			this);
	/**
	 * Created in onCreate and used by startPay to send the WeChat payment request.
	 */
	private IWXAPI wxApi;
	/**
	 * The status text from the latest bind; bindOrderDetails compares it with the three known
	 * statuses to pick which action layout is shown.
	 */
	private String orderStatus;
	/**
	 * Registered in onCreate for AppConstants.wxPaySuccessAction and unregistered in onDestroy, so
	 * its lifetime matches the activity's.
	 */
	private WxPayReceiver payReceiver;
	PayResultHandler statusHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay_details);
		if (getIntent() != null) {
			// getLongExtra returns -1L when "select_key" is missing, and that -1 is then sent as
			// the order_id.
			orderId = getIntent().getLongExtra("select_key", -1L);
		}
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
		bitmapUtils = XUtillsHelper.getInstance(this);
		bitmapDisplayConfig = XUtillsHelper.getDisplayConfig(this,
				R.drawable.header_gray_default);
		statusHandler = new PayResultHandler(this);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
		payReceiver = new WxPayReceiver(this);
		// The filter has one action, so the receiver only gets the WeChat pay-success broadcast.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(AppConstants.wxPaySuccessAction);
		// 注册广播
		registerReceiver(payReceiver, mFilter);
		// Views must be found before the listeners are bound, and both must happen before the
		// load, because bindOrderDetails writes to these views and checks the pay radios.
		initViews();
		bindListeners();
		loadingDialog.show();
		// The query runs in the background; the screen stays unfilled until parseOrderDetails gets
		// a "200" response.
		loadOrderDetails();
	}

	// 绑定监听器
	private void bindListeners() {
		backImageView.setOnClickListener(this);
		serviceIntroduceTextView.setOnClickListener(this);
		photoIntroduceTextView.setOnClickListener(this);
		wxPayRadio.setOnCheckedChangeListener(this);
		alipayRadio.setOnCheckedChangeListener(this);
		cancelButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		lookEmailButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		sureGetEmailButton.setOnClickListener(this);
	}

	/**
	 * On success, reloads the order so the status layout reflects the cancellation. A missing
	 * statusCode or statusMsg makes getString throw; the catch then only prints the trace, so no
	 * message is shown.
	 */
	final void parseCancelResult(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				showMessage("取消成功");
				loadOrderDetails();
			} else {
				showMessage(statusMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the confirm-receipt response. A success reply must also contain a "data" object: if
	 * it is absent, getJSONObject throws a JSONException, and the success message and reload are
	 * skipped.
	 */
	final void parseReceiveResult(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				// The result is discarded; this call only checks that "data" is present.
				jsonObject.getJSONObject("data");
				showMessage("收货成功");
				loadOrderDetails();
			} else {
				showMessage(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the pay_order response into a PayOrderBean and starts payment. If "data" holds both
	 * "alipay_conf" and "app_wx_conf", startPay runs twice, first for Alipay ("0") and then for
	 * WeChat ("1"). If it holds neither, nothing happens and no message is shown.
	 */
	final void parsePayResult(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				PayOrderBean payOrderBean = new PayOrderBean();
				if (dataObject.has("alipay_conf")) {
					AlipayConfBean alipay_confBean = new AlipayConfBean();
					JSONObject confObject = dataObject
							.getJSONObject("alipay_conf");
					alipay_confBean
							.setCheckcode(confObject.getString("checkcode"));
					alipay_confBean.setParam(confObject.getString("param"));
					payOrderBean.setAlipay_conf(alipay_confBean);
					// The same payOrderBean is passed to each startPay call; by the second call it
					// may hold both configs, and the payWay string picks which one is read.
					startPay("0", payOrderBean);
				}
				if (dataObject.has("app_wx_conf")) {
					WxConfBean wx_confBean = new WxConfBean();
					JSONObject confObject = dataObject
							.getJSONObject("app_wx_conf");
					wx_confBean.setApp_id(confObject.getString("app_id"));
					wx_confBean.setCheckcode(confObject.getString("checkcode"));
					wx_confBean.setNonce_str(confObject.getString("nonce_str"));
					wx_confBean.setPackagename(confObject.getString("package"));
					wx_confBean
							.setPartner_id(confObject.getString("partner_id"));
					wx_confBean.setPrepay_id(confObject.getString("prepay_id"));
					wx_confBean.setSign(confObject.getString("sign"));
					wx_confBean.setTimestamp(confObject.getString("timestamp"));
					payOrderBean.setWx_conf(wx_confBean);
					startPay("1", payOrderBean);
				}
			} else {
				showMessage(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new OrderDetailsBean from the query response and binds it to the views. The
	 * top-level fields read with getString or getLong, such as contact_mobile, order_id,
	 * order_status, pay_type, service_time and total_price, are required. Any of them missing
	 * throws, and the catch then skips binding, so the screen keeps its previous content. Nested
	 * blocks are read only when has() finds their key. Inside a block that is present, though,
	 * every field is required.
	 */
	final void parseOrderDetails(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				orderDetails = new OrderDetailsBean();
				orderDetails.setContact_mobile(dataObject
						.getString("contact_mobile"));
				orderDetails.setContact_name(dataObject
						.getString("contact_name"));
				// When there is no coupon block, couponBean stays null, and bindOrderDetails then
				// leaves the discount text as it was.
				if (dataObject.has("coupon_detail")) {
					CouponItemBean couponItem = new CouponItemBean();
					JSONObject couponDetailObject = dataObject
							.getJSONObject("coupon_detail");
					couponItem.setCoupon_id(couponDetailObject
							.getLong("coupon_id"));
					couponItem.setCoupon_price(couponDetailObject
							.getString("coupon_name"));
					orderDetails.setCouponBean(couponItem);
				}
				orderDetails.setCreat_time(dataObject.getString("create_time"));
				orderDetails.setOrder_id(dataObject.getLong("order_id"));
				orderDetails
						.setOrder_status(dataObject.getString("order_status"));
				orderDetails.setPay_type(dataObject.getString("pay_type"));
				if (dataObject.has("receiver_address")) {
					RegularAddressBean addressBean = new RegularAddressBean();
					JSONObject addressObject = dataObject
							.getJSONObject("receiver_address");
					addressBean.setAddress_detail(addressObject
							.getString("address_detail"));
					addressBean.setAddress_general(addressObject
							.getString("address_general"));
					addressBean.setAddress_id(addressObject
							.getLong("address_id"));
					orderDetails.setAddressBean(addressBean);
				}
				if (dataObject.has("ablum_detail")) {
					AlbumItemBean albumItem = new AlbumItemBean();
					JSONObject albumObject = dataObject
							.getJSONObject("ablum_detail");
					albumItem.setAlbum_id(albumObject.getLong("album_id"));
					albumItem.setAlbum_real_price(albumObject
							.getString("album_real_price"));
					albumItem.setAlbum_name(albumObject.getString("album_name"));
					albumItem.setAlbum_max_cnt(albumObject.getInt("album_cnt"));
					orderDetails.setAlbumBean(albumItem);
				}
				if (dataObject.has("scene_detail")) {
					OutdoorAddressBean addressItem = new OutdoorAddressBean();
					JSONObject sceneObject = dataObject
							.getJSONObject("scene_detail");
					addressItem.setOutdoor_scene_id(sceneObject
							.getLong("address_id"));
					addressItem.setOutdoor_scene_detail(sceneObject
							.getString("address_detail"));
					addressItem.setOutdoor_scene_name(sceneObject
							.getString("address_general"));
					orderDetails.setSceneBean(addressItem);
				}
				if (dataObject.has("cameraman_info")) {
					PhotographerItemBean photoItem = new PhotographerItemBean();
					JSONObject cameramanObject = dataObject
							.getJSONObject("cameraman_info");
					photoItem.setId(cameramanObject.getLong("c_id"));
					photoItem.setMiniature_url(cameramanObject
							.getString("header_profile"));
					photoItem.setNick(cameramanObject.getString("name"));
					orderDetails.setPhotoBean(photoItem);
				}
				if (dataObject.has("scene_type")) {
					orderDetails.setScene_type(dataObject
							.getString("scene_type"));
				}
				if (dataObject.has("service_detail")) {
					SeriesBean seriesItem = new SeriesBean();
					JSONObject serviceObject = dataObject
							.getJSONObject("service_detail");
					seriesItem.setId(serviceObject.getLong("service_id"));
					seriesItem.setName(serviceObject.getString("service_name"));
					seriesItem.setIcon(serviceObject.getString("service_img"));
					// service_price arrives as a string; a value that is not a number throws
					// NumberFormatException, which the catch (Exception) absorbs, so nothing is
					// bound.
					seriesItem.setPrice(Double.parseDouble(serviceObject
							.getString("service_price")));
					orderDetails.setSeriesBean(seriesItem);
				}
				if (dataObject.has("order_no")) {
					orderDetails.setOrder_num(dataObject.getString("order_no"));
				}
				orderDetails.setService_time(dataObject
						.getString("service_time"));
				// Binding happens only after every field has parsed. A partial parse therefore
				// never reaches the views.
				orderDetails.setTotal_price(dataObject.getString("total_price"));
				// 成功，处理订单
				bindOrderDetails(orderDetails);
			} else {
				showMessage(statusMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries by the orderId from the intent, not by orderDetails, so it works before any details
	 * exist. It is also the reload used after cancel, receive and comment succeed.
	 */
	private void loadOrderDetails() {
		if (Utils.isNetworkAvailable(this)) {
			String orderQueryApi = AppConstants.apiBaseUrl
					+ "v2/order/query_order";
			Map<String, String> orderQueryParams = new HashMap<String, String>();
			orderQueryParams.put("session_id", AppConstants.loginState.getToken());
			orderQueryParams.put("platform", "android");
			// Appending "" turns the Long into its decimal text, e.g. 1024L becomes "1024".
			orderQueryParams.put("order_id", orderId + "");
			FormRequest orderQueryRequest = new FormRequest(orderQueryParams,
					orderQueryApi, orderQueryListener, errorListener);
			requestQueue.add(orderQueryRequest);
		} else {
			loadingDialog.dismiss();
			showMessage(R.string.net_notice);
		}
	}

	/**
	 * Confirms receipt of the order. It reads orderDetails, so it requires a completed load; the
	 * button that calls it is visible only in the "待收货" layout.
	 */
	private void receiveOrder() {
		if (Utils.isNetworkAvailable(this)) {
			loadingDialog.show();
			String orderReceiveApi = AppConstants.apiBaseUrl
					+ "v2/order/receive";
			Map<String, String> orderReceiveParams = new HashMap<String, String>();
			orderReceiveParams.put("session_id", AppConstants.loginState.getToken());
			orderReceiveParams.put("platform", "android");
			orderReceiveParams.put("order_id", orderDetails.getOrder_id() + "");
			FormRequest orderReceiveRequest = new FormRequest(
					orderReceiveParams, orderReceiveApi,
					receiveOrderListener, errorListener);
			requestQueue.add(orderReceiveRequest);
		} else {
			showMessage(R.string.net_notice);
		}
	}

	/**
	 * Cancels the current order. Like receiveOrder, it shows the loading dialog only when a
	 * request is actually sent.
	 */
	private void cancelOrder() {
		if (Utils.isNetworkAvailable(this)) {
			loadingDialog.show();
			String cancelOrderApi = AppConstants.apiBaseUrl
					+ "v2/order/cancel_order";
			Map<String, String> cancelOrderParams = new HashMap<String, String>();
			cancelOrderParams.put("session_id", AppConstants.loginState.getToken());
			cancelOrderParams.put("platform", "android");
			cancelOrderParams.put("order_id", orderDetails.getOrder_id() + "");
			FormRequest cancelOrderRequest = new FormRequest(
					cancelOrderParams, cancelOrderApi,
					cancelOrderListener, errorListener);
			requestQueue.add(cancelOrderRequest);
		} else {
			showMessage(R.string.net_notice);
		}
	}

	/**
	 * Asks the server to create a payment for the order using the chosen payType. The reply goes
	 * to parsePayResult, which starts the payment flow.
	 */
	private void submitPayOrder(OrderDetailsBean orderDetailsBean) {
		if (Utils.isNetworkAvailable(this)) {
			String payOrderApi = AppConstants.apiBaseUrl + "v2/order/pay_order";
			Map<String, String> payOrderParams = new HashMap<String, String>();
			payOrderParams.put("session_id", AppConstants.loginState.getToken());
			payOrderParams.put("platform", "android");
			payOrderParams.put("order_id", orderDetailsBean.getOrder_id() + "");
			// If no radio has ever been checked, payType is null and the concatenation sends
			// "null"; onClick sends this request only when one of the radios is checked.
			payOrderParams.put("pay_type", payType + "");
			FormRequest payOrderRequest = new FormRequest(payOrderParams,
					payOrderApi, payOrderListener, errorListener);
			requestQueue.add(payOrderRequest);
		} else {
			showMessage(R.string.net_notice);
		}
	}

	/**
	 * Every view here is looked up from activity_order_pay_details. All of them must exist in that
	 * layout, or the casts and later calls will fail.
	 */
	private void initViews() {
		backImageView = (ImageView) findViewById(R.id.back_iv);
		orderStatusTextView = (TextView) findViewById(R.id.order_type_tv);
		orderIdTextView = (TextView) findViewById(R.id.order_id_tv);
		orderTimeTextView = (TextView) findViewById(R.id.order_time_tv);
		personTextView = (TextView) findViewById(R.id.tv_orderdetail_person);
		phoneTextView = (TextView) findViewById(R.id.tv_orderdetail_phone);
		shootTimeTextView = (TextView) findViewById(R.id.shoot_time_tv);
		addressTextView = (TextView) findViewById(R.id.address_tv);
		albumTextView = (TextView) findViewById(R.id.tv_orderdetail_album);
		getAddressTextView = (TextView) findViewById(R.id.tv_orderdetail_getaddress);
		priceTextView = (TextView) findViewById(R.id.price_tv);

		serviceImageView = (ImageView) findViewById(R.id.iv_orderdetail_service);
		serviceNameTextView = (TextView) findViewById(R.id.tv_orderdetail_service);
		moneyTextView = (TextView) findViewById(R.id.tv_orderdetail_money);
		serviceIntroduceTextView = (TextView) findViewById(R.id.tv_orderdetail_service_introduce);

		photographerImageView = (ImageView) findViewById(R.id.iv_orderdetail_photographer);
		photographerNameTextView = (TextView) findViewById(R.id.tv_orderdetail_photographer);
		photoIntroduceTextView = (TextView) findViewById(R.id.tv_orderdetail_photo_introduce);
		discountTextView = (TextView) findViewById(R.id.tv_common_discount);
		alipayRadio = (RadioButton) findViewById(R.id.zfb_rb);
		wxPayRadio = (RadioButton) findViewById(R.id.wx_rb);

		commentButton = (Button) findViewById(R.id.btn_orderdetail_docomment);
		cancelButton = (Button) findViewById(R.id.btn_orderdetail_cancel);
		payButton = (Button) findViewById(R.id.pay_btn);
		lookEmailButton = (Button) findViewById(R.id.btn_orderdetail_lookemail);
		sureGetEmailButton = (Button) findViewById(R.id.btn_sure_getemail);

		unpayLayout = (LinearLayout) findViewById(R.id.ll_orderdetail_unpay);
		uncommentLayout = (LinearLayout) findViewById(R.id.ll_orderdetail_uncomment);
		inServiceLayout = (LinearLayout) findViewById(R.id.ll_orderdetail_inservice);
		payWayLayout = (LinearLayout) findViewById(R.id.pay_way_layout);

		titleTextView = (TextView) findViewById(R.id.title_tv);
		titleTextView.setText("订单详情");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_orderdetail_cancel:
			// 取消订单
			cancelOrder();
			break;
		case R.id.tv_orderdetail_service_introduce:
			// Before details load, photographerItem and seriesItem are null; the resulting
			// exception is caught and ignored, so the tap simply does nothing.
			try {
				Intent serviceDetailIntent = new Intent(this,
						SelectSeriesActivity.class);
				serviceDetailIntent.putExtra("photoId", photographerItem.getId());
				serviceDetailIntent.putExtra("seriesId", seriesItem.getId());
				serviceDetailIntent.putExtra("title", seriesItem.getName());
				startActivity(serviceDetailIntent);
			} catch (Exception e) {

			}
			break;
		case R.id.btn_orderdetail_lookemail:
			Intent lookIntent = new Intent(this, LookEmailActivity.class);
			lookIntent.putExtra("order_id", orderDetails.getOrder_id());
			startActivity(lookIntent);
			break;
		case R.id.btn_sure_getemail:
			receiveOrder();
			break;
		case R.id.pay_btn:
			// When Utils.isClickable returns false, the tap is dropped and only logged, which
			// keeps a repeated tap from sending a second pay request.
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			// Both branches send the same request, because the chosen method travels in payType,
			// set when the radio was checked; this check only makes sure a method was picked.
			if (alipayRadio.isChecked()) {
				submitPayOrder(orderDetails);
			} else if (wxPayRadio.isChecked()) {
				submitPayOrder(orderDetails);
			} else {
				showMessage("请选择支付方式");
			}
			break;
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.btn_orderdetail_docomment:
			Intent commentIntent = new Intent(this, CommentActivity.class);
			commentIntent.putExtra("data", orderDetails.getOrder_id() + "");
			commentIntent.putExtra("select_key", 0);
			// Request code 200 is the one onActivityResult checks; when the comment screen returns
			// RESULT_OK, the order is reloaded.
			startActivityForResult(commentIntent, 200);
			break;
		case R.id.tv_orderdetail_photo_introduce:
			try {
				Intent photoDetailIntent = new Intent(this,
						PhotographerDetailActivity.class);
				photoDetailIntent.putExtra("select_key",
						photographerItem.getId());
				startActivity(photoDetailIntent);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked radio acts. Unchecking the other one fires this callback again
		// with isChecked false, and that call is ignored.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.zfb_rb:
				// The radios are kept mutually exclusive here by hand, so the one not chosen is
				// cleared.
				wxPayRadio.setChecked(false);
				payType = "ali_pay";
				break;
			case R.id.wx_rb:
				alipayRadio.setChecked(false);
				payType = "wx_pay";
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows the order's status, its fields and its action buttons. When called from
	 * parseOrderDetails, the bean's required fields have already been read, so the unguarded
	 * getters are non-null. Setting the default pay radio here also sets payType through
	 * onCheckedChanged.
	 */
	private void bindOrderDetails(OrderDetailsBean orderDetailsBean) {
		orderStatus = orderDetailsBean.getOrder_status();
		// E.g. "待支付" shows the unpaid layout and the pay method row; any status other than the
		// three listed hides all four layouts.
		if (TextUtils.equals(orderStatus, "待评价")) {
			showStatusLayout(uncommentLayout);
		} else if(TextUtils.equals(orderStatus, "待支付")){
			showStatusLayout(unpayLayout);
			payWayLayout.setVisibility(View.VISIBLE);
		}else if(TextUtils.equals(orderStatus, "待收货")){
			showStatusLayout(inServiceLayout);
		}else{
			showStatusLayout(null);
		}
		orderStatusTextView.setText(orderDetailsBean.getOrder_status());
		orderIdTextView.setText(orderDetailsBean.getOrder_num());
		orderTimeTextView.setText(orderDetailsBean.getCreat_time());
		shootTimeTextView.setText("预约时间:  " + orderDetailsBean.getService_time());
		personTextView.setText("联系人:  " + orderDetailsBean.getContact_name());
		phoneTextView
				.setText("联系方式:  " + orderDetailsBean.getContact_mobile());
		// 收货地址
		if (orderDetailsBean.getAddressBean() != null) {
			getAddressTextView
					.setText("收获地址:  "
							+ orderDetailsBean.getAddressBean()
									.getAddress_general() + "("
							+ orderDetailsBean.getAddressBean()
									.getAddress_detail() + ")");
		} else {
			getAddressTextView.setText("收获地址: 无收获地址");
		}
		// 实拍地址
		if (orderDetailsBean.getSceneBean() != null) {
			// Unlike the receiving address and album, this has no else branch, so a reload without
			// scene_detail leaves the earlier text in place.
			addressTextView
					.setText("预约地点:  "
							+ orderDetailsBean.getSceneBean()
									.getOutdoor_scene_name()
							+ "("
							+ orderDetailsBean.getSceneBean()
									.getOutdoor_scene_detail() + ")");
		}
		// 相册
		if (orderDetailsBean.getAlbumBean() != null) {
			albumTextView.setText("相册:  "
					+ orderDetailsBean.getAlbumBean().getAlbum_name() + "x"
					+ orderDetailsBean.getAlbumBean().getAlbum_max_cnt());
		} else {
			albumTextView.setText("相册:  无相册");
		}
		priceTextView.setText("总金额:  " + orderDetailsBean.getTotal_price());
		// 服务包
		seriesItem = orderDetailsBean.getSeriesBean();
		if (seriesItem != null) {
			serviceNameTextView
					.setText(orderDetailsBean.getSeriesBean().getName());
			moneyTextView.setText("金额: "
					+ orderDetailsBean.getSeriesBean().getPrice());
			// 加载图片
			bitmapUtils.display(serviceImageView, seriesItem.getIcon(),
					bitmapDisplayConfig);
		}
		if (orderDetailsBean.getCouponBean() != null) {
			// 显示优惠卷
			discountTextView.setText(orderDetailsBean.getCouponBean()
					.getCoupon_price() + "元优惠券");
		}

		// 默认选择支付方式
		if (orderDetailsBean.getPay_type().equals("微信支付")) {
			// A pay_type matching neither string checks no radio, so payType keeps its earlier
			// value.
			wxPayRadio.setChecked(true);
		} else if (orderDetailsBean.getPay_type().equals("支付宝支付")) {
			alipayRadio.setChecked(true);
		}
		payButton.setText("去付款(" + orderDetailsBean.getTotal_price() + "元)");
		// 摄影师信息
		photographerItem = orderDetailsBean.getPhotoBean();
		if (photographerItem != null) {
			photographerNameTextView.setText(photographerItem.getNick());
			bitmapUtils.display(photographerImageView,
					photographerItem.getMiniature_url(),
					bitmapDisplayConfig);
		}
	}

	/**
	 * Hides all four status layouts, including the pay method row, and then shows only the one
	 * passed in; null leaves all four hidden. The caller must make payWayLayout visible again
	 * after this call.
	 */
	private void showStatusLayout(LinearLayout layout) {
		unpayLayout.setVisibility(View.GONE);
		uncommentLayout.setVisibility(View.GONE);
		inServiceLayout.setVisibility(View.GONE);
		payWayLayout.setVisibility(View.GONE);
		if (layout != null) {
			layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the comment screen is started for a result, with code 200, so this reload runs
		// after a comment has been sent successfully.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			loadOrderDetails();
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate. Stopping the queue halts its dispatch threads,
		// so pending responses are not delivered to a finished activity.
		unregisterReceiver(payReceiver);
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onPayResult() {
		this.finish();
	}

	/**
	 * "0" starts Alipay; any other value starts WeChat Pay, whose config must then be present in
	 * payOrderBean, or a NullPointerException follows.
	 */
	public void startPay(String payWay, PayOrderBean payOrderBean) {
		if (payWay.equals("0")) {
			final AlipayConfBean alipayConf = payOrderBean.getAlipay_conf();
			AlipayPayRunnable alipayRunnable = new AlipayPayRunnable(this,
					alipayConf);
			// The Alipay work runs on its own new thread, so it stays off the main thread.
			new Thread(alipayRunnable).start();
		} else {
			// Copies the server-signed fields onto a PayReq one-for-one and sends them unchanged
			// through wxApi, so any field the server left empty goes out empty.
			WxConfBean wxConf = payOrderBean.getWx_conf();
			PayReq request = new PayReq();
			request.appId = wxConf.getApp_id();
			request.partnerId = wxConf.getPartner_id();
			request.prepayId = wxConf.getPrepay_id();
			request.packageValue = wxConf.getPackagename();
			request.nonceStr = wxConf.getNonce_str();
			request.timeStamp = wxConf.getTimestamp();
			request.sign = wxConf.getSign();
			LogUtils.d("pb", "调起微信支付");
			wxApi.sendReq(request);

		}
	}

}
