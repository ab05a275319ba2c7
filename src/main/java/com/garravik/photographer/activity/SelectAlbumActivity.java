/*
 * Shows the albums returned by the album_list endpoint and hands the chosen one back to the
 * caller. onCreate reads the earlier selected position from the "position" extra and requests the
 * list. The reply is parsed into AlbumItemBean objects and given to SelectAlbumAdapter together
 * with that position. On confirm, the selection is read back from the "album" SharedPreferences
 * file, checked and returned through setResult, and onDestroy clears that file.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.SelectAlbumAdapter;
import com.garravik.photographer.bean.AlbumItemBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 选择相册界面 */
public class SelectAlbumActivity extends SuperActivity implements
		View.OnClickListener, OnRefreshListener<ListView> {
	private ListView albumList;
	private Button sureBtn;
	private Button cancelBtn;
	private ImageView backIv;
	private SelectAlbumAdapter adapter;
	private RequestQueue requestQueue;
	/**
	 * -1 means no album is selected; the value comes from the intent at start and is replaced by
	 * the stored one on confirm.
	 */
	private int selectedPosition = -1;// 已被选中的相册的位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_album);
		requestQueue = Volley.newRequestQueue(this);
		albumList = (ListView) findViewById(R.id.pull_album);

		backIv = (ImageView) findViewById(R.id.iv_album_back);
		sureBtn = (Button) findViewById(R.id.tv_album_sure);
		cancelBtn = (Button) findViewById(R.id.btn_album_cancel);
		
		Intent intent = getIntent();
		selectedPosition = intent.getIntExtra("position", -1);
		
		adapter = new SelectAlbumAdapter(this);
		initListeners();
		
		// The list is requested once per creation.
		requestAlbumList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
		try {
			// Clearing the file means a later visit starts without a stored selection; exceptions
			// are ignored.
			getSharedPreferences("album", Activity.MODE_PRIVATE).edit()
			.clear().commit();
		} catch (Exception e) {
		}
	}

	/** 请求相册列表 */
	private void requestAlbumList() {
		if(Utils.isNetworkAvailable(this)){
			String API = "v2/cameraman/album_list";
			String url = AppConstants.apiBaseUrl + API;
			Map<String, String> map = new HashMap<String, String>();
			map.put("session_id", AppConstants.loginState.getToken());
			map.put("platform", "android");
			
			// successListener and errorListener are field initialisers, which run before onCreate,
			// so both are set when this request is built.
			FormRequest request = new FormRequest(map, url, successListener, errorListener);
			requestQueue.add(request);
		}else{
			showToast(R.string.net_notice);
		}
	}

	private void initListeners() {
		backIv.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
	}

	/** 请求相册列表的response监听 */
	private Listener<String> successListener = new SelectAlbumResponseListener(this);

	/** 请求相册列表的error监听 */
	private ErrorListener errorListener = new SelectAlbumErrorListener(this);
	
	void handleAlbumResponse(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			if(TextUtils.equals(statusCode, "200")){
				// Every item must carry album_id, album_name, both prices and album_max_cnt; one
				// missing key throws, and no list is shown.
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				ArrayList<AlbumItemBean> albums = new ArrayList<AlbumItemBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject itemJson = jsonArray.getJSONObject(i);
					AlbumItemBean albumItemBean = new AlbumItemBean();
					albumItemBean.setAlbum_id(itemJson.getLong("album_id"));
					albumItemBean.setAlbum_name(itemJson.getString("album_name"));
					albumItemBean.setAlbum_origin_price(itemJson.getString("album_origin_price"));
					albumItemBean.setAlbum_real_price(itemJson.getString("album_real_price"));
					albumItemBean.setAlbum_max_cnt(itemJson.getInt("album_max_cnt"));
					ArrayList<String> img_urls = new ArrayList<String>();
					ArrayList<String> original_urls = new ArrayList<String>();
					// Images are optional; thumbnail and original URLs are added in pairs, so
					// index k in both lists refers to the same image.
					if(itemJson.has("album_img_urls")){
						JSONArray ja = itemJson.getJSONArray("album_img_urls");
						for(int k = 0;k < ja.length();k++){
							JSONObject obj = ja.getJSONObject(k);
							img_urls.add(obj.getString("miniature_img_url"));
							original_urls.add(obj.getString("origin_img_url"));
						}
					}
					albumItemBean.setImg_urls(img_urls);
					albumItemBean.setOriginal_urls(original_urls);
					
					albums.add(albumItemBean);
				}
				// The adapter is attached only after the whole array has parsed.
				adapter.setAlbums(albums,selectedPosition);
				albumList.setAdapter(adapter);
			}else{
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_album_back:
			finish();
			break;
		case R.id.btn_album_cancel:
			Intent intent = new Intent();
			// Cancel returns "-1L" as a string, the same value used for no selection on confirm.
			intent.putExtra("album_id", "-1L");
			setResult(RESULT_OK,intent);
			finish();
			break;
		case R.id.tv_album_sure:
			String id = "";
			String name = "";
			String price = "";
			// These starting values are replaced by the preference defaults, 0 for both counts,
			// when the reads succeed.
			int num = 1;
			int store = 1;
			try {
				id = getSharedPreferences("album", Activity.MODE_PRIVATE).getString("album","");
				num = getSharedPreferences("album", Activity.MODE_PRIVATE).getInt("albumNum", 0);
				name = getSharedPreferences("album", Activity.MODE_PRIVATE).getString("albumName","");
				price = getSharedPreferences("album", Activity.MODE_PRIVATE).getString("albumPrice","");
				store = getSharedPreferences("album", Activity.MODE_PRIVATE).getInt("albumStore",0);
				// The stored position replaces the one from the intent; when none is stored it
				// becomes -1.
				selectedPosition = getSharedPreferences("album", Activity.MODE_PRIVATE).getInt("position", -1);
			} catch (Exception e) {
				showToast(e.getMessage());
			}
			
			// With no position stored, confirming acts like cancel and returns "-1L".
			if(selectedPosition == -1){
				Intent intent1 = new Intent();
				intent1.putExtra("album_id", "-1L");
				setResult(RESULT_OK,intent1);
				finish();
			}else if(name.equals("") || price.equals("")){
				showToast("请选择相册");
			}else if(num > store){
				showToast("库存量不足");
			}else{
				Intent intent2= new Intent();
				intent2.putExtra("album_id", id);
				intent2.putExtra("album_num", num);
				intent2.putExtra("album_name", name);
				intent2.putExtra("album_price", price);
				intent2.putExtra("position", selectedPosition);
				setResult(RESULT_OK,intent2);
				finish();
			}
			break;
		}

	}

	/**
	 * Both refresh callbacks are empty, so the list is loaded only by the request in onCreate.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
