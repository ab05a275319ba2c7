/*
 * Collects a booking for one photographer and package, creates the order on the server, then hands
 * off to ConfirmOrderActivity for payment. Time, birthday and address come from child activities
 * started for result with codes 100, 102 and 103. Sex is chosen in a dialog that feeds
 * onActivityResult with code 101, so every choice is stored through the same path.
 * validateAndSubmit checks the stored choices, builds a ReserveInfoBean and calls submitOrder.
 * When the server confirms, handleOrderResponse adds order_no to that bean, starts
 * ConfirmOrderActivity with it and the SeriesBean, and finishes this screen. amount starts at the
 * meal price, and onCheckedChanged adds or removes the album price.
 */
package com.garravik.photographer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.DatePackerBean;
import com.garravik.photographer.bean.PhotographerDetailsBean;
import com.garravik.photographer.bean.ReserveInfoBean;
import com.garravik.photographer.bean.SeriesBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 预约摄影活动
 *
 */

public class ReserveActivity extends SuperActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private RequestQueue requestQueue;
	private ImageView backView;
	private TextView titleView;
	private TextView timeView;// 拍摄时间
	private TextView addressView;// 摄影地点
	private EditText nameEdit;// 顾客姓名
	private TextView sexView;// 顾客性别
	private TextView birthdayView;// 顾客生日
	private CheckBox albumCheckBox;// 是否添加相册
	private TextView albumPriceView;// 相册价格
	private TextView priceView;// 摄影价格
	LodingDialog loadingDialog;// 加载对话框
	Button confirmButton;// 确认
	private SeriesBean seriesBean;// 传递过来的套系信息

	/**
	 * Arrives on the intent under "select_key"; it is sent to DatePackerActivity and submitted as
	 * photographer_id.
	 */
	private String photographerId;// 摄影师ID
	private String mealPrice;// 套系价格
	private String albumPrice;// 相册价格
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 日期格式
	private PhotographerDetailsBean photographerDetails;// 摄影师详细信息
	/**
	 * datePacker, address, sex and birthday stay null until the user picks them, and
	 * validateAndSubmit relies on exactly those null checks.
	 */
	private DatePackerBean datePacker;// 拍摄时间
	private String address;// 拍摄地点
	/**
	 * Stored as "0" when "男" is chosen and "1" otherwise, and submitted as user_genter.
	 */
	private String sex;// 顾客性别
	private String birthday;// 出生日期
	/**
	 * Holds the running total as a double and is sent as String.valueOf(amount); 349 becomes
	 * "349.0".
	 */
	private double amount;// 总价
	/**
	 * Kept so handleOrderResponse can add the server's order_no to the same bean that was
	 * submitted.
	 */
	private ReserveInfoBean reserveInfo;

	private Response.Listener<String> responseListener = new ReserveResponseListener(
			this);
	private Response.ErrorListener errorListener = new ReserveErrorListener(
			this);

	/**
	 * mealPrice is not read here; onCreate derives it from seriesBean on every start.
	 */
	private void readIntentExtras() {
		this.photographerId = this.getIntent().getStringExtra("select_key");
		this.photographerDetails = (PhotographerDetailsBean) this.getIntent()
				.getSerializableExtra("data");
		this.albumPrice = this.getIntent().getStringExtra("album_price");
		this.seriesBean = (SeriesBean) this.getIntent().getSerializableExtra(
				"seriesBean");
	}

	/**
	 * Sends the order as a form request to addOrder. pay_type is fixed at "0" here, and the user
	 * picks the actual method on the next screen.
	 */
	private void submitOrder(ReserveInfoBean reserveInfo) {
		if (Utils.isNetworkAvailable(this)) {
			this.loadingDialog.show();
			Map<String, String> params = new HashMap<String, String>();
			String url = AppConstants.apiBaseUrl + "addOrder";
			params.put("token", AppConstants.loginState.getToken());
			params.put("user_id", AppConstants.loginState.getUserID());
			params.put("photographer_id", reserveInfo.getPhotographer_id());
			params.put("shooting_time", reserveInfo.getShooting_time());
			params.put("am", reserveInfo.getAm());
			params.put("pm", reserveInfo.getPm());
			params.put("shooting_address", reserveInfo.getShooting_address());
			params.put("user_name", reserveInfo.getUser_name());
			params.put("user_genter", reserveInfo.getUser_genter());
			params.put("user_birthday", reserveInfo.getUser_birthday());
			params.put("order_amount", reserveInfo.getOrder_amount());
			// meal_id comes from seriesBean, since ReserveInfoBean carries no meal id.
			params.put("meal_id", this.seriesBean.getMeal_id());
			LogUtils.d("pb", "选择的套系名称： " + this.seriesBean.getMeal_name());
			LogUtils.d("pb", "选择的套系Id： " + this.seriesBean.getMeal_id());
			params.put("order_content", reserveInfo.getOrder_content());
			params.put("order_album", reserveInfo.getOrder_album());
			// 默认选择支付宝支付
			params.put("pay_type", "0");
			FormRequest request = new FormRequest(params, url,
					responseListener, errorListener);
			this.requestQueue.add(request);
			// Disabled after queueing so repeated taps cannot create a second order while this one
			// is pending.
			this.confirmButton.setEnabled(false);
		} else {
			showMessage(R.string.net_notice);
		}
	}

	private void initViews() {
		this.backView = (ImageView) findViewById(R.id.back_iv);
		this.backView.setOnClickListener(this);
		this.titleView = (TextView) findViewById(R.id.title_tv);
		this.titleView.setText("预约摄影");
		// 摄影时间设置
		this.timeView = (TextView) findViewById(R.id.time_tv);
		this.timeView.setOnClickListener(this);
		// 顾客姓名
		this.nameEdit = (EditText) findViewById(R.id.cus_name_et);
		// 性别选择的监听
		this.sexView = (TextView) findViewById(R.id.cus_sex_tv);
		this.sexView.setOnClickListener(this);
		this.birthdayView = (TextView) findViewById(R.id.cus_birthday_tv);
		this.birthdayView.setOnClickListener(this);
		// 地址选择监听
		this.addressView = (TextView) findViewById(R.id.address_tv);
		this.addressView.setOnClickListener(this);
		// 是否购买精选相册
		this.albumCheckBox = (CheckBox) findViewById(R.id.buy_album_rb);
		this.albumCheckBox.setOnCheckedChangeListener(this);
		this.albumPriceView = (TextView) findViewById(R.id.album_price_tv);
		this.albumPriceView.setText("￥" + albumPrice);
		// 订单价格
		this.priceView = (TextView) findViewById(R.id.price_tv);
		this.priceView.setText("￥" + this.mealPrice);
		this.confirmButton = (Button) findViewById(R.id.confirm_btn);
		this.confirmButton.setOnClickListener(this);
	}

	/**
	 * Has the same shape as the payment reply: state 1 carries data.order_no, state 2 logs the
	 * user out, and any other state only shows info. Finishing after startActivity means Back from
	 * the confirm screen does not return here. Any JSON error is caught and only printed.
	 */
	final void handleOrderResponse(final String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			if (state == 1) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				String orderNo = dataObject.getString("order_no");
				// this.reserveInfo is non-null here because validateAndSubmit assigns it before
				// calling submitOrder.
				this.reserveInfo.setOrder_no(orderNo);
				Intent intent = new Intent(this, ConfirmOrderActivity.class);
				intent.putExtra("select_key", this.reserveInfo);
				intent.putExtra("seriesBean", this.seriesBean);
				this.startActivity(intent);
				this.finish();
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

	/**
	 * Checks the fields in a fixed order and shows a message for the first one missing. Only when
	 * every field is present does it build the bean and submit.
	 */
	private void validateAndSubmit() {
		if (this.datePacker == null) {
			showMessage("请选择摄影时间");
		} else if (this.address == null) {
			showMessage("请选择摄影地址");
		} else if (this.nameEdit.getText().toString().equals("")) {
			showMessage("请输入姓名");
		} else if (this.sex == null) {
			showMessage("请选择性别");
		} else if (this.birthday == null) {
			showMessage("请选择生日");
		} else {
			ReserveInfoBean reserveInfo = new ReserveInfoBean();
			// 上下午
			reserveInfo.setAm(this.datePacker.getCall_am());
			// 上下午
			reserveInfo.setPm(this.datePacker.getCall_pm());
			// 摄影地址
			reserveInfo.setShooting_address(this.address);
			// 拍摄日期
			reserveInfo.setShooting_time(this.datePacker.getCall_date());
			// 摄影师Id
			reserveInfo.setPhotographer_id(this.photographerId);
			// 摄影师图像
			reserveInfo.setPhotographer_img(this.photographerDetails
					.getMiniature_url());
			// 摄影师名字
			reserveInfo.setPhotographer_name(this.photographerDetails
					.getNick());
			// 客户名字
			reserveInfo.setUser_name(this.nameEdit.getText().toString().trim());
			// 出生日期
			reserveInfo.setUser_birthday(this.birthday);
			// 性别
			reserveInfo.setUser_genter(this.sex);
			// 订单总价
			reserveInfo.setOrder_amount(String.valueOf(this.amount));
			// 是否购买相册
			reserveInfo.setOrder_album(albumCheckBox.isChecked() ? "1" : "0");
			reserveInfo.setOrder_content(this.seriesBean.getMeal_name() + "上门拍摄");
			reserveInfo.setServiceInfo(this.photographerDetails
					.getPhotographer_info());
			// Stored before submitting so the response handler can complete the same bean.
			this.reserveInfo = reserveInfo;
			this.submitOrder(reserveInfo);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For code 100, a select_key of 0 means morning, giving am "1", pm "0" and the morning
		// label. Any other value, such as 1, gives am "0", pm "1" and the afternoon label.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			int result = data.getIntExtra("select_key", 0);
			this.datePacker = (DatePackerBean) data
					.getSerializableExtra("data");
			if (result == 0) {
				this.datePacker.setCall_am("1");
				this.datePacker.setCall_pm("0");
				this.timeView.setText(this.datePacker.getCall_date() + " 上午");
			} else {
				this.datePacker.setCall_am("0");
				this.datePacker.setCall_pm("1");
				this.timeView.setText(this.datePacker.getCall_date() + " 下午");
			}
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// "男" maps to "0"; every other choice, including "女", maps to "1".
			String result = data.getStringExtra("select_key");
			if (result.equals("男")) {
				this.sex = "0";
			} else {
				this.sex = "1";
			}
			this.sexView.setText(result);
		} else if (requestCode == 102 && resultCode == RESULT_OK) {
			String result = data.getStringExtra("select_key");
			// The birthday string is stored and shown exactly as BirthdayPackerActivity returns
			// it.
			this.birthday = result;
			this.birthdayView.setText(result);
		} else if (requestCode == 103 && resultCode == RESULT_OK) {
			// The address arrives under "generalAddress" rather than the "select_key" used by the
			// other results.
			String result = data.getStringExtra("generalAddress");
			this.address = result;
			this.addressView.setText(result);
		}
	}

	/**
	 * Ticked, the total is album plus meal price: "50" and "299" give 349.0, shown as "￥349.0".
	 * Unticked, it drops back to the meal price alone. If either price is null or not numeric, the
	 * exception is caught and amount and the label keep their previous values.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.albumPriceView.setTextColor(resources.getColor(R.color.font_color_orange));
			try {
				this.amount = (0.00 + Double.valueOf(this.albumPrice))
						+ (0.00 + Double.valueOf(this.mealPrice));
				this.priceView.setText("￥" + this.amount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			this.albumPriceView.setTextColor(resources.getColor(R.color.font_color_gray));
			try {
				this.amount = (0.00 + Double.valueOf(this.mealPrice));
				this.priceView.setText("￥" + this.amount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.confirm_btn:// 开始预约
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				break;
			} else {
				this.validateAndSubmit();
			}
			break;
		case R.id.address_tv:// 地址
			// Request code 103 is matched in onActivityResult, which reads "generalAddress" from
			// the result.
			intent = new Intent(this, SelectAddressActivity.class);
			this.startActivityForResult(intent, 103);
			break;
		case R.id.time_tv:// 时间
			intent = new Intent(this, DatePackerActivity.class);
			intent.putExtra("select_key", this.photographerId);
			// Passes the current selection, which is null before the first pick, so the picker can
			// show it.
			intent.putExtra("data", this.datePacker);
			this.startActivityForResult(intent, 100);
			break;
		case R.id.cus_sex_tv:// 性别
			final String[] sexes = { "男", "女" };
			new AlertDialog.Builder(this).setItems(sexes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Calls onActivityResult directly with code 101, so a dialog choice follows
					// the same path as a child activity's result.
					onActivityResult(101, RESULT_OK, new Intent().putExtra("select_key", sexes[which]));
				}
			}).show();
			break;
		case R.id.cus_birthday_tv:// 生日
			intent = new Intent(this, BirthdayPackerActivity.class);
			// Passes today's date in yyyy-MM-dd form to the birthday picker.
			String dateString = this.dateFormat.format(new Date());
			intent.putExtra("select_key", dateString);
			this.startActivityForResult(intent, 102);
			break;
		case R.id.back_iv:// 返回
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve);
		if (savedInstanceState == null) {
			this.readIntentExtras();
		} else {
			// A restored instance reads the keys written by onSaveInstanceState, which differ from
			// the intent keys ("photographer_id", "bean").
			this.photographerId = savedInstanceState
					.getString("photographer_id");
			this.photographerDetails = (PhotographerDetailsBean) savedInstanceState
					.getSerializable("bean");
			this.albumPrice = savedInstanceState.getString("album_price");
			this.seriesBean = (SeriesBean) savedInstanceState
					.getSerializable("seriesBean");
		}
		// seriesBean must be non-null by this point. If the price does not parse, amount stays 0.0
		// and the error is only printed.
		this.mealPrice = seriesBean.getMeal_price();
		try {
			this.amount = (0.00 + Double.valueOf(this.mealPrice));
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.loadingDialog = new LodingDialog(this);
		this.requestQueue = Volley.newRequestQueue(this);
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue keeps a late addOrder response from being handled after the activity
		// is destroyed.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("photographer_id", this.photographerId);
		outState.putSerializable("bean", this.photographerDetails);
		outState.putString("album_price", this.albumPrice);
		outState.putSerializable("seriesBean", this.seriesBean);
		super.onSaveInstanceState(outState);
	}

}
