/*
 * Lets the user write a short text post, attach pictures picked in SelectPictureActivity, and send
 * it when the network is available. The picture list ends with one placeholder bean flagged as
 * photograph. Tapping the placeholder opens the picker, tapping any other item removes it, and
 * picked pictures are inserted just before the placeholder. Sending starts PublishPostUploadThread
 * behind a loading dialog. handlePublishResult turns the server's JSON reply into a toast plus
 * either a finish with RESULT_OK and a broadcast, or a logout. The list is saved across
 * recreation, so the selection survives.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.UploadPictureAdapter;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.listener.MaxLengthWatcher;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class PublishPostActivty extends SuperActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView backIv;
	private TextView titleView;
	private Button rightButton;
	EditText contentEditText;
	private GridView selectGridView;

	private UploadPictureAdapter pictureAdapter;
	/**
	 * Handed to the adapter in initViews; each edit to it is followed by notifyDataSetChanged so
	 * the grid redraws.
	 */
	ArrayList<SelectPictureBean> selectedPictures;

	/**
	 * Starts the list with only the placeholder item that opens the picker. It must stay last,
	 * because onActivityResult inserts before the final index.
	 */
	private void initPictureList() {
		selectedPictures = new ArrayList<SelectPictureBean>();
		SelectPictureBean currentBean = new SelectPictureBean();
		currentBean.setPhotograph(true);
		selectedPictures.add(currentBean);
	}

	RequestQueue requestQueue;

	private void submitPost() {
		// Checked before the dialog is shown, so an offline tap only toasts and leaves no spinner
		// on screen.
		if (Utils.isNetworkAvailable(this)) {
			loadingDialog.show();
			new PublishPostUploadThread(this).start();
		} else {
			showToast(R.string.net_notice);
		}
	}

	LodingDialog loadingDialog;

	/**
	 * Expects a JSON object with an int state and a string info, and toasts info before branching.
	 * State 1 reports RESULT_OK to the caller, broadcasts postPublishedAction and closes the
	 * screen. State 2 logs the user out. Any other state only shows the toast, and unparseable
	 * replies are printed and otherwise ignored.
	 */
	final void handlePublishResult(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int state = jsonObject.getInt("state");
			showToast(jsonObject.getString("info"));
			if (state == 1) {
				setResult(RESULT_OK);
				sendBroadcast(new Intent(AppConstants.postPublishedAction));
				finish();
			} else if (state == 2) {
				Utils.logout(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		backIv.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("发表说说");

		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setText("发布");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		contentEditText = (EditText) findViewById(R.id.content_et);
		contentEditText.addTextChangedListener(new MaxLengthWatcher(
				contentEditText));

		selectGridView = (GridView) findViewById(R.id.select_gv);
		pictureAdapter = new UploadPictureAdapter(this, selectedPictures);
		selectGridView.setAdapter(pictureAdapter);
		selectGridView.setOnItemClickListener(this);
	}

	public static final int SELECT_PICTURE_CODE = 100;

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SELECT_PICTURE_CODE && resultCode == RESULT_OK) {
			ArrayList<SelectPictureBean> selectedList = (ArrayList<SelectPictureBean>) data
					.getSerializableExtra("select_key");
			LogUtils.d("pb", "selectedList.size : " + selectedList.size());
			// Inserts at size() - 1 so the placeholder stays last. With only the placeholder
			// present, size is 1 and the picks go in at index 0.
			selectedPictures.addAll(selectedPictures.size() - 1, selectedList);
			pictureAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.right_btn:
			// Utils.isClickable gates repeated taps; a rejected tap is only logged.
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击时间");
			} else {
				// Content is trimmed, so text of only spaces counts as empty. Pictures alone are
				// not enough to post.
				if (contentEditText.getText().toString().trim().equals("")) {
					showToast(R.string.puclic_notice);
				} else {
					submitPost();
				}
			}
			break;
		default:
			break;
		}
	}

	Response.Listener<String> successListener = new PublishPostResponseListener(
			this);
	Response.ErrorListener errorListener = new PublishPostErrorListener(this);

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_post);

		// A fresh start builds the placeholder list, while recreation takes the list saved in
		// onSaveInstanceState. Either way the list must exist before initViews hands it to the
		// adapter.
		if (savedInstanceState == null) {
			initPictureList();
		} else {
			selectedPictures = (ArrayList<SelectPictureBean>) savedInstanceState
					.getSerializable("list");
		}

		initViews();
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the queue so no queued request runs after the screen is gone.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SelectPictureBean bean = (SelectPictureBean) pictureAdapter
				.getItem(position);
		if (bean.isPhotograph()) {
			Intent intent = new Intent(this, SelectPictureActivity.class);
			// Passes 5 minus the list size, and that size includes the placeholder: with two
			// pictures attached, size is 3 and 2 is passed.
			intent.putExtra("select_key", 5 - selectedPictures.size());
			startActivityForResult(intent , SELECT_PICTURE_CODE);
		} else {
			// Any non-placeholder tap removes that picture from the adapter's list at once, with
			// no confirmation.
			pictureAdapter.getPictures().remove(bean);
			pictureAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("list", selectedPictures);
		super.onSaveInstanceState(outState);
	}
}
