/*
 * Shows the logged-in member's favorite services in a pull-to-refresh grid and fetches them page
 * by page from the favorite_srv_list endpoint. Requests go through a Volley queue that lives from
 * onCreate to onDestroy. onCreateView builds the grid and asks for page 0. Pulling down asks for
 * page 0 again with refreshListener, and pulling up asks for pageIndex + 1 with loadMoreListener.
 * parseResponse takes a raw body and a PullMode, then either replaces or extends favoriteList,
 * which the adapter reads directly. Tapping a cell opens SelectSeriesActivity for that service.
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
import android.widget.GridView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.SelectSeriesActivity;
import com.garravik.photographer.adapter.FavoriteServiceAdapter;
import com.garravik.photographer.bean.FavoriteServiceBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.fragment.WorksLibraryFragment.PullMode;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshGridView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏的服务
 */
public class FavoriteServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener<GridView> {

	/**
	 * Package-visible. initViews points its click and refresh callbacks back at this fragment.
	 */
	PullToRefreshGridView refreshGridView;

	private FavoriteServiceAdapter adapter;
	/**
	 * The adapter is built on this same list object, so parseResponse changes it in place and then
	 * only has to call notifyDataSetChanged. Assigning a new list to the field would leave the
	 * adapter showing the old one.
	 */
	private List<FavoriteServiceBean> favoriteList = new ArrayList<FavoriteServiceBean>();
	private RequestQueue requestQueue;

	/**
	 * Index of the last page merged into favoriteList, so a pull-up requests pageIndex + 1. It
	 * starts at 0 because onCreateView loads page 0.
	 */
	private int pageIndex = 0;

	/**
	 * Field initializers run when the fragment is constructed, before onCreate, so all three
	 * listeners exist before any request uses them.
	 */
	private Response.Listener<String> refreshListener = new FavoriteServiceDownListener(this);
	private Response.Listener<String> loadMoreListener = new FavoriteServiceUpListener(this);
	private Response.ErrorListener errorListener = new FavoriteServiceErrorListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The queue is created here and stopped in onDestroy, so every request this fragment makes
		// between those two calls shares it.
		requestQueue = Volley.newRequestQueue(getActivity());

	}

	@Override
	public void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_fav_service, null);
		initViews(view);
		// The first load works like a pull-down: page 0 with the refresh listener.
		requestList(refreshListener, 0);
		return view;
	}

	private void initViews(View view) {

		refreshGridView = (PullToRefreshGridView) view.findViewById(R.id.refresh_gv);
		// BOTH turns on both gestures: pull-down reloads from page 0 and pull-up fetches the next
		// page.
		refreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshGridView.setOnItemClickListener(this);
		refreshGridView.setOnRefreshListener(this);
		RefreshViewUilts.setRefresh(refreshGridView);
		GridView gv = refreshGridView.getRefreshableView();

		adapter = new FavoriteServiceAdapter(context, favoriteList);
		gv.setAdapter(adapter);
		// An empty ColorDrawable used as the selector removes the default pressed highlight on
		// grid cells.
		gv.setSelector(new ColorDrawable());
		gv.setOnItemClickListener(this);
		gv.setOnScrollListener(new PauseOnScrollListener(XUtillsHelper.getInstance(getActivity()), true, true));
		gv.setAdapter(adapter);
	}

	private void requestList(Response.Listener<String> listener, int page) {
		// With no network, only a toast is shown and no request is queued.
		if (Utils.isNetworkAvailable(getActivity())) {
			String favUrl = AppConstants.apiBaseUrl + "v2/member/favorite_srv_list";
			LogUtils.d("pb", favUrl);

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			// The page number is sent as a decimal string, for example page 2 becomes "2".
			params.put("page_index", page + "");
			FormRequest request = new FormRequest(params, favUrl, listener, errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	/**
	 * Only statusCode "200" is parsed. miniature_url is optional, but id, cameraman_id,
	 * cameraman_name and name must be present. A missing key throws a JSONException, which the
	 * catch below swallows, so that whole response is dropped and favoriteList is left unchanged.
	 */
	void parseResponse(String response, PullMode mode) {
		try {
			JSONObject obj = new JSONObject(response);
			String statusCode = obj.getString("statusCode");
			String statusMsg = obj.getString("statusMsg");

			if (TextUtils.equals(statusCode, "200")) {
				JSONArray dataObjArr = obj.getJSONArray("data");
				List<FavoriteServiceBean> servicesList = new ArrayList<FavoriteServiceBean>();
				for (int i = 0; i < dataObjArr.length(); i++) {
					FavoriteServiceBean serviceBean = new FavoriteServiceBean();
					JSONObject dataObj = dataObjArr.getJSONObject(i);
					serviceBean.setId(dataObj.getLong("id"));
					serviceBean.setCameraman_id(dataObj.getLong("cameraman_id"));
					serviceBean.setCameraman_name(dataObj.getString("cameraman_name"));
					if (dataObj.has("miniature_url")) {
						serviceBean.setMiniature_url(dataObj.getString("miniature_url"));
					}
					serviceBean.setName(dataObj.getString("name"));
					servicesList.add(serviceBean);
				}

				// A pull-up advances pageIndex only when the page had items. Example: at pageIndex
				// 0 a pull-up requests page 1. If 5 items come back, pageIndex becomes 1 and the
				// next pull-up requests page 2. If none come back, pageIndex stays 0 and page 1 is
				// requested again.
				if (mode == PullMode.DOWN) {
					pageIndex = 0;
					favoriteList.clear();
				} else {
					if (servicesList.size() > 0) {
						pageIndex++;
					}
				}
				favoriteList.addAll(servicesList);
				LogUtils.d("pb", "收藏数量 ：" + servicesList.size());

				// adapter is only set once initViews has run.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

			} else {

				// Any status other than "200" shows the server's statusMsg and leaves the list as
				// it was.
				showMessage(statusMsg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.d("pb", "position ： " + position);

		// The bean is fetched with the row id cast to int, not with position, so the adapter's
		// item ids must match indexes into favoriteList.
		FavoriteServiceBean item = (FavoriteServiceBean) adapter.getItem((int) id);
		Intent intent = new Intent(getActivity(), SelectSeriesActivity.class);
		intent.putExtra("title", item.getName());
		// The service id is passed as "seriesId" and the cameraman id as "photoId".
		intent.putExtra("seriesId", item.getId());
		intent.putExtra("photoId", item.getCameraman_id());
		startActivity(intent);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		requestList(refreshListener, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		// pageIndex only changes when a reply is parsed, so two pull-ups made before a reply
		// arrives both request the same page.
		requestList(loadMoreListener, pageIndex + 1);
	}

}
