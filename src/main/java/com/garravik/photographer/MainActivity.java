/*
 * Hosts the four bottom tabs in one container and closes itself on the exit broadcast or on a
 * second back press. onCreate loads the login state if needed, registers the exit receiver and
 * then checks the home tab, which drives onCheckedChanged. Each tab's fragment is made by
 * createTab on first selection and kept in tabs. After that it is only hidden and shown, so a tab
 * keeps its state while another tab is visible. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.garravik.photographer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.fragment.CommunityFragment;
import com.garravik.photographer.fragment.OrderFragment;
import com.garravik.photographer.fragment.PhotographyFragment;
import com.garravik.photographer.fragment.UserFragment;

/**
 * 主页：底部四个标签（首页、社区、订单、我的），切换时显示或隐藏对应的 Fragment。
 * 收到 exitAction 广播时关闭。
 */
public class MainActivity extends SuperActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Indexed by the checked button's child position in main_tabs; an entry stays null until that
	 * tab is first selected.
	 */
	private final Fragment[] tabs = new Fragment[4];
	/**
	 * Null only before the first tab is checked, so the first transaction has nothing to hide.
	 */
	private Fragment current;
	private long lastBackTime = 0; // 上次按返回键的时间

	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (AppConstants.loginState == null) {
			// 从消息中心进入时登录状态可能还未加载
			DBManager dbManager = new DBManager(this);
			AppConstants.loginState = dbManager.queryLoginState();
			dbManager.close();
		}
		registerReceiver(exitReceiver, new IntentFilter(AppConstants.exitAction));
		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.main_tabs);
		tabGroup.setOnCheckedChangeListener(this);
		tabGroup.check(R.id.tab_home);
	}

	/** 各标签页的 Fragment */
	private Fragment createTab(int index) {
		switch (index) {
		case 0:
			return new PhotographyFragment();
		case 1:
			return new CommunityFragment();
		case 2:
			return new OrderFragment();
		default:
			return new UserFragment();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The index is the button's position among the group's children, so the order of buttons
		// in the layout must match createTab's 0 to 3; any index past 2 gets a UserFragment.
		int index = group.indexOfChild(group.findViewById(checkedId));
		if (tabs[index] == null) {
			tabs[index] = createTab(index);
		} else if (tabs[index] == current) {
			return; // RadioGroup.check() reports the same tab twice
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current != null) {
			transaction.hide(current);
		}
		current = tabs[index];
		if (current.isAdded()) {
			transaction.show(current);
		} else {
			transaction.add(R.id.main_content, current);
		}
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long curTime = System.currentTimeMillis();
			// A press at 10000 ms shows the toast and records that time. A second press at 11500
			// ms is within 2000 ms and finishes, while one at 12500 ms would only show the toast
			// again.
			if ((curTime - lastBackTime) > 2000) {
				showToast(R.string.exit);
				lastBackTime = curTime;
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(exitReceiver);
		super.onDestroy();
	}
}
