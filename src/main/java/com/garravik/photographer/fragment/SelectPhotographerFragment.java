/*
 * Shows a pull-to-refresh list of photographers for one service, paged by the server. onCreate
 * reads the fragment arguments that choose the service, time, sort order and source, onCreateView
 * binds the list and sends the first page, and pulls in either direction send further requests.
 * Responses come back through the static handleResponse bridge into parsePhotographers, which
 * either replaces or extends the shared photographers list that the adapter shows.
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
import com.garravik.photographer.bean.ServiceTypeBean;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshBase.Mode;
import com.garravik.photographer.view.refresh.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectPhotographerFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	LodingDialog loadingDialog;
	private SelectPhotographerAdapter adapter;

	/**
	 * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
	 * is called, so the adapter must keep this same instance.
	 */
	private List<PhotographerItemBean> photographers = new ArrayList<PhotographerItemBean>();

	private RequestQueue requestQueue;

	/**
	 * Last page index loaded; 0 after a refresh, and raised by one only when a later page returns
	 * rows.
	 */
	private int pageIndex = 0;

	private ServiceTypeBean serviceType;
	private String serviceId;
	private String serviceTime;
	private String sortType;
	private String source;

	/**
	 * Separate listeners let the response say whether to replace the list (refresh) or extend it
	 * (load more).
	 */
	private Response.Listener<String> refreshListener = new SelectPhotographerDownListener(
			this);
	private Response.Listener<String> loadMoreListener = new SelectPhotographerUpListener(
			this);
	private Response.ErrorListener errorListener = new SelectPhotographerErrorListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(getActivity());
		loadingDialog = new LodingDialog(getActivity());
		// Without arguments every filter stays null and source is null, which is then passed to
		// the adapter.
		Bundle args = getArguments();
		if (args != null) {
			sortType = args.getString("sort_type");
			// Only the presence of tag_home matters, not its value; any other arguments give the
			// source "select".
			if (args.containsKey("tag_home")) {
				source = "home";
			} else {
				source = "select";
			}

			if (args.containsKey("select_key")) {
				serviceType = (ServiceTypeBean) args
						.getSerializable("select_key");
			}
			if (args.containsKey("serviceTime")) {
				serviceTime = args.getString("serviceTime");
			}
			if (args.containsKey("serviceId")) {
				serviceId = args.getString("serviceId");
			}
		}

	}

	@Override
	public void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_photographer,
				null);
		bindViews(view);
		// The dialog is shown before the first request; when offline, requestPhotographers
		// dismisses it straight away.
		loadingDialog.show();
		requestPhotographers(refreshListener, 0);
		return view;
	}

	private void bindViews(View view) {
		// The inflated root itself is the pull-to-refresh list, so the layout's root must be a
		// PullToRefreshListView.
		listView = (PullToRefreshListView) view;
		listView.setMode(Mode.BOTH);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		RefreshViewUilts.setRefresh(listView);

		ListView innerListView = listView.getRefreshableView();
		innerListView.setSelector(new ColorDrawable());
		BitmapUtils bitmapUtils = XUtillsHelper.getInstance(getActivity());
		// Image loading is paused while the list scrolls and flings, through the shared
		// BitmapUtils instance.
		innerListView.setOnScrollListener(new PauseOnScrollListener(
				bitmapUtils, true, true));

		adapter = new SelectPhotographerAdapter(getActivity(), photographers, source);

		innerListView.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.d("pb", "position ： " + position);
		// Position is shifted by one, so list position 1 maps to adapter item 0; position 0 would
		// ask for item -1.
		PhotographerItemBean bean = (PhotographerItemBean) adapter.getItem(position - 1);
		Intent intent = new Intent(getActivity(), PhotographerDetailActivity.class);

		intent.putExtra("select_key", bean.getId());
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		// A refresh always asks for page 0; the page counter is reset only when that response
		// parses.
		requestPhotographers(refreshListener, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		// Asks for the page after the last loaded one; after a refresh pageIndex is 0, so this
		// requests page 1.
		requestPhotographers(loadMoreListener, pageIndex + 1);
	}

	private void requestPhotographers(Response.Listener<String> listener,
			int pageIndex) {
		if (Utils.isNetworkAvailable(getActivity())) {
			String url = AppConstants.apiBaseUrl + "v2/cameraman/list";
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			// A serviceType argument wins and sends only its id; otherwise serviceId and
			// serviceTime are sent as given, even when null.
			if (serviceType != null) {
				params.put("service_id", serviceType.getId() + "");
			} else {
				params.put("service_id", serviceId);
				params.put("available_time", serviceTime);
			}
			params.put("platform", "android");
			params.put("sort_type", sortType);
			// This pageIndex is the parameter, not the field, so the field changes only when a
			// response is parsed.
			params.put("page_index", pageIndex + "");
			FormRequest request = new FormRequest(params, url, listener,
					errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
			loadingDialog.dismiss();
		}

	}

	// Static bridge to the private parser
	static void handleResponse(SelectPhotographerFragment fragment,
			String result, PullMode mode) {
		fragment.parsePhotographers(result, mode);
	}

	private void parsePhotographers(String result, PullMode mode) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				List<PhotographerItemBean> list = new ArrayList<PhotographerItemBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					PhotographerItemBean bean = new PhotographerItemBean();
					JSONObject object = jsonArray.getJSONObject(i);

					// Each field is optional: a missing key leaves that bean property at its
					// default instead of failing the whole page.
					if (object.has("id")) {
						bean.setId(object.getLong("id"));
					}
					if (object.has("nick")) {
						bean.setNick(object.getString("nick"));
					}
					if (object.has("miniature_url")) {
						bean.setMiniature_url(object
								.getString("miniature_url"));
					}
					if (object.has("sale")) {
						bean.setSale(object.getInt("sale"));
					}
					if (object.has("level_score")) {
						bean.setLevel_score(object
								.getInt("level_score"));
					}
					if (object.has("price")) {
						bean.setPrice(object.getDouble("price"));
					}
					if (object.has("score")) {
						bean.setScore(object.getString("score"));
					}
					list.add(bean);
				}
				// A refresh response replaces the list and resets the page to 0; any other mode
				// appends.
				if (mode == PullMode.DOWN) {
					photographers.clear();
					pageIndex = 0;
				} else {
					// An empty page leaves pageIndex alone, so the next pull-up asks for the same
					// page again: with pageIndex 2 and no rows, the next request is page 3 once
					// more.
					if (list.size() != 0) {
						pageIndex = pageIndex + 1;
					}
				}
				photographers.addAll(list);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				showMessage(statusMsg);
			}

		} catch (Exception e) {
			// Any parsing error is only logged; the list and page counter stay as they were.
			e.printStackTrace();
		}
	}

}
