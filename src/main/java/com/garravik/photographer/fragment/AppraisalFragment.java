/*
 * Shows the paged comments left on one photographer, taken from the "select_key" argument, in a
 * ListView that is the fragment's whole inflated layout. requestComments posts the session,
 * photographer id and page index through a Volley queue, and the reply goes to one of the listener
 * objects built around this fragment. parseResponse turns a reply into beans and, depending on
 * PullMode, either replaces the shared appraisals list or appends to it, then notifies the
 * adapter. The page field tracks how far paging has gone. onCreate must run before any request
 * because it sets the photographer and the queue; it also registers a broadcast receiver that
 * onDestroy unregisters.
 */
package com.garravik.photographer.fragment;

import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.adapter.AppraisalAdapter;
import com.garravik.photographer.bean.AppraisalBean;
import com.garravik.photographer.bean.PhotographerDetailsBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.receiver.RefreshListener;
import com.garravik.photographer.receiver.RefreshReceiver;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppraisalFragment extends BaseFragment implements RefreshListener, OnRefreshListener<ListView> {
	private ListView listView;
	/**
	 * This list object is passed to the adapter, and parseResponse clears and extends it in place
	 * rather than assigning a new one.
	 */
	private List<AppraisalBean> appraisals = new ArrayList<AppraisalBean>();
	private AppraisalAdapter adapter;
	private PhotographerDetailsBean photographer;
	private RequestQueue requestQueue;
	/**
	 * Last page loaded: a DOWN load sets 0, an UP load with items advances it by one.
	 */
	private int page = 1;
	private String pullMode = "down";
	private RefreshReceiver refreshReceiver; // 下拉刷新广播接受者

	/**
	 * Each listener is built with this fragment. Field initialisers run at construction, so the
	 * listeners already exist before onCreate.
	 */
	private View.OnClickListener clickListener = new AppraisalImageClickListener(
			this);
	private Response.Listener<String> responseListener = new AppraisalDownListener(
			this);

	private Response.Listener<String> pageListener = new AppraisalUpListener(
			this);

	private Response.ErrorListener errorListener = new AppraisalErrorListener(
			this);

	/**
	 * The inflated root is cast straight to ListView, so the fragment_appraisal layout must have a
	 * ListView as its root or this throws ClassCastException.
	 */
	private void initListView(View view) {
		listView = (ListView) view;
		listView.setSelector(new ColorDrawable());
		adapter = new AppraisalAdapter(getActivity(), appraisals, clickListener);
		listView.setAdapter(adapter);
		listView.setSelector(new ColorDrawable());

		// With both flags true, xUtils' bitmap loader pauses while the list scrolls and while it
		// flings.
		listView.setOnScrollListener(new PauseOnScrollListener(XUtillsHelper
				.getInstance(getActivity()), true, true));

	}

	/**
	 * With no network this only shows a toast and returns, so neither listener is called. The page
	 * and the photographer id are sent as decimal text, so page 3 becomes "3".
	 */
	private void requestComments(Response.Listener<String> listener,
			int page) {
		if (!Utils.isNetworkAvailable(getActivity())) {
			showToast(R.string.net_notice);
			return;
		}
		String requestUrl = AppConstants.apiBaseUrl
				+ "v2/order/comment_list";
		Map<String, String> params = new HashMap<String, String>();

		params.put("session_id", AppConstants.loginState.getToken());
		params.put("cameraman_id", photographer.getId() + "");
		params.put("platform", "android");
		params.put("page_index", page + "");

		FormRequest jsonRequest = new FormRequest(params,
				requestUrl, listener, errorListener);
		requestQueue.add(jsonRequest);
	}

	void parseResponse(String response, PullMode mode) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Both keys are read before the status test, so a reply missing statusMsg throws even
			// when statusCode is "200", and the catch below drops it.
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			// Any status other than "200" shows statusMsg as a toast and leaves the list and page
			// untouched.
			if (TextUtils.equals(statusCode, "200")) {
				JSONArray dataArray = jsonObject.getJSONArray("data");
				// Items are collected in this local list, which shadows the field. A missing or
				// mistyped key in any element therefore throws before the field is cleared, and
				// the list on screen stays as it was.
				List<AppraisalBean> appraisals = new ArrayList<AppraisalBean>();
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataObject = dataArray.getJSONObject(i);
					AppraisalBean appraisal = new AppraisalBean();
					appraisal.setId(dataObject.getLong("id"));
					appraisal.setMember_header_url(dataObject
							.getString("member_header_url"));
					appraisal.setMember_mobile(dataObject
							.getString("member_mobile"));
					appraisal.setScore(dataObject.getInt("score"));
					appraisal
							.setMember_nick(dataObject.getString("member_nick"));
					appraisal
							.setCreate_time(dataObject.getString("create_time"));
					appraisal.setContent(dataObject.getString("content"));
					// product_img_urls is optional, and when it is absent the image url setters
					// are never called. When it is present, both lists are filled in lockstep, so
					// index j of the thumbnail list matches index j of the original list.
					if (dataObject.has("product_img_urls")) {
						JSONArray imageArray = dataObject
								.getJSONArray("product_img_urls");
						ArrayList<String> img_url = new ArrayList<String>();
						ArrayList<String> origin_url = new ArrayList<String>();
						for (int j = 0; j < imageArray.length(); j++) {
							JSONObject imgObject = imageArray.getJSONObject(j);
							img_url.add(imgObject
									.getString("miniature_img_url"));
							origin_url.add(imgObject.getString("origin_img_url"));
						}
						appraisal.setMiniature_img_url(img_url);
						appraisal.setOrigin_img_url(origin_url);
					}
					appraisals.add(appraisal);
				}
				// Example: with page at 2, a DOWN reply sets page to 0 and replaces the list. An
				// UP reply with 5 items sets page to 3 and appends them. An UP reply with no items
				// leaves page at 2.
				if (mode == PullMode.DOWN) {
					page = 0;
					this.appraisals.clear();
				} else if (appraisals.size() > 0)
					page++;
				this.appraisals.addAll(appraisals);

				// adapter stays null until onCreateView has run initListView.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				showToast(statusMsg);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		LogUtils.d("pb", "刷新");
		// Reloads from page index 0 with responseListener, the same request that
		// onPullDownToRefresh and onCreateView make.
		requestComments(responseListener, 0);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		requestComments(responseListener, 0);

	}

	/**
	 * Any mode other than "down" asks for the page after the last one loaded. mode must not be
	 * null, since equals is called on it.
	 */
	public void refresh(String mode) {
		pullMode = mode;
		if (mode.equals("down")) {
			requestComments(responseListener, 0);
		} else {
			requestComments(pageListener, page + 1);
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);

		requestComments(pageListener, page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, or this line throws. If it holds no "select_key"
		// entry, photographer stays null and requestComments throws when it reads the id.
		photographer = (PhotographerDetailsBean) getArguments()
				.getSerializable("select_key");
		requestQueue = Volley.newRequestQueue(getActivity());

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppConstants.refreshAction); // 广播收到的Action信息

		refreshReceiver = new RefreshReceiver(this);
		// The receiver is registered on the activity, so the matching unregisterReceiver in
		// onDestroy is what keeps it from outliving the fragment.
		getActivity().registerReceiver(refreshReceiver, intentFilter);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_appraisal, null);

		initListView(view);

		requestComments(responseListener, 0);
		return view;
	}

	@Override
	public void onDestroy() {
		LogUtils.d("pb", "关闭");
		getActivity().unregisterReceiver(refreshReceiver);
		// Stopping the queue halts its dispatchers, so no further queued requests are sent after
		// the fragment is destroyed.
		requestQueue.stop();

		super.onDestroy();
	}

	/**
	 * DOWN marks a reply that replaces the list and resets page. UP marks a reply that is appended
	 * and advances page when it is non-empty.
	 */
	public enum PullMode {
		UP, DOWN
	}

}
