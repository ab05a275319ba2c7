/*
 * Lists community posts in a pull-to-refresh list that loads pages from "getTalkByRoot", and opens
 * either a post's detail or a publish screen. requestTalks posts the token, user id and page
 * number through a Volley queue, and the replies go to listener objects built around this
 * fragment. parseResponse reads the server's nextPage to decide whether pulling up stays enabled,
 * then replaces or extends the shared items list. Paging starts at page 1, and the server, not a
 * local counter, chooses the next page. onCreate must create the queue before onCreateView issues
 * the first request.
 */
package com.garravik.photographer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.CommunityDetailActivity;
import com.garravik.photographer.activity.PublishPostActivty;
import com.garravik.photographer.adapter.CommunityAdapter;
import com.garravik.photographer.bean.CommunityItemBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshListView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommunityFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnRefreshListener<ListView> {
	private ImageView addButton;
	PullToRefreshListView refreshListView;
	private CommunityAdapter communityAdapter;
	private RequestQueue requestQueue;
	/**
	 * Holds the next page index reported by the last successful reply. A value of 0 makes
	 * parseResponse turn pulling up off.
	 */
	private int nextPage = 1;
	LodingDialog loadingDialog;
	/**
	 * The adapter is built over this same list, so parseResponse edits it in place and then
	 * notifies.
	 */
	private List<CommunityItemBean> items = new ArrayList<CommunityItemBean>();

	private Response.Listener<String> initialListener = new CommunityRefreshListener(
			this);

	private Response.Listener<String> pageListener = new CommunityLoadMoreListener(
			this);

	private Response.ErrorListener errorListener = new CommunityErrorListener(
			this);

	private View.OnClickListener itemButtonListener = new CommunityImageClickListener(
			this);

	private void initView(View parent) {
		addButton = (ImageView) parent.findViewById(R.id.add_iv);
		addButton.setOnClickListener(this);

		refreshListView = (PullToRefreshListView) parent
				.findViewById(R.id.refresh_lv);
		// A null divider and an empty ColorDrawable selector remove both the row separators and
		// the pressed highlight.
		refreshListView.getRefreshableView().setDivider(null);
		refreshListView.getRefreshableView().setSelector(new ColorDrawable());
		refreshListView.setOnRefreshListener(this);
		// The list starts in BOTH, and parseResponse narrows it once nextPage comes back as 0.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		RefreshViewUilts.setRefresh(refreshListView);
		communityAdapter = new CommunityAdapter(getActivity(), items,
				itemButtonListener);
		refreshListView.setAdapter(communityAdapter);
		refreshListView.setOnItemClickListener(this);

	}

	/**
	 * With no network this only shows a toast and returns, so neither listener is called.
	 */
	private void requestTalks( Response.Listener<String> listener, int page) {
		if (Utils.isNetworkAvailable(getActivity()) == false) {
			showToast(R.string.net_notice);
			return;

		}

		String requestUrl = AppConstants.apiBaseUrl + "getTalkByRoot";
		LogUtils.d("pb", requestUrl);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppConstants.loginState.getToken());
		params.put("user_id", AppConstants.loginState.getUserID());
		params.put("page", String.valueOf(page));

		FormRequest jsonRequest = new FormRequest(params, requestUrl, listener,
				errorListener);
		requestQueue.add(jsonRequest);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void parseResponse(String response, WorksLibraryFragment.PullMode mode) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// state 1 is success. State 2 shows info and logs the user out through Utils.logout,
			// and any other value only shows info. Both keys are read first, so a reply without
			// info is dropped by the catch.
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			if (state == 1) {
				// nextPage and the pull mode are updated before the data is parsed, so if Gson
				// then fails, the mode change stands but the list does not change. Example:
				// nextPage 0 switches to PULL_FROM_START, so only pulling down works. nextPage 3
				// keeps BOTH, and the next pull up asks for page 3.
				nextPage = jsonObject.getInt("nextPage");
				if (nextPage == 0)
					refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				else
					refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				// The data value is read back as JSON text and handed to Gson, which builds beans
				// of the type given by CommunityItemTypeToken.
				String data = jsonObject.getString("data");
				Type type = new CommunityItemTypeToken().getType();
				Gson gson = new Gson();
				List<CommunityItemBean> dataItems = gson
						.fromJson(data, type);
				// A DOWN reply replaces the list, and any other mode appends. Gson runs before the
				// clear, so a parse failure leaves the list intact.
				if(mode == WorksLibraryFragment.PullMode.DOWN)
					items.clear();
				items.addAll(dataItems);
				communityAdapter.notifyDataSetChanged();

			} else if (state == 2) {
				showToast(info);
				Utils.logout(getActivity());

			} else
				showToast(info);

		} catch (Exception e) {
			// Any JSON or Gson failure lands here. Only the trace is printed, and no toast is
			// shown.
			e.printStackTrace();
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		// Pulling down always asks for page 1, the first page, through initialListener.
		requestTalks(initialListener,1);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		// Pulling up asks for whatever page the last successful reply named.
		requestTalks( pageListener, nextPage);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code used when opening PublishPostActivty in onClick, so a successful
		// return from that screen reloads from page 1.
		if(requestCode == 100 && resultCode == Activity.RESULT_OK)
			requestTalks(initialListener,1);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_iv:
			Intent intent = new Intent(getActivity(),PublishPostActivty.class);
			startActivityForResult(intent, 100);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(getActivity());
		loadingDialog = new LodingDialog(getActivity());
	}

	@Override
	public void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_community, null);

		initView(view);
		// The first load runs on every view creation, after onCreate has built requestQueue.
		requestTalks( initialListener,1);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is one ahead of the adapter index, so row position 1 maps to item
		// 0.
		CommunityItemBean item = (CommunityItemBean) communityAdapter
				.getItem(position - 1);
		Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
		intent.putExtra("select_key", item);
		startActivity(intent);

	}

}
