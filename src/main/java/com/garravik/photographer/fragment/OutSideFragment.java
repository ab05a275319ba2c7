/*
 * Shows the list of outdoor scenes in a single-choice ListView, loaded from the server once the
 * host activity exists. onActivityCreated creates the Volley queue and the adapter, then posts the
 * list request; the response comes back through the listener objects and the static handleResponse
 * bridge into parseOutdoorScenes, which hands the built beans to the adapter. The queue is stopped
 * when the view is destroyed.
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
import com.garravik.photographer.adapter.StudioAndOutsideAdapter;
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

public class OutSideFragment extends BaseFragment {

	private ListView listView;
	private StudioAndOutsideAdapter adapter;
	private RequestQueue requestQueue;

	/**
	 * Both listeners hold this fragment and are created with it, so they exist before any request
	 * can be sent.
	 */
	private Response.Listener<String> responseListener = new OutSideFragmentResponseListener(
			this);
	private Response.ErrorListener errorListener = new OutSideFragmentErrorListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_outside, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The queue and adapter must be set before loadOutdoorScenes, because the request goes on
		// requestQueue and its parsed result goes to adapter.setItems.
		requestQueue = Volley.newRequestQueue(getActivity());
		listView = (ListView) getView().findViewById(R.id.lv_outside);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new StudioAndOutsideAdapter(getActivity());
		listView.setAdapter(adapter);
		loadOutdoorScenes();
	}

	@Override
	public void onDestroyView() {
		// Stopping the queue here stops it from dispatching responses to a fragment whose list
		// view is gone.
		requestQueue.stop();
		super.onDestroyView();
	}

	private void loadOutdoorScenes() {
		// When offline, no request is queued and only a toast is shown, so the list stays as it
		// was.
		if (Utils.isNetworkAvailable(getActivity())) {
			String url = AppConstants.apiBaseUrl + "v2/cameraman/outdoor_scene_list";
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			FormRequest request = new FormRequest(params, url,
					responseListener, errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	// Static bridge to the private parser
	static void handleResponse(OutSideFragment fragment, String result) {
		fragment.parseOutdoorScenes(result);
	}

	private void parseOutdoorScenes(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			// statusCode is compared as a string, so "200" must arrive exactly; any other code
			// shows the server's statusMsg instead of touching the list.
			if (TextUtils.equals(statusCode, "200")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				List<OutdoorAddressBean> list = new ArrayList<OutdoorAddressBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject dataObject = jsonArray.getJSONObject(i);
					OutdoorAddressBean outdoorAddressBean = new OutdoorAddressBean();
					outdoorAddressBean.setOutdoor_scene_detail(dataObject.getString("outdoor_scene_detail"));
					outdoorAddressBean.setOutdoor_scene_name(dataObject.getString("outdoor_scene_name"));
					// getString and getLong throw JSONException when a key is missing, which drops
					// the whole response, not just this scene.
					outdoorAddressBean.setOutdoor_scene_id(dataObject.getLong("outdoor_scene_id"));
					
					// The image array is optional; a scene without it is still added, with its URL
					// lists left unset.
					if (dataObject.has("outdoor_scene_urls")) {
						JSONArray urls_jsArray = dataObject.getJSONArray("outdoor_scene_urls");
						ArrayList<String> url_list = new ArrayList<String>();
						ArrayList<String> origin_list = new ArrayList<String>();
						for (int j = 0; j < urls_jsArray.length(); j++) {
							JSONObject urls_Object = urls_jsArray.getJSONObject(j);
							// Thumbnail and original URLs go into two lists at the same index, so
							// entry j of one matches entry j of the other.
							url_list.add(urls_Object.getString("miniature_img_url"));
							origin_list.add(urls_Object.getString("origin_img_url"));
						}
						outdoorAddressBean.setUrlList(url_list);
						outdoorAddressBean.setOrigin_url(origin_list);
					}
					list.add(outdoorAddressBean);
				}
				// The parsed list replaces the adapter's items; an empty data array still yields
				// an empty list.
				adapter.setItems(list);
			} else {
				showMessage(statusMsg);
			}

		} catch (JSONException e) {
			// A malformed response is only logged: no message is shown and the list keeps its
			// earlier items.
			e.printStackTrace();
		}
	}
}
