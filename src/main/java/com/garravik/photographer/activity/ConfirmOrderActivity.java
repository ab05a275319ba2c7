/*
 * Shows the details of an order that has already been created and lets the user pay for it by one
 * of two methods. Tapping confirm calls startPay, which queues a GET to orderToPay carrying the
 * order number, login credentials and pay type. handlePrepayResponse reads the server's signature
 * and pay type and hands them to launchPayment, which either runs AlipayRunnable on a new thread
 * or sends a WeChat PayReq. A WxPayReceiver registered in onCreate holds this activity as its
 * PayResultListener, and onPayResult closes the screen. reserveInfo and seriesBean must be set
 * before initViews runs, because every view is filled from them.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.ReserveInfoBean;
import com.garravik.photographer.bean.SeriesBean;
import com.garravik.photographer.bean.WxPayBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.receiver.PayResultListener;
import com.garravik.photographer.receiver.WxPayReceiver;
import com.garravik.photographer.utils.ImageUtils;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 确认订单、支付界面
 *
 */

public class ConfirmOrderActivity extends SuperActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, PayResultListener{

	private ImageView backView;
	private TextView titleView;// 标题
	private TextView phoneView;// 手机号码
	private TextView shootTimeView;// 拍摄时间
	private TextView addressView;// 拍摄地址
	private ImageView coverImageView;// 封面图片
	private TextView contentView;// 订单内容
	private TextView currPriceView;// 现价
	private TextView oldPriceView;// 原价
	private Button serviceButton;// 了解服务
	private ImageView photographerImageView;// 摄影师头像
	private TextView nameView;// 摄影师姓名
	private Button photographerButton;// 摄影师介绍
	private RadioButton alipayRadio;// 支付宝
	private RadioButton wxRadio;// 微信
	/**
	 * Disabled by startPay as soon as a request is queued, so further taps cannot queue a second
	 * orderToPay call for the same order.
	 */
	Button confirmButton;// 确认按钮
	
	private SeriesBean seriesBean;// 当前选中的套系
	/**
	 * Order details built by ReserveActivity, including the order_no the server assigned there;
	 * startPay uses that number to identify the order being paid.
	 */
	private ReserveInfoBean reserveInfo;
	
	LodingDialog loadingDialog;
	private IWXAPI wxApi;// 微信
	private WxPayReceiver payReceiver;// 微信支付广播
	private DisplayImageOptions imageOptions;// 加载图片配置
	private RequestQueue requestQueue;
	PayResultHandler orderHelper;
	
	/**
	 * Built when the field is initialised with this activity, so the orderToPay request in
	 * startPay reports back to this instance.
	 */
	private Response.Listener<String> responseListener = new OrderResponseListener(this);

	private Response.ErrorListener errorListener = new OrderErrorListener(this);

	/**
	 * The keys match those ReserveActivity puts on its intent; a restored instance reads different
	 * keys ("infoBean") in onCreate instead.
	 */
	private void readIntentExtras() {
		this.reserveInfo = (ReserveInfoBean) getIntent().getSerializableExtra("select_key");
		this.seriesBean = (SeriesBean) getIntent().getSerializableExtra("seriesBean");
	}
	
