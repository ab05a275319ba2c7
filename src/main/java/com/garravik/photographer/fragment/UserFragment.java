/*
 * Member profile screen. It shows the cached avatar and nickname from AppConstants.loginState at
 * once, then fetches the profile from the server and refreshes both the views and the stored login
 * state. onCreate sets up the database manager, image loader, Volley queue and loading dialog;
 * onCreateView then binds the views and starts the first load, so bindViews relies on onCreate
 * having already run. Taps open the related member screens, and a child screen that returns result
 * code 101 triggers a reload. parseProfile is package-visible, and the two listener fields are
 * built with this fragment.
 */
package com.garravik.photographer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.JiFenIntroduceActivity;
import com.garravik.photographer.activity.MemberMoreActivity;
import com.garravik.photographer.activity.ModifySourceActivity;
import com.garravik.photographer.activity.MyCollectActivity;
import com.garravik.photographer.activity.MyGalleryActivity;
import com.garravik.photographer.activity.RecommendFriendActivity;
import com.garravik.photographer.activity.SelectDiscountActivity;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.EncodingTest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class UserFragment extends BaseFragment implements View.OnClickListener {

	private RequestQueue requestQueue;

	private CircleImageView avatarImageView;
	private TextView nameTextView;
	private TextView phoneTextView;

	private TextView memberDiscountTextView;// 会员优惠
	private TextView memberIntegralTextView;// 会员积分
	private TextView memberMoreTextView;// 更多信息

	private TextView myPicTextView;

	private TextView myCollectionTextView;
	private TextView recommendFriendTextView;
	private Response.Listener<String> responseListener = new UserResponseListener(this);
	private Response.ErrorListener errorListener = new UserErrorListener(this);

	private DBManager dbManager;

	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	LodingDialog loadingDialog;

	/**
	 * Posts the session token to the profile endpoint; with no network only a notice appears and
	 * the cached values stay on screen.
	 */
	private void loadProfile() {
		if (Utils.isNetworkAvailable(getActivity())) {

			String url = AppConstants.apiBaseUrl + "v2/member/profile";
			LogUtils.d("pb", "url : " + url);
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("session_id", AppConstants.loginState.getToken());
			data.put("platform", "android");
			FormRequest request = new FormRequest(data, url, responseListener, errorListener);
			requestQueue.add(request);
		} else {
			showNotice(R.string.net_notice);
		}
	}

	/**
	 * Looks up every view on the given root and fills the avatar and name from the current
	 * loginState, so a call also acts as a refresh from cache; phone_tv is only filled when a
	 * profile reply arrives.
	 */
	private void bindViews(View view) {
		avatarImageView = (CircleImageView) view.findViewById(R.id.pic_iv);

		// displayConfig, built in onCreate with header_gray_default as its placeholder, must exist
		// before this call.
		bitmapUtils.display(avatarImageView, AppConstants.loginState.getImgUrl(), displayConfig);

		avatarImageView.setOnClickListener(this);

		nameTextView = (TextView) view.findViewById(R.id.name_tv);
		nameTextView.setOnClickListener(this);
		nameTextView.setText(AppConstants.loginState.getNickName());

		phoneTextView = (TextView) view.findViewById(R.id.phone_tv);

		memberDiscountTextView = (TextView) view.findViewById(R.id.tv_member_discount);
		memberDiscountTextView.setOnClickListener(this);

		memberIntegralTextView = (TextView) view.findViewById(R.id.tv_member_jifen);
		memberIntegralTextView.setOnClickListener(this);

		memberMoreTextView = (TextView) view.findViewById(R.id.tv_member_more);
		memberMoreTextView.setOnClickListener(this);

		myPicTextView = (TextView) view.findViewById(R.id.my_pic_tv);
		myPicTextView.setOnClickListener(this);

		myCollectionTextView = (TextView) view.findViewById(R.id.my_collection_tv);
		myCollectionTextView.setOnClickListener(this);

		recommendFriendTextView = (TextView) view.findViewById(R.id.recommend_friend_tv);
		recommendFriendTextView.setOnClickListener(this);

	}

	/**
	 * Any exception, including a missing JSON key, is caught and printed rather than shown to the
	 * user.
	 */
	void parseProfile(String response) {
		try {
			JSONObject json = new JSONObject(response);

			String status = json.getString("statusCode");
			String msg = json.getString("statusMsg");

			// There are three outcomes: 200 updates the profile, 1001 logs the user out through
			// Utils.logout, and anything else shows statusMsg.
			if (TextUtils.equals(status, "200")) {
				JSONObject data = json.getJSONObject("data");

				// state is the same object as AppConstants.loginState, so these setters change the
				// shared login state directly.
				LoginStateBean state = AppConstants.loginState;
				state.setNickName(data.getString("nick_name"));
				state.setImgUrl(data.getString("header_profile"));

				// phone_tv is used to show the bonus points, labelled as member points.
				phoneTextView.setText("会员积分:  " + data.getString("bonus"));

				nameTextView.setText(state.getNickName());
				bitmapUtils.display(avatarImageView, state.getImgUrl(), displayConfig);

				// Writes the updated nickname and avatar URL through dbManager so the stored state
				// matches what is shown.
				dbManager.updateLoginState(state);

				AppConstants.loginState = state;

				LogUtils.i("nickname", EncodingTest.encoding(state.getNickName()));
			} else if (TextUtils.equals(status, "1001")) {
				Utils.logout(getActivity());
			} else {
				showMessage(msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the result code is checked, not the request code, so any child returning 101
		// reloads the profile.
		if (resultCode == 101) {
			loadProfile();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pic_iv:
		case R.id.name_tv:
			// When Utils.isClickable() returns false, the tap is dropped and only logged.
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}

			Intent intent = new Intent(context, ModifySourceActivity.class);

			// Started for a result, so onActivityResult runs when that screen closes; a result
			// code of 101 then reloads the profile.
			startActivityForResult(intent, 101);
			break;

		case R.id.tv_member_discount:// 会员优惠

			startActivity(new Intent(getActivity(), SelectDiscountActivity.class));

			break;

		case R.id.my_pic_tv:
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			Intent myPicIntent = new Intent(getActivity(), MyGalleryActivity.class);
			startActivity(myPicIntent);

			break;

		case R.id.recommend_friend_tv:
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			Intent recommendFriendIntent = new Intent(getActivity(), RecommendFriendActivity.class);
			startActivity(recommendFriendIntent);
			break;
		// The collection, points and more-info entries open without the isClickable check.
		case R.id.my_collection_tv:

			Intent collectionIntent = new Intent(getActivity(), MyCollectActivity.class);
			startActivity(collectionIntent);
			break;

		case R.id.tv_member_jifen:// 积分详情
			Intent memberIntent = new Intent(getActivity(), JiFenIntroduceActivity.class);
			startActivity(memberIntent);
			break;
		case R.id.tv_member_more:// 更多信息
			Intent memberMoreIntent = new Intent(getActivity(), MemberMoreActivity.class);
			startActivity(memberMoreIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dbManager = new DBManager(getActivity());

		bitmapUtils = XUtillsHelper.getInstance(getActivity());
		displayConfig = XUtillsHelper.getDisplayConfig(getActivity(), R.drawable.header_gray_default);
		requestQueue = Volley.newRequestQueue(getActivity());
		loadingDialog = new LodingDialog(getActivity());
	}

	@Override
	public void onDestroy() {
		// The queue is created in onCreate and stopped here, so it spans any view recreations in
		// between.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user, null);
		bindViews(view);

		// loadProfile runs on every view creation, after bindViews, so parseProfile has views to
		// fill.
		loadProfile();
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When shown again, the views are looked up again on the current root and refilled from
		// loginState.
		if (!hidden) {
			bindViews(getView());
		}
	}

}
