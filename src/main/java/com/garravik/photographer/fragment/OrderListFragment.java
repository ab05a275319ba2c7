/*
 * Shows one category of the member's orders in a pull-to-refresh list and pages through the
 * v2/order/list endpoint. The category comes from the "ordertype" argument, which holds an
 * ORDER_TYPE name; requestOrders turns it into an order_status filter. Page 0 is loaded when the
 * view is created and again on each pull-down, and a pull-up asks for pageIndex + 1. parseOrders
 * takes an OrderPullMode and either replaces or extends orderList, which the adapter reads
 * directly. Tapping a row opens OrderPayDetailsActivity for that order.
 */
package com.garravik.photographer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.OrderPayDetailsActivity;
import com.garravik.photographer.adapter.OrderAdapter;
import com.garravik.photographer.bean.OrderBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 各个类别的订单列表
 */
public class OrderListFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener {

	/**
	 * OrderFragment stores these names under "ordertype", and requestOrders maps each one to a set
	 * of server statuses.
	 */
	public enum ORDER_TYPE {
		allOrders, UNPAY, //待付款
		INTIME,//待拍摄
		UNCOMMENT;//待评论
	}

	PullToRefreshListView listView;

	private OrderAdapter orderAdapter;
	private ArrayList<OrderBean> orderList = new ArrayList<OrderBean>();
	private RequestQueue requestQueue;
	private int pageIndex = 0;
	/**
	 * Read from the arguments in onCreate. requestOrders calls equals on it, so the "ordertype"
	 * argument must be present before any request is made.
	 */
	private String orderType;
	LodingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(getActivity());
		// Created in onCreate, which runs before onCreateView shows it. This class dismisses it
		// itself only when there is no network.
		loadingDialog=new LodingDialog(getActivity());
		if (getArguments() != null)
			orderType = getArguments().getString("ordertype");
	}

	/**
	 * Field initializers run when the fragment is constructed, so these listeners exist before
	 * onCreateView sends the first request.
	 */
	private Response.Listener<String> refreshListener = new OrderListRefreshListener(this);

	private Response.Listener<String> loadMoreListener = new OrderListLoadMoreListener(this);

	private Response.ErrorListener errorListener = new OrderListErrorListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_photographer, null);
		initViews(view);
		loadingDialog.show();
		requestOrders(refreshListener, 0);
		return view;
	}

	private void initViews(View view) {
		// The inflated root is cast directly, so the root of the layout must itself be a
		// PullToRefreshListView.
		listView = (PullToRefreshListView) view;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		RefreshViewUilts.setRefresh(listView);
		orderAdapter = new OrderAdapter(context, orderList);
		listView.setAdapter(orderAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	private void requestOrders(Response.Listener<String> listener, int page) {
		if (Utils.isNetworkAvailable(getActivity())) {
			String url = AppConstants.apiBaseUrl + "v2/order/list";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			// allOrders sends an empty order_status; the other types send comma-separated status
			// lists. For example, INTIME sends "UNSHOOT,UNRECEIVE,UNSEND". A name that matches
			// none of the four adds no order_status key at all.
			if (orderType.equals(ORDER_TYPE.allOrders.name())) {
				params.put("order_status", "");
			} else if (orderType.equals(ORDER_TYPE.UNPAY.name())) {
				params.put("order_status", "UNPAY,PAYING");
			} else if (orderType.equals(ORDER_TYPE.INTIME.name())) {
				params.put("order_status", "UNSHOOT,UNRECEIVE,UNSEND");
			} else if (orderType.equals(ORDER_TYPE.UNCOMMENT.name())) {
				params.put("order_status", "UNCOMMENT");
			}
			params.put("page_index", page + "");
			FormRequest request = new FormRequest(params, url, listener, errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
			// No response will arrive, so the dialog shown in onCreateView is dismissed here.
			loadingDialog.dismiss();
		}
	}

	/**
	 * A statusCode of "200" goes on to parsing, "1001" logs out through Utils.logout, and any
	 * other code shows statusMsg. Every field is read only if present, so a missing key leaves
	 * that bean property unset. Any exception is caught and printed, and orderList keeps its
	 * previous contents.
	 */
	void parseOrders(String response, OrderPullMode mode) {
		try {
			JSONObject obj = new JSONObject(response);
			String statusCode = obj.getString("statusCode");
			String statusMsg = obj.getString("statusMsg");
			JSONArray dataObjArr = null;
			if (TextUtils.equals(statusCode, "200")) {
				dataObjArr = obj.getJSONArray("data");
			} else if (TextUtils.equals(statusCode, "1001")) {
				Utils.logout(getActivity());
				return;
			} else if (!TextUtils.equals(statusCode, "1001")) {
				showMessage(statusMsg);
				return;
			}
			ArrayList<OrderBean> list = new ArrayList<OrderBean>();
			for (int i = 0; i < dataObjArr.length(); i++) {
				JSONObject jsonObject = dataObjArr.getJSONObject(i);
				OrderBean bean = new OrderBean();
				if (jsonObject.has("cameraman_nick_name")) {
					bean.setCameraman_nickname(jsonObject.getString("cameraman_nick_name"));
				}
				if (jsonObject.has("create_time")) {
					bean.setCreate_time(jsonObject.getString("create_time"));
				}
				if (jsonObject.has("order_id")) {
					bean.setOrder_id(jsonObject.getLong("order_id"));
				}
				if (jsonObject.has("order_status")) {
					bean.setOrder_status(jsonObject.getString("order_status"));
				}
				if (jsonObject.has("pay_price")) {
					bean.setPay_price(jsonObject.getString("pay_price"));
				}
				if (jsonObject.has("service_name")) {
					bean.setService_name(jsonObject.getString("service_name"));
				}
				if (jsonObject.has("service_start_time")) {
					bean.setService_starttime(jsonObject.getString("service_start_time"));
				}
				if (jsonObject.has("srv_icon")) {
					bean.setSrv_icon(jsonObject.getString("srv_icon"));
				}
				list.add(bean);
			}
			// A pull-down resets to page 0 and clears the list. A pull-up advances pageIndex only
			// when items came back; an empty page leaves it as it was, so the next pull-up
			// requests the same page again.
			if (mode == OrderPullMode.DOWN) {
				pageIndex = 0;
				orderList.clear();
			} else if (list.size() > 0) {
				pageIndex++;
			}
			orderList.addAll(list);
			orderAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The bean is fetched with the row id cast to int, so the adapter's item ids must match
		// indexes into orderList.
		OrderBean item = (OrderBean) orderAdapter.getItem((int) id);
		Intent intent = new Intent(getActivity(), OrderPayDetailsActivity.class);
		// The order id is passed under "select_key".
		intent.putExtra("select_key", item.getOrder_id());
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		// Stops the queue that onCreate created, so no more queued requests are dispatched for
		// this fragment.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		RefreshViewUilts.setState(refreshView);
		requestOrders(refreshListener, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		RefreshViewUilts.setState(refreshView);
		// pageIndex only changes when a reply is parsed, so repeated pull-ups made before a reply
		// arrives all request the same page.
		requestOrders(loadMoreListener, pageIndex + 1);
	}

}
