/*
 * Shows the photographer's studios in a list. Once the activity exists, it builds a Volley queue,
 * attaches a StudioAdapter and posts one form request to the studio_list endpoint. The request's
 * callbacks are the two listener fields, each built with a reference to this fragment.
 * parseStudios is package-visible and turns a status-200 JSON reply into OutdoorAddressBean items
 * that replace the adapter's contents. The queue lasts only as long as the view, because it is
 * stopped in onDestroyView.
 */
package com.garravik.photographer.fragment;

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
import com.garravik.photographer.adapter.StudioAdapter;
import com.garravik.photographer.bean.OutdoorAddressBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioFragment extends BaseFragment {
	private RequestQueue requestQueue;

	private ListView listView;
	private Response.Listener<String> responseListener = new StudioResponseListener(this);
	private Response.ErrorListener errorListener = new StudioErrorListener(this);
	private StudioAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The queue is created here rather than in onCreate, so it pairs with the stop in
		// onDestroyView and each new view gets a fresh queue.
		requestQueue = Volley.newRequestQueue(getActivity());

		listView = (ListView) getView().findViewById(R.id.lv_studio);
		adapter = new StudioAdapter(getActivity());
		listView.setAdapter(adapter);

		loadStudios();

	}

	@Override
	public void onDestroyView() {
		// Stops the queue made in onActivityCreated so that its worker threads do not outlive the
		// view.
		requestQueue.stop();
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_studio, null);

		return view;
	}

	private void loadStudios() {
		// Without a network, no request is sent and only the net_notice string is shown; the list
		// keeps whatever it already had.
		if (Utils.isNetworkAvailable(getActivity())) {
			String url = AppConstants.apiBaseUrl + "v2/cameraman/studio_list";

			Map<String, String> data = new HashMap<String, String>();
			// The session token comes from the shared login state, and the platform field is fixed
			// to "android".
			data.put("session_id", AppConstants.loginState.getToken());
			data.put("platform", "android");

			FormRequest request = new FormRequest(data, url, responseListener, errorListener);

			requestQueue.add(request);

		} else {
			showNotice(R.string.net_notice);
		}
	}

	/**
	 * A missing key or wrong type anywhere raises JSONException, which is only printed, so one bad
	 * studio entry drops the whole update and the adapter keeps its old items.
	 */
	void parseStudios(String response) {
		try {
			JSONObject json = new JSONObject(response);

			String status = json.getString("statusCode");
			String msg = json.getString("statusMsg");

			// Only the string "200" counts as success; any other code shows statusMsg and leaves
			// the list untouched.
			if (TextUtils.equals(status, "200")) {
				JSONArray array = json.getJSONArray("data");
				List<OutdoorAddressBean> datas = new ArrayList<OutdoorAddressBean>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject addressJson = array.getJSONObject(i);

					OutdoorAddressBean addressBean = new OutdoorAddressBean();
					// Studio fields are stored through the outdoor-scene setters: studio_detail
					// becomes the detail, studio_name the name and studio_id the id.
					addressBean.setOutdoor_scene_detail(addressJson.getString("studio_detail"));
					addressBean.setOutdoor_scene_name(addressJson.getString("studio_name"));
					addressBean.setOutdoor_scene_id(addressJson.getLong("studio_id"));
					JSONArray pictures = addressJson.getJSONArray("studio_urls");

					ArrayList<String> urlList = new ArrayList<String>();
					ArrayList<String> origin_url = new ArrayList<String>();

					// Thumbnail and full-size URLs are added in step, so urlList[j] and
					// origin_url[j] describe the same picture; an empty studio_urls array gives
					// two empty lists.
					for (int j = 0; j < pictures.length(); j++) {
						JSONObject picturesJson = pictures.getJSONObject(j);

						urlList.add(picturesJson.getString("miniature_img_url"));
						origin_url.add(picturesJson.getString("origin_img_url"));

					}
					addressBean.setUrlList(urlList);
					addressBean.setOrigin_url(origin_url);
					
					datas.add(addressBean);

				}

				// The adapter receives a complete replacement list, not additional items.
				adapter.setItems(datas);
			} else {
				showMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
