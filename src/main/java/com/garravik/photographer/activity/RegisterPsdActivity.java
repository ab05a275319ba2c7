/*
 * Second registration step: it takes the RegisterBean passed under "data", checks the password and
 * its confirmation, stores the password in the bean and forwards the bean under the same key to
 * RegisterInfoActivity. Errors are written to noticeTv, and this step sends nothing over the
 * network.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.RegisterBean;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;

/** 注册——输入密码界面 */
public class RegisterPsdActivity extends RegisterBaseActivity implements
		View.OnClickListener {
	private EditText psdEt;
	private EditText repsdEt;
	private TextView noticeTv;
	private RegisterBean registerBean;
	private String psd;
	private String repsd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_psd);
		initIntentData();
		initViews();
	}

	/** 初始化传入数据 */
	private void initIntentData() {
		// Expects the previous screen to have put the RegisterBean under the "data" key.
		registerBean = (RegisterBean) getIntent().getSerializableExtra(
				"data");
	}

	/** 初始化控件 */
	private void initViews() {
		View headerView = findViewById(R.id.register_psd_header);
		headerView.findViewById(R.id.back_iv).setOnClickListener(this);
		((TextView) headerView.findViewById(R.id.title_tv))
				.setText(R.string.register);
		Button nextBtn = (Button) headerView.findViewById(R.id.right_btn);
		nextBtn.setText(R.string.next);
		nextBtn.setOnClickListener(this);
		nextBtn.setVisibility(View.VISIBLE);

		psdEt = (EditText) findViewById(R.id.register_psd_et);
		repsdEt = (EditText) findViewById(R.id.register_repsd_et);
		noticeTv = (TextView) findViewById(R.id.notice_tv);
	}

	/** 提交密码 */
	private void submitPsd() {
		// Both fields are trimmed, so leading or trailing spaces are neither checked nor saved.
		psd = psdEt.getText().toString().trim();
		repsd = repsdEt.getText().toString().trim();

		// Each field's format is checked before equality, so the mismatch message appears only
		// when both pass Utils.isPsdRight.
		if (!Utils.isPsdRight(psd)) {
			noticeTv.setText("密码格式不正确");
		} else if (!Utils.isPsdRight(repsd)) {
			noticeTv.setText("确认密码格式不正确");
		} else if (!psd.equals(repsd)) {
			noticeTv.setText(R.string.toast_psd_not_same);
		} else {
			// Clears any earlier message before moving on; this activity is not finished, so back
			// returns to it.
			noticeTv.setText("");
			registerBean.setPsdStr(psd);
			Intent intent = new Intent(this, RegisterInfoActivity.class);
			intent.putExtra("data", registerBean);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.right_btn:
			// When Utils.isClickable returns false the tap is only logged.
			if(!Utils.isClickable()){
				LogUtils.d("pb", "取消点击事件");
				break;
			}
			submitPsd();
			break;
		}

	}

}
