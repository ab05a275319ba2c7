/*
 * Checks the server for a newer app build and prompts the user to update. requestData stores the
 * caller's context and the isNeedUpdate flag, then posts a form request with platform=android
 * through the shared Volley queue. The response listener hands the body to parseData. When
 * statusCode is "200", parseData compares the returned version with the installed version code and
 * shows either an UpdateDialog or an up-to-date toast. The dialog's confirm button starts
 * UpdateService, which can read the stored URL through the static getDownloadUrl.
 */
package com.garravik.photographer.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.garravik.photographer.R;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.UpdateDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.update.UpdateService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateAppUtil {

	Context context;
	/**
	 * Defaults to true. When false, a check that finds no newer version shows nothing, so only a
	 * real update is shown.
	 */
	private boolean isNeedUpdate = true;
	UpdateDialog updateDialog;
	private RequestQueue mQueue;
	/**
	 * Static so getDownloadUrl() works without an instance. It stays null until a response carries
	 * a version.
	 */
	private static String downloadUrl;

	private static ErrorListener errorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {

		}

	};

	private Listener<String> listener = new Listener<String>() {
		@Override
		public void onResponse(String response) {
			LogUtils.d("pb", "response : " + response);
			parseData(response);
		}
	};

	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel_btn_update:
				updateDialog.dismiss();
				break;
			case R.id.sure_btn_update:
				// setPackage limits the intent to this app's own package. The dialog is dismissed
				// only after the service has been started.
				Intent intent = new Intent(context, UpdateService.class);
				intent.setPackage(context.getPackageName());
				context.startService(intent);
				updateDialog.dismiss();
				break;
			}

		}
	};

	public UpdateAppUtil(Context context, RequestQueue mQueue) {
		this.context = context;
		this.mQueue = mQueue;
	}

	/**
	 * Any failure is caught and printed, including a missing data object (read before statusCode
	 * is checked), a non-numeric version, or a missing download_url or update_msg. For example,
	 * version "12" against an installed code of 11 opens the dialog, while "11" against 11 shows
	 * the toast only if isNeedUpdate is set.
	 */
	final void parseData(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject data = json.getJSONObject("data");

			if (json.getString("statusCode").equals("200")) {
				if (!data.has("version") && isNeedUpdate) {
					Toast.makeText(context, "当前为最新版本", Toast.LENGTH_LONG).show();
				} else if (data.has("version")) {
					int version = Integer.parseInt(data.getString("version"));
					// This runs before the version comparison, so the stored URL is replaced even
					// when the server's version is not newer.
					downloadUrl = data.getString("download_url");
					String updateMessage = data.getString("update_msg");
					if (version > Utils.getVersionCode(context)) {
						updateDialog = new UpdateDialog(context, updateMessage,
								clickListener);
						updateDialog.show();
						LogUtils.d("pb", "打开更新对话框");
					} else if (isNeedUpdate) {
						Toast.makeText(context, "当前为最新版本", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getDownloadUrl() {
		return downloadUrl;
	}

	public boolean isNeedUpdate() {
		return isNeedUpdate;
	}

	public void requestData(Context context, boolean isNeedUpdate) {
		// The context is replaced on every call, so the toasts and the dialog use the latest
		// caller's context rather than the one given to the constructor.
		this.context = context;
		this.isNeedUpdate = isNeedUpdate;

		String url = AppConstants.apiBaseUrl + "v2/app/newest_app";

		Map<String, String> map = new HashMap<String, String>();
		map.put("platform", "android");
		FormRequest request = new FormRequest(map, url, listener, errorListener);
		mQueue.add(request);
	}
}
