/*
 * Lists photographers from the favorite_cameraman_list endpoint in a pull-to-refresh list, pages
 * by a local counter, and opens a photographer's details on tap. onCreateView only inflates the
 * layout; onActivityCreated wires up the view and then issues the first request, so the adapter is
 * created before that request is queued. requestFavorites shows the loading dialog and posts the
 * session, platform and page index through a Volley queue, and the replies go to listener objects
 * built around this fragment. parseResponse builds beans, replaces or appends to the shared
 * photographers list, and moves the page counter.
 */
package com.garravik.photographer.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.PhotographerDetailActivity;
import com.garravik.photographer.adapter.SelectPhotographerAdapter;
import com.garravik.photographer.bean.PhotographerItemBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoritePhotographerFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, OnRefreshListener<ListView> {

	private RequestQueue requestQueue;
	PullToRefreshListView refreshListView;
	private SelectPhotographerAdapter adapter;
	LodingDialog loadingDialog;

	/**
	 * The adapter is constructed over this same list, which parseResponse clears and extends in
	 * place.
	 */
	private List<PhotographerItemBean> photographers = new ArrayList<PhotographerItemBean>();

	/**
	 * Holds the index of the last page loaded. Pages start at 0, and pulling up asks for page + 1.
	 */
	private int page = 0;

	private Response.Listener<String> initialListener = new FavoritePhotographerDownListener(this);

	private Response.Listener<String> pageListener = new FavoritePhotographerUpListener(this);

	private Response.ErrorListener errorListener = new FavoritePhotographerErrorListener(this);
	

	@SuppressWarnings("deprecation")
	private void initView(View view) {

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.refresh_fav_lv);
		// The mode stays BOTH, since this is the only setMode call in the class.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnItemClickListener(this);
		refreshListView.setOnRefreshListener(this);

		RefreshViewUilts.setRefresh(refreshListView);

		ListView listView = refreshListView.getRefreshableView();
		listView.setSelector(new ColorDrawable());
		// xUtils image loading pauses during both scrolling and flinging.
		listView.setOnScrollListener(new PauseOnScrollListener(XUtillsHelper
				.getInstance(getActivity()), true, true));
		adapter = new SelectPhotographerAdapter(getActivity(), photographers,"home");
		listView.setAdapter(adapter);

	}

	/**
	 * With no network the dialog is not shown and nothing is queued.
	 */
	private void requestFavorites(Response.Listener<String> listener, int page) {
		if (!Utils.isNetworkAvailable(getActivity())) {
			showToast(R.string.net_notice);
			return;
		}
		loadingDialog.show();
		String requestUrl = AppConstants.apiBaseUrl
				+ "v2/member/favorite_cameraman_list";
		LogUtils.d("pb", requestUrl);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("session_id", AppConstants.loginState.getToken());
		params.put("platform", "android");
		params.put("page_index", page + "");
		FormRequest jsonRequest = new FormRequest(params,
				requestUrl, listener, errorListener);
		requestQueue.add(jsonRequest);
	}

	void parseResponse(String response,
			WorksLibraryFragment.PullMode mode) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			// Any status other than "200" shows statusMsg and leaves the list and page as they
			// were. Both keys are read before the test, so a reply missing either one is dropped
			// by the catch.
			if (TextUtils.equals(statusCode, "200")) {
				JSONArray dataArray = jsonObject.getJSONArray("data");
				// This local list shadows the field, and every element is parsed before the field
				// is touched. One element with a missing key or a non-numeric level_score, price
				// or sale therefore throws and leaves the displayed list unchanged.
				List<PhotographerItemBean> photographers = new ArrayList<PhotographerItemBean>();
				for (int i = 0; i < dataArray.length(); i++) {
					PhotographerItemBean photographer = new PhotographerItemBean();
					JSONObject object = dataArray.getJSONObject(i);
					photographer.setId(object.getLong("id"));
					photographer.setLevel_score(object.getInt("level_score"));
					photographer.setMiniature_url(object
							.getString("miniature_url"));
					photographer.setNick(object.getString("nick"));
					photographer.setPrice(object.getDouble("price"));
					photographer.setSale(object.getInt("sale"));
					photographer.setScore(object.getString("score"));
					photographers.add(photographer);
				}
				// Example: with page at 0, a pull up asks for page 1. A reply of 10 items sets
				// page to 1, so the next pull up asks for 2. An empty reply leaves page at 1, so
				// the next pull up asks for 2 again. A DOWN reply resets page to 0.
				if (mode == WorksLibraryFragment.PullMode.DOWN) {
					this.page = 0;
					this.photographers.clear();
				} else if (photographers.size() > 0) {
					this.page++;
				}
				this.photographers.addAll(photographers);
				// The count logged is the size of this reply's page, not of the whole list.
				LogUtils.d("pb", "收藏数量 ："+photographers.size());
				// adapter stays null until onActivityCreated has run initView.
				if (adapter != null)
					adapter.notifyDataSetChanged();
			} else
				showToast(statusMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		requestFavorites(initialListener, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		requestFavorites(pageListener, page + 1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the view inflated in onCreateView, which has already run by the time
		// this callback fires.
		initView(getView());
		// The first load asks for page 0 with initialListener, the same request a pull down makes.
		requestFavorites(initialListener, 0);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestQueue = Volley.newRequestQueue(getActivity());
		loadingDialog = new LodingDialog(getActivity());

	}

	@Override
	public void onDestroy() {
		// Stopping the queue halts its dispatchers, so no further queued requests are sent after
		// the fragment is destroyed.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fav_photographer, null);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.d("pb", "position ： "+position);
		// position is one ahead of the adapter index, so row 1 maps to item 0. Only the
		// photographer's id, a long, goes into the intent; CommunityFragment passes its whole bean
		// instead.
		PhotographerItemBean item = (PhotographerItemBean) adapter
				.getItem(position - 1);
		Intent intent = new Intent(getActivity(),
				PhotographerDetailActivity.class);
		intent.putExtra("select_key", item.getId());
		startActivity(intent);
	}

}
