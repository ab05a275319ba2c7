/*
 * Shows the member's coupons in a pull-to-refresh list and lets the user redeem a code for another
 * coupon. onCreate builds a Volley queue, wires the views, then asks for page 0; pulling down asks
 * for page 0 again and pulling up asks for pageIndex + 1, each request carrying its own response
 * listener. parseCouponList turns a response into CouponItemBean objects and, depending on the
 * PullMode it is given, either replaces or extends the coupons list the adapter holds. A
 * successful redemption asks for the first page again so the list is rebuilt from the server.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.DiscountListAdapter;
import com.garravik.photographer.bean.CouponItemBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.fragment.WorksLibraryFragment.PullMode;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshBase.Mode;
import com.garravik.photographer.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来实现优惠券列表中的一些交互事件
 * 
 */
public class SelectDiscountActivity extends SuperActivity implements
		View.OnClickListener, OnRefreshListener<ListView> {
	/**
	 * Created in onCreate and stopped in onDestroy; every list and redemption request goes through
	 * this one queue.
	 */
	private RequestQueue requestQueue;
	// 优惠券列表
	private ArrayList<CouponItemBean> coupons = new ArrayList<CouponItemBean>();
	// 请求第一页优惠券的响应监听
	private Response.Listener<String> firstPageListener = new SelectDiscountDownRefreshListener(this);
	// 请求下一页优惠券的响应监听
	private Response.Listener<String> nextPageListener = new SelectDiscountUpRefreshListener(this);
	// 请求优惠券的错误监听
	private Response.ErrorListener errorListener = new SelectDiscountErrorListener(this);
	// 请求优惠券页号
	private int pageIndex = 0;
	// 请求兑换优惠券的响应监听
	private Response.Listener<String> exchangeListener = new SelectDiscountResponseListener(this);
	// 返回按钮
	private ImageView backButton;
	// 输入兑换码面板
	private EditText codeInput;
	// 确定按钮
	private TextView exchangeButton;
	// 优惠券列表
	PullToRefreshListView couponList;
	// 优惠券列表适配器
	private DiscountListAdapter adapter;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_discountlist_back);
		codeInput = (EditText) findViewById(R.id.et_discountlist_code);
		exchangeButton = (TextView) findViewById(R.id.tv_discountlist_exchange);
		couponList = (PullToRefreshListView) findViewById(R.id.lv_discountlist_coupons);
		// BOTH enables both gestures, so the list calls onPullDownToRefresh and onPullUpToRefresh
		// on this activity.
		couponList.setMode(Mode.BOTH);
		couponList.setOnRefreshListener(this);
		RefreshViewUilts.setRefresh(couponList);
		adapter = new DiscountListAdapter(this);
		// The adapter receives the same list object that parseCouponList later clears and appends
		// to.
		adapter.setCoupons(coupons);
		couponList.setAdapter(adapter);
	}

	/**
	 * 发送优惠券列表请求
	 * 
	 * @param listener
	 *            优惠券列表请求监听
	 * @param pageIndex
	 *            page index
	 */
	private void requestCoupons(Response.Listener<String> listener, int pageIndex) {
		// When offline, no request is queued and only the toast is shown.
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/member/coupon_list";
			Map<String, String> data = new HashMap<String, String>();
			data.put("session_id", AppConstants.loginState.getToken());
			data.put("platform", "android");
			// The page number travels as decimal text, so page 2 is sent as "2".
			data.put("page_index", String.valueOf(pageIndex));
			// The same errorListener serves every list page and the redemption request.
			FormRequest request = new FormRequest(data, url, listener,
					errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * 解析返回的优惠券数据
	 * 
	 * @param result
	 *            返回的数据
	 * @param mode
	 *            是上拉刷新, 还是下拉刷新
	 */
	void parseCouponList(String result,PullMode mode) {
		try {
			JSONObject jsobject = new JSONObject(result);
			// getString throws if either key is missing; the catch below then swallows it, so the
			// list stays as it was and no toast appears.
			String statusCode = jsobject.getString("statusCode");
			String statusMsg = jsobject.getString("statusMsg");
			// The status is compared as text; only the exact string "200" counts as success.
			if (TextUtils.equals(statusCode, "200")) {
				JSONArray array = jsobject.getJSONArray("data");
				ArrayList<CouponItemBean> list = new ArrayList<CouponItemBean>();
				for (int i = 0; i < array.length(); i++) {
					CouponItemBean bean = new CouponItemBean();
					JSONObject jsCoupon = array.getJSONObject(i);
					// These keys are required: one coupon without them throws, and the whole page
					// is dropped before anything is added.
					bean.setCoupon_id(jsCoupon.getLong("coupon_id"));
					bean.setCoupon_price(jsCoupon.getString("coupon_price"));
					bean.setCoupon_left_time(jsCoupon
							.getString("coupon_left_time"));
					bean.setCoupon_name(jsCoupon.getString("coupon_name"));
					bean.setType(jsCoupon.getString("type"));
					// The two date fields are optional; when absent, the bean's start or end time
					// is simply not set.
					if(jsCoupon.has("start_date")){
						bean.setStart_time(jsCoupon.getString("start_date"));
					}
					if(jsCoupon.has("end_date")){
						bean.setEnd_time(jsCoupon.getString("end_date"));
					}
					list.add(bean);
				}
				// A pull-down resets to page 0 and empties the list before adding. A pull-up
				// advances only when rows came back. For example, with pageIndex 0 a pull-up asks
				// for page 1; five rows make pageIndex 1. An empty page leaves pageIndex at 1, so
				// the next pull-up asks for page 2 again.
				if (mode == PullMode.DOWN) {
					pageIndex = 0;
					coupons.clear();
				} else if (list.size() > 0) {
					pageIndex++;
				}
				coupons.addAll(list);
				// Hands the modified list back to the adapter once its contents have changed.
				adapter.setCoupons(coupons);
			} else {
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
	}

	/**
	 * 兑换优惠券
	 * 
	 * @param code
	 *            优惠券兑换码
	 */
	private void exchangeCoupon(String code) {
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl + "v2/member/exchange_coupon";
			Map<String, String> data = new HashMap<String, String>();
			data.put("session_id", AppConstants.loginState.getToken());
			data.put("platform", "android");
			data.put("code", code);
			FormRequest request = new FormRequest(data, url, exchangeListener,
					errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * 解析兑换结果
	 * 
	 * @param result
	 *            返回的数据
	 */
	final void parseExchangeResult(String result) {
		try {
			JSONObject jsobject = new JSONObject(result);
			String statusCode = jsobject.getString("statusCode");
			String statusMsg = jsobject.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				// After redeeming, the first page is requested again so the list is rebuilt from
				// the server's current data.
				requestCoupons(firstPageListener, 0);
			} else {
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		requestCoupons(firstPageListener, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		// Asks for the page after the last one that returned rows, because pageIndex only advances
		// on a non-empty page.
		requestCoupons(nextPageListener, pageIndex + 1);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_discountlist_back:
			finish();
			break;
		case R.id.tv_discountlist_exchange:
			String code = codeInput.getText().toString();
			// getText().toString() does not return null here, so only the empty text is rejected;
			// a code of spaces is still sent.
			if (code != null && !"".equals(code)) {
				exchangeCoupon(code);
			} else {
				showToast("请输入兑换码");
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount_list);
		requestQueue = Volley.newRequestQueue(this);
		initViews();
		bindListeners();
		// pageIndex is still 0 here, so the first load asks for the first page.
		requestCoupons(firstPageListener, pageIndex);
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers before the activity goes away, so no more queued requests
		// are processed.
		requestQueue.stop();
		super.onDestroy();
	}
}
