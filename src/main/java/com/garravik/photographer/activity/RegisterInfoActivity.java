/*
 * Final registration step: it collects an avatar, nickname, gender and real name. It then posts
 * them as a multipart form, together with the phone, code and password carried in RegisterBean.
 * The avatar comes from SelectPictureActivity, goes through the system crop activity, and ends as
 * PNG bytes. Gender is picked in a dialog whose choice is routed through onActivityResult. On
 * success the server's login data becomes the current login state in AppConstants and in the
 * database, registerExitAction is broadcast, and MainActivity is opened.
 */
package com.garravik.photographer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.ImageBean;
import com.garravik.photographer.bean.LoginBean;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.bean.RegisterBean;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.ImageUtils;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.view.CircleImageView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RegisterInfoActivity extends RegisterBaseActivity implements
		View.OnClickListener {
	private EditText nicknameEdit;
	private EditText realNameEdit;
	private TextView genderView;
	private Button completeButton;

	private RegisterBean registerBean;
	/**
	 * Stays null until a crop returns; submitRegister refuses to send without it.
	 */
	private byte[] avatarBytes;
	/**
	 * Null until a dialog choice is made; only the two strings offered in the dialog pass
	 * validation.
	 */
	private String gender = null;

	private void initViews() {
		View view = findViewById(R.id.register_info_header);
		view.findViewById(R.id.back_iv).setOnClickListener(this);
		((TextView) view.findViewById(R.id.title_tv))
				.setText(R.string.register);
		completeButton = (Button) view.findViewById(R.id.right_btn);
		completeButton.setText(R.string.complete);
		completeButton.setVisibility(View.VISIBLE);
		headerImage = (CircleImageView) findViewById(R.id.register_header_imag_iv);
		headerImage.setOnClickListener(this);
		nicknameEdit = (EditText) findViewById(R.id.register_nickname_et);
		genderView = (TextView) findViewById(R.id.register_genter_tv);
		genderView.setOnClickListener(this);
		realNameEdit = (EditText) findViewById(R.id.register_realname_et);
		completeButton.setOnClickListener(this);
	}

	private void submitRegister() {
		// Names are not trimmed, so only a truly empty field is rejected.
		String nickName = nicknameEdit.getText().toString();
		String realName = realNameEdit.getText().toString();
		// Checks run in a fixed order and stop at the first failure, so one toast shows per tap.
		if (avatarBytes == null) {
			showToast("请上传头像");
		} else if (nickName.equals("")) {
			showToast("请正确输入昵称");
		} else if (gender == null || gender.equals("")
				|| !(gender.equals("男") || gender.equals("女"))) {
			showToast("请正确输入性别");
		} else if (realName.equals("")) {
			showToast("请正确输入真实姓名");
		} else {
			String url = AppConstants.apiBaseUrl + "user_doregister";

			Map<String, String> rawParams = new HashMap<String, String>();
			rawParams.put("phone", registerBean.getPhoneNum());
			rawParams.put("test_code", registerBean.getIdentifyingCode());
			rawParams.put("password", registerBean.getPsdStr());
			rawParams.put("nickname", nickName);
			// The form sends gender as a digit: the first dialog choice maps to 0, the second to
			// 1.
			if (gender.equals("男")) {
				rawParams.put("user_getnter", String.valueOf(0));
			} else {
				rawParams.put("user_getnter", String.valueOf(1));
			}
			rawParams.put("true_name", realName);

			// The avatar goes as one file part named "file" with a fixed file name, next to the
			// text fields in rawParams.
			List<ImageBean> beans = new ArrayList<ImageBean>();
			ImageBean bean = new ImageBean();
			bean.setFileName("fileName.png");
			bean.setName("file");
			bean.setData(avatarBytes);

			beans.add(bean);

			FormRequest request = new FormRequest(rawParams, url,
					successListener, errorListener, beans);
			request.setTag(this);
			// The request is built before the network check, but when offline nothing is queued
			// and no dialog is shown.
			if (Utils.isNetworkAvailable(this)) {
				loadingDialog.show();
				requestQueue.add(request);
			} else {
				showToast(R.string.net_notice);
			}
		}
	}

	Response.Listener<String> successListener = new RegisterInfoResponseListener(
			this);
	private Response.ErrorListener errorListener = new RegisterInfoErrorListener(
			this);
	private RequestQueue requestQueue;
	LodingDialog loadingDialog;

	/**
	 * Reads state and info from the JSON reply and toasts info first. Only state 1 goes further:
	 * the data field is parsed into a LoginBean and copied into a LoginStateBean marked with state
	 * 1. Other states end after the toast, and parse errors are printed.
	 */
	final void handleRegisterResult(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int state = jsonObject.getInt("state");
			showToast(jsonObject.getString("info"));
			if (state == 1) {
				String data = jsonObject.getString("data");
				Gson gson = new Gson();
				LoginBean bean = gson.fromJson(data, LoginBean.class);
				// 保存到数据库中
				LoginStateBean stateBean = new LoginStateBean();
				stateBean.setState(1);
				stateBean.setUserID(bean.getUser_id());
				stateBean.setToken(bean.getToken());
				stateBean.setPhone(bean.getPhone());
				stateBean.setNickName(bean.getUsername());
				LogUtils.d("pb", "当前用户头像路径 ： " + bean.getUser_img());
				stateBean.setImgUrl(bean.getUser_img());
				// The global login state is set first, then persisted through dbManager.
				AppConstants.loginState = stateBean;

				dbManager.insertLoginState(stateBean);

				// RegisterBaseActivity registers a receiver for this action, so registration
				// screens that are still open receive it before MainActivity starts.
				Intent intent = new Intent(AppConstants.registerExitAction);
				sendBroadcast(intent);
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The three request codes must stay distinct, because onActivityResult picks its branch by
	 * code alone.
	 */
	public static final int SELESCT_IMAG_REQUEST = 100;
	public static final int CROP_IMAGR_REQUEST = 101;
	public static final int GENDER_CODE = 102;

	private CircleImageView headerImage;

	public void startCrop(Uri uri) {
		// Uses the system crop intent with a 1:1 aspect and 300 x 300 output. return-data makes
		// the cropped bitmap come back in the "data" extra instead of a file.
		Intent intent = new Intent("com.android.camera.action.CROP");  
		intent.setDataAndType(uri, "image/*");  
		// crop为true是设置在开启的intent中设置显示的view可以剪裁  
		intent.putExtra("crop", true);  
		intent.putExtra("aspectX", 1);  
		intent.putExtra("aspectY", 1);  
		intent.putExtra("outputX", 300);  
		intent.putExtra("outputY", 300);  
		intent.putExtra("circleCrop", true);
		intent.putExtra("return-data", true);  
		startActivityForResult(intent, CROP_IMAGR_REQUEST);  
	}

	@Override
	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	private DBManager dbManager;

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the first selected picture is used, since onClick opens the picker asking for 1.
		// Its file path becomes a file Uri for the crop step.
		if (requestCode == SELESCT_IMAG_REQUEST && resultCode == RESULT_OK) {
			ArrayList<SelectPictureBean> beans = (ArrayList<SelectPictureBean>) data
					.getSerializableExtra("select_key");
			SelectPictureBean bean = beans.get(0);
			startCrop(Uri.fromFile(new File(bean.getUrl())));
		} else if (requestCode == CROP_IMAGR_REQUEST && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			// Without extras nothing changes and the avatar stays unset.
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				// The bytes are PNG, matching the fileName.png name sent in the form.
				avatarBytes = ImageUtils.Bitmap2Bytes(photo,
						Bitmap.CompressFormat.PNG);
				LogUtils.d("pb", "图片大小： " + avatarBytes.length);
				headerImage.setImageBitmap(photo);
			}
		} else if (requestCode == GENDER_CODE && resultCode == RESULT_OK) {
			gender = data.getStringExtra("select_key");
			genderView.setText(gender);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_iv) {
			finish();
		} else if (id == R.id.register_header_imag_iv) {
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
			} else {
				Intent intent = new Intent(this, SelectPictureActivity.class);
				intent.putExtra("select_key",1);
				startActivityForResult(intent, SELESCT_IMAG_REQUEST);
			}
		} else if (id == R.id.right_btn) {
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
			} else {
				submitRegister();
			}
		} else if (id == R.id.register_genter_tv) {
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
			} else {
				final String[] genders = { "男", "女" };
				new AlertDialog.Builder(this).setItems(genders, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Calls onActivityResult itself with GENDER_CODE, so the choice is stored
						// and displayed by the same branch a returned result would use.
						onActivityResult(GENDER_CODE, RESULT_OK, new Intent().putExtra("select_key", genders[which]));
					}
				}).show();
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			registerBean = (RegisterBean) savedInstanceState
					.getSerializable("data");
		} else {
			registerBean = (RegisterBean) getIntent().getSerializableExtra(
					"data");
		}

		// dbManager is closed in onDestroy.
		dbManager = new DBManager(this);
		loadingDialog = new LodingDialog(this);
		setContentView(R.layout.activity_register_info);
		requestQueue = Volley.newRequestQueue(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancels the requests tagged in submitRegister, then stops the queue and closes the
		// database.
		requestQueue.cancelAll(this);
		requestQueue.stop();
		dbManager.close();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("data", registerBean);
		super.onSaveInstanceState(outState);
	}
}