	/**
	 * Maps meal ids in groups of three to a cover drawable: "5" falls into the 4–6 group and shows
	 * my_2. Ids outside 1–15 leave the layout's own image. The id must parse as an integer, or
	 * Integer.valueOf throws.
	 */
	private void setCoverByMealId(String mealId) {
		switch (Integer.valueOf(mealId)) {
		case 1:
		case 2:
		case 3:
			this.coverImageView.setImageResource(R.drawable.xsr_2);
			break;
		case 4:
		case 5:
		case 6:
			this.coverImageView.setImageResource(R.drawable.my_2);
			break;
		case 7:
		case 8:
		case 9:
			this.coverImageView.setImageResource(R.drawable.bt_2);
			break;
		case 10:
		case 11:
		case 12:
			this.coverImageView.setImageResource(R.drawable.zs_2);
			break;
		case 13:
		case 14:
		case 15:
			this.coverImageView.setImageResource(R.drawable.wp_2);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads reserveInfo, seriesBean and imageOptions, so onCreate must set all three before
	 * calling this.
	 */
	private void initViews() {
		this.backView = (ImageView) findViewById(R.id.back_iv);
		this.backView.setOnClickListener(this);
		this.titleView = (TextView) findViewById(R.id.title_tv);
		this.titleView.setText("确认订单");
		this.phoneView = (TextView) findViewById(R.id.phone_tv);
		this.phoneView.setText(AppConstants.loginState.getPhone());
		this.shootTimeView = (TextView) findViewById(R.id.shoot_time_tv);
		// Shows the shooting date followed by the morning/afternoon label, separated by a space.
		this.shootTimeView.setText(this.reserveInfo.getShooting_time() + " "+ this.reserveInfo.getAmOrPm());
		this.addressView = (TextView) findViewById(R.id.address_tv);
		this.addressView.setText(this.reserveInfo.getShooting_address());
		// 封面
		this.coverImageView = (ImageView) findViewById(R.id.cus_pic_iv);
		setCoverByMealId(this.seriesBean.getMeal_id());
		// 套系说明
		this.contentView = (TextView) findViewById(R.id.content_tv);
		this.contentView.setText(this.reserveInfo.getOrder_content());
		// 现价
		this.currPriceView = (TextView) findViewById(R.id.curr_price_tv);
		this.currPriceView.setText("￥" + this.reserveInfo.getOrder_amount());
		// 原价加删除线
		this.oldPriceView = (TextView) findViewById(R.id.old_price_tv);
		// Only the strike-through flag is set here; the old price text itself comes from the
		// layout.
		this.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// 摄影师头像和姓名
		this.photographerImageView = (ImageView) findViewById(R.id.pic_iv);
		this.nameView = (TextView) findViewById(R.id.name_tv);
		this.nameView.setText(this.reserveInfo.getPhotographer_name());
		// 显示头像
		ImageLoader.getInstance().displayImage(
				this.reserveInfo.getPhotographer_img(),
				this.photographerImageView, this.imageOptions);
		// 了解当前套系
		this.serviceButton = (Button) findViewById(R.id.service_btn);
		this.serviceButton.setOnClickListener(this);
		// 摄影师介绍
		this.photographerButton = (Button) findViewById(R.id.photographer_btn);
		this.photographerButton.setOnClickListener(this);
		// 支付方式选择
		this.alipayRadio = (RadioButton) findViewById(R.id.zfb_rb);
		this.alipayRadio.setOnCheckedChangeListener(this);
		this.wxRadio = (RadioButton) findViewById(R.id.wx_rb);
		this.wxRadio.setOnCheckedChangeListener(this);
		// 确认支付按钮
		this.confirmButton = (Button) findViewById(R.id.confirm_btn);
		this.confirmButton.setOnClickListener(this);
		// Set only after both listeners are attached, so onCheckedChanged runs and leaves the
		// WeChat radio unchecked, making the first method the default.
		this.alipayRadio.setChecked(true);
	}
	
	/**
	 * payType is "0" for the first radio and "1" for WeChat. With no network, or with "1" and
	 * WeChat not installed, only a message is shown and no request is made.
	 */
	private void startPay(String payType) {
		if (Utils.isNetworkAvailable(this)) {
			if (payType.equals("1") && !wxApi.isWXAppInstalled()) {
				showMessage(R.string.no_install_wx);
			} else {
				loadingDialog.show();
				String url = AppConstants.apiBaseUrl + "orderToPay?order_no=" 
						+ reserveInfo.getOrder_no() + "&user_id=" + AppConstants.loginState.getUserID()
						+ "&token=" + AppConstants.loginState.getToken() + "&pay_type=" + payType;
				StringRequest request = new StringRequest(url, responseListener, errorListener);
				// Disabled before the request is queued; this method itself never re-enables the
				// button.
				this.confirmButton.setEnabled(false);
				requestQueue.add(request);
			}
		} else {
			showMessage(R.string.net_notice);
		}
	}
	
	/**
	 * A state of 1 passes data.service_sign and data.pay_type to launchPayment, so the method
	 * actually launched follows the server's pay_type rather than the radio. A state of 2 logs the
	 * user out and shows info, and any other state only shows info. Malformed JSON, missing keys,
	 * or a Gson error inside launchPayment are all caught here and only printed.
	 */
	final void handlePrepayResponse(final String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			if (state == 1) {
				JSONObject payObject = jsonObject.getJSONObject("data");
				String orderSign = payObject.optString("service_sign");
				String payType = payObject.optString("pay_type");
				launchPayment(orderSign, payType);
				LogUtils.d("pb", "服务器签名 : " + orderSign);
			} else if (state == 2) {
				Utils.logout(this);
				showMessage(info);
			} else {
				showMessage(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		// A fresh start reads the intent; after recreation the bundle written by
		// onSaveInstanceState supplies the same two beans.
		if (savedInstanceState == null) {
			this.readIntentExtras();
		} else {
			this.reserveInfo = (ReserveInfoBean) savedInstanceState.getSerializable("infoBean");
			this.seriesBean = (SeriesBean) savedInstanceState.getSerializable("seriesBean");
		}
		// createWXAPI and registerApp must use the same app id; wxApi is needed later by startPay
		// and launchPayment.
		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		this.wxApi.registerApp("YOUR_WX_APP_ID");
		this.requestQueue = Volley.newRequestQueue(this);
		this.loadingDialog = new LodingDialog(this);
		// 显示图片
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		this.imageOptions = ImageUtils.getImageOptions(R.drawable.header_gray_default);
		this.orderHelper = new PayResultHandler(this);
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or the
		// receiver outlives the activity.
		this.payReceiver = new WxPayReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppConstants.wxPaySuccessAction);
		this.registerReceiver(this.payReceiver, intentFilter);
		this.initViews();
	}
	
	@Override
	protected void onDestroy() {
		this.unregisterReceiver(this.payReceiver);
		// Stopping the queue keeps pending responses from being handled after the activity is
		// gone.
		this.requestQueue.stop();
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("infoBean", this.reserveInfo);
		outState.putSerializable("seriesBean", this.seriesBean);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPayResult() {
		this.finish();
	}
	
	/**
	 * With "0", responseString goes to AlipayRunnable on a new Thread, off the UI thread.
	 * Otherwise it is parsed as JSON into WxPayBean, and its fields are copied into a PayReq.
	 */
	public void launchPayment(final String responseString, final String payType) {
		if (payType.equals("0")) {
			AlipayRunnable alipayRunnable = new AlipayRunnable(this, responseString);
			Thread payThread = new Thread(alipayRunnable);
			payThread.start();
		} else {
			Gson gson = new Gson();
			WxPayBean wxPayBean = gson.fromJson(responseString, WxPayBean.class);
			PayReq request = new PayReq();
			request.appId = wxPayBean.getAppId();
			request.partnerId = wxPayBean.getPartnerId();
			request.prepayId = wxPayBean.getPrepayId();
			// packageValue is derived from the prepay id; for example, a prepayId of "abc" gives
			// "prepay_id=abc".
			request.packageValue = "prepay_id=" + wxPayBean.getPrepayId(); 
			request.nonceStr = wxPayBean.getNonceStr();
			request.timeStamp = wxPayBean.getTimeStamp();
			request.sign = wxPayBean.getSign();
			LogUtils.d("pb", "调起微信支付");
			wxApi.sendReq(request);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.zfb_rb:
				this.wxRadio.setChecked(false);
				break;
			case R.id.wx_rb:
				this.alipayRadio.setChecked(false);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:// 确认支付
			// A tap that Utils.isClickable rejects is dropped, with only a log entry.
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				break;
			} else {
				if (this.alipayRadio.isChecked()) {
					// 先由服务器获取支付签名
					startPay("0");
				} else if (this.wxRadio.isChecked()) {
					startPay("1");
				} else {
					// Reached only when neither radio is checked.
					showMessage("请选择支付方式");
				}
			}
			break;
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.service_btn:// 了解当前套系
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				break;
			} else {
				Intent mealServiceIntent = new Intent(this, WebActivity.class);
				mealServiceIntent.putExtra("select_key", "套系介绍");
				// The page for the chosen package is addressed by the meal id from seriesBean.
				mealServiceIntent.putExtra("data", AppConstants.apiBaseUrl + "mealServiceInfo?mealId=" 
						+ this.seriesBean.getMeal_id());
				this.startActivity(mealServiceIntent);
			}
			break;
		case R.id.photographer_btn:// 点击了解摄影师
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				break;
			} else {
				Intent photographerServiceIntent = new Intent(this, ServeInfoActivity.class);
				photographerServiceIntent.putExtra("select_key", "摄影师介绍");
				// serviceInfo was copied from the photographer details when ReserveActivity built
				// the order.
				photographerServiceIntent.putExtra("data", this.reserveInfo.getServiceInfo());
				this.startActivity(photographerServiceIntent);
			}
			break;
		default:
			break;
		}
	}

}
