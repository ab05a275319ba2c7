/*
 * Shows one community post and its comment thread. The post, a CommunityItemBean passed under
 * "select_key", is drawn as the list header. Comments load page by page from getTalkByParentId
 * into a pull-to-refresh list. Pulling down reloads page 1 and replaces the list; pulling up
 * fetches nextPage and appends to it. A nextPage of 0 from the server turns off pull-up. Reply
 * opens CommentActivity in talk mode, and a RESULT_OK from it reloads page 1. Responses go to
 * listener objects built with this activity, and handleCommentsResponse applies one page given a
 * PullMode.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.CommentAdapter;
import com.garravik.photographer.bean.CommentItemBean;
import com.garravik.photographer.bean.CommunityItemBean;
import com.garravik.photographer.bean.CommunityPictureBean;
import com.garravik.photographer.bean.ImageTagBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.fragment.WorksLibraryFragment.PullMode;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.CircleImageView;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshBase.Mode;
import com.garravik.photographer.view.refresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommunityDetailActivity extends SuperActivity implements
		View.OnClickListener, OnRefreshListener<ListView> {

	private CommunityItemBean talkItem; 
	
	private ArrayList<CommentItemBean> comments = new ArrayList<CommentItemBean>();
	
	private CommentAdapter commentAdapter;
	
	private RequestQueue requestQueue;
	
	private CircleImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	private LinearLayout imageLayout;
	private TextView timeView;
	private TextView commentCountView;
	
	private TextView commentNumView;
	
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig avatarDisplayConfig;
	private BitmapDisplayConfig imageDisplayConfig;
	
	LodingDialog loadingDialog;
	/**
	 * The page the next pull-up asks for. The server sets it after each successful load, and 0
	 * means there are no more pages.
	 */
	private int nextPage = 1;
	
	private View.OnClickListener commentPictureClickListener = new CommunityCommentPictureClickListener(this); 
	
	private View.OnClickListener imageClickListener = new CommunityDetailPictureClickListener(this);
	
	private Response.Listener<String> refreshListener = new CommunityDetailPullDownListener(this);
	
	private Response.Listener<String> loadMoreListener = new CommunityDetailPullUpListener(this);
	
	private Response.ErrorListener errorListener = new CommunityDetailErrorListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_detail);
		if (savedInstanceState == null) {
			readIntentData();
		} else {
			talkItem = (CommunityItemBean) savedInstanceState.getSerializable("itemBean");
		}
		bitmapUtils = XUtillsHelper.getInstance(this);
		avatarDisplayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.header_gray_default);
		imageDisplayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.empty_photo);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
		readIntentData();
		initViews();
		loadingDialog.show();
		// The first load uses the refresh listener, so it behaves like a pull-down on page 1.
		loadComments(refreshListener, 1);
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("itemBean", talkItem);
		super.onSaveInstanceState(outState);
	}
	
	private void readIntentData() {
		talkItem = (CommunityItemBean) getIntent().getSerializableExtra("select_key");
	}
	
	/**
	 * The layout's ImageView children are fixed slots, and only the first min(slots, pictures) are
	 * filled. With 3 slots and 1 picture, slot 0 shows it and the other two become INVISIBLE, so
	 * they keep their space. With no pictures or no slots, the whole row is GONE.
	 */
	private void showImages(LinearLayout layout, ArrayList<CommunityPictureBean> pictures) {
		int imageCount = (pictures == null) ? 0: pictures.size();
		final int count = layout.getChildCount();
		if (Math.min(count, imageCount) == 0) {
			layout.setVisibility(View.GONE);
			return;
		}
		layout.setVisibility(View.VISIBLE);
		for (int i = 0; i < count; i++) {
			ImageView imageView = (ImageView) layout.getChildAt(i);
			imageView.setOnClickListener(imageClickListener);
			if (i < imageCount) {
				CommunityPictureBean bean = pictures.get(i);
				String url = bean.getImgpath_small();
				imageView.setVisibility(View.VISIBLE);
				// Each slot's tag is reused across calls and carries its index plus the full
				// picture list. The shared click listener reads it to know which picture was
				// tapped.
				ImageTagBean tag = (ImageTagBean) imageView.getTag();
				if (tag == null) {
					tag = new ImageTagBean();
					imageView.setTag(tag);
				}
				tag.setPosition(i);
				tag.setImgList(pictures);
				bitmapUtils.display(imageView, url, imageDisplayConfig);
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Builds a GET URL with the user id, token, talk id and page as query parameters. Without a
	 * network, the loading dialog is dismissed and nothing is requested.
	 */
	private void loadComments(Response.Listener<String> listener, int page) {
		if (Utils.isNetworkAvailable(this)) {
						String url = AppConstants.apiBaseUrl
						+ "getTalkByParentId?user_id=" + AppConstants.loginState.getUserID()
						+ "&token=" + AppConstants.loginState.getToken()
						+ "&talk_id=" + talkItem.getTalk_id()
						+ "&page=" + page;
			StringRequest request = new StringRequest(url, listener, errorListener);
			requestQueue.add(request);
		} else {
			loadingDialog.dismiss();
			showToastRes(R.string.net_notice);
		}
	}
	
	/**
	 * state 1 applies the page. state 2 shows info and logs out. Any other state only shows info.
	 * Parse failures are only printed.
	 */
	final void handleCommentsResponse(String response, PullMode mode) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			if (state == 1) {
				nextPage = jsonObject.getInt("nextPage");
				// nextPage 0 leaves only pull-down active; any other value allows pulling both
				// ways.
				if (nextPage == 0) {
					refreshListView.setMode(Mode.PULL_FROM_START);
				} else {
					refreshListView.setMode(Mode.BOTH);
				}
				String listString = jsonObject.getString("data");
				Gson gson = new Gson();
				Type type = new CommunityCommentListTypeToken(this).getType();
				List<CommentItemBean> newList = gson.fromJson(listString, type);
				// A pull-down replaces the list, and a pull-up appends to it. Both count views
				// then show the number of comments loaded so far: two pages of 10 show 20.
				if (mode == PullMode.DOWN) {
					comments.clear();
				}
				comments.addAll(newList);
				commentCountView.setText("" + comments.size());
				commentNumView.setText("评论: " + comments.size());	
				commentAdapter.notifyDataSetChanged();
			} else if (state == 2) {
				showToast(info);
				Utils.logout(this);
			} else {
				showToast(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Assigned in initViews, which must run before any response reaches handleCommentsResponse.
	 */
	PullToRefreshListView refreshListView;
	
	private void initViews() {
		View header = findViewById(R.id.comm_header); 
		header.findViewById(R.id.back_iv).setOnClickListener(this);
		TextView titleTv = (TextView) header.findViewById(R.id.title_tv);
		titleTv.setText(R.string.community);
		Button rightBtn = (Button) header.findViewById(R.id.right_btn);
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText("回复");
		refreshListView = (PullToRefreshListView) findViewById(R.id.comm_refresh_lv);
		RefreshViewUilts.setRefresh(refreshListView);
		View commView = LayoutInflater.from(this).inflate(R.layout.layout_community_comment, null);
		avatarView = (CircleImageView) commView.findViewById(R.id.pic_iv);
		bitmapUtils.display(avatarView, talkItem.getUser_img(), avatarDisplayConfig);
		nameView = (TextView) commView.findViewById(R.id.name_tv);
		nameView.setText(talkItem.getUsername());
		contentView = (TextView) commView.findViewById(R.id.msg_tv);
		contentView.setText(talkItem.getTalk_content());
		imageLayout = (LinearLayout) commView.findViewById(R.id.img_layout);
		showImages(imageLayout, talkItem.getTalk_imgpath());
		timeView = (TextView) commView.findViewById(R.id.time_tv);
		timeView.setText(talkItem.getTalk_date());
		commentCountView = (TextView) commView.findViewById(R.id.comment_tv);
		commentCountView.setText(talkItem.getCommnet_count());
		commentNumView = (TextView) commView.findViewById(R.id.comment_num_tv);
		commentNumView.setText("评论: " + talkItem.getCommnet_count());
		// The post is a list header, so it scrolls with the comments and is not part of the
		// adapter's data.
		refreshListView.getRefreshableView().addHeaderView(commView);
		// An empty ColorDrawable removes the highlight on pressed rows.
		refreshListView.getRefreshableView().setSelector(new ColorDrawable());
		refreshListView.setOnRefreshListener(this);
		commentAdapter = new CommentAdapter(this, commentPictureClickListener);
		commentAdapter.setComments(comments);
		refreshListView.setAdapter(commentAdapter);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		loadComments(refreshListener, 1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshViewUilts.setState(refreshView);
		// Pull-up asks for the page the last successful response reported.
		loadComments(loadMoreListener, nextPage);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code used when Reply opens CommentActivity.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			loadComments(refreshListener, 1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_iv) {
			finish();
		}
		switch (v.getId()) {
		case R.id.right_btn:
			Intent intent = new Intent(this, CommentActivity.class);
			// 1 makes CommentActivity hide the rating and use its talk path. The talk id goes in
			// "data", which CommentActivity keeps as its id.
			intent.putExtra("select_key", 1);
			intent.putExtra("data", talkItem.getTalk_id());
			startActivityForResult(intent, 100);
			break;
		case R.id.back_iv:
			finish();
			break;
		}
	}
}
