/*
 * Runs the member settings menu: each row opens another screen, checks for an update, clears the
 * image cache, offers a call to customer service or signs out. All taps go through one onClick
 * switch. The message, feedback and about entries first pass Utils.isClickable and return silently
 * when it refuses. Sign-out removes the saved login from the database and broadcasts the same exit
 * action the login screen uses, then reopens LoginActivity.
 */
package com.garravik.photographer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.dialog.UpdateDialog;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.UpdateAppUtil;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;

import java.io.File;

import org.json.JSONObject;

public class MemberMoreActivity extends SuperActivity implements OnClickListener{

	private TextView msgCenterText; // 消息中心
	private TextView feedbackText; // 意见反馈
	private TextView aboutText; // 关于我们
	private TextView updateText; // 软件更新
	private TextView questionText; // 常见问题
	private TextView clearText; // 清除缓存
	private TextView servicePhoneText; // 客服电话
	private TextView signOutText; // 退出
	private ImageView backImage;
	
	private Intent intent;
	
	private RequestQueue requestQueue;
	
	UpdateDialog updateDialog; // 升级对话框
	
	private DBManager dbManager;
	
	private LodingDialog loadingDialog;
	
	/**
	 * 初始化页面
	 */
	private void initViews() {
		msgCenterText = (TextView) findViewById(R.id.msg_center_tv);
		feedbackText = (TextView) findViewById(R.id.feedback_tv);
		aboutText = (TextView) findViewById(R.id.about_me_tv);
		updateText = (TextView) findViewById(R.id.tv_member_updata);
		questionText = (TextView) findViewById(R.id.tv_member_question);
		clearText = (TextView) findViewById(R.id.tv_member_clear);
		servicePhoneText = (TextView) findViewById(R.id.service_phone_tv);
		signOutText = (TextView) findViewById(R.id.tv_sign_out);
		backImage = (ImageView) findViewById(R.id.iv_memebermore_back);
	}
	
	private void initListeners(){
		msgCenterText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		updateText.setOnClickListener(this);
		questionText.setOnClickListener(this);
		clearText.setOnClickListener(this);
		servicePhoneText.setOnClickListener(this);
		signOutText.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_more);
		initViews();
		initListeners();
		dbManager = new DBManager(this);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		dbManager.close();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_memebermore_back:
			finish();
			break;

		case R.id.tv_sign_out:
			// The stored login is deleted and exitAction is broadcast before LoginActivity starts;
			// this activity then finishes itself.
			dbManager.deleteLoginState();
			sendBroadcast(new Intent(AppConstants.exitAction));

			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;

		case R.id.msg_center_tv: // 消息中心
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			intent = new Intent(this, MessageActivity.class);
			startActivity(intent);
			break;

		case R.id.feedback_tv: // 意见反馈
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
			break;
			
		case R.id.about_me_tv: // 关于我们
			if (!Utils.isClickable()) {
				LogUtils.d("pb", "取消点击事件");
				return;
			}
			intent = new Intent(this, WebActivity.class);
			// WebActivity receives the page title under select_key and the page URL under data.
			String url = AppConstants.apiBaseUrl + "about.html";
			intent.putExtra("select_key", "关于我们");
			intent.putExtra("data", url);
			startActivity(intent);
			break;
			
		case R.id.tv_member_updata: // 软件升级
			// Uses this screen's request queue, so stopping it in onDestroy also ends an update
			// check still in flight.
			new UpdateAppUtil(this, requestQueue).requestData(this, true);
			break;
			
		case R.id.tv_member_question: // 常见问题
			startActivity(new Intent(this,NormalQuestionActivity.class));
			break;
			
		case R.id.tv_member_clear: // 清除缓存
			// Deletes the cache contents one level deep. Files inside each subdirectory go first,
			// so the subdirectory can then be deleted unless it held further folders. File.delete
			// reports failure by returning false, which is not checked; the toast appears whenever
			// the directory existed.
			File dir = XUtillsHelper.getCacheDirectory(getApplicationContext());
			if(dir.exists() && dir.isDirectory()){
				File[] files = dir.listFiles();
				for (File file : files){
					if(file.isDirectory()){
						File[] files2 = file.listFiles();
						for (File file2 : files2){
							file2.delete();
						}
					}
				    file.delete(); // 删除所有文件
				}
				showToast("清除成功");
			}
			break;
								
		case R.id.service_phone_tv: // 点击拨打客服电话
			// Without a SIM, Utils.isSimExist fails and the tap does nothing. Otherwise a confirm
			// dialog offers the call, and its buttons are handled by separate listeners built with
			// this activity.
			if (Utils.isSimExist(this)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示框");
				builder.setMessage("确定要拨打电话:4000000000吗？");
				builder.setNegativeButton("取消", new MemberMoreDismissListener(this));
				builder.setPositiveButton("确定", new MemberMoreCallListener(this));
				builder.create().show();
			}
			break;
		}
	}
	
	private Response.Listener<String> responseListener = new MemberMoreResponseListener(this);
	private Response.ErrorListener errorListener = new MemberMoreErrorListener(this);
	
	/**
	 * 解析版本升级json
	 */
	final void onVersionResponse(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			String version = jsonObject.getString("version_code").replaceAll("\ufeff", "");					
			int newVersionCode = Integer.parseInt(version); // 最新版本的versionCode
			String content = jsonObject.getString("update_msg"); // 更新内容
			
			int oldVersionCode = Utils.getVersionCode(this); // 当前版本的code
			
			if (newVersionCode > oldVersionCode) {
				updateDialog = new UpdateDialog(this, content,clickListener);
				updateDialog.show();
				LogUtils.d("pb", "打开更新对话框");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private OnClickListener clickListener = new MemberMoreUpdateClickListener(this);
	
}
