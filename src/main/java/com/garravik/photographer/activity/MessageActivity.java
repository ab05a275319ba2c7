/*
 * Shows the stored message list in a swipeable list whose rows reveal a single delete action, and
 * removes a message from both the list and the database when that action is tapped. onCreate opens
 * the DBManager, reads the login state and messages, then builds the views, and onDestroy closes
 * the manager. Leaving through either the header back arrow or the hardware back key goes through
 * the overridden finish, which may open MainActivity first.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.adapter.MessageAdapter;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.bean.MessageBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.view.swipe.OnMenuCreator;
import com.garravik.photographer.view.swipe.OnMenuItemClickListener;
import com.garravik.photographer.view.swipe.OnSwipeListener;
import com.garravik.photographer.view.swipe.SwipeMenu;
import com.garravik.photographer.view.swipe.SwipeMenuItem;
import com.garravik.photographer.view.swipe.SwipeMenuListView;

import java.util.ArrayList;

public class MessageActivity extends Activity implements View.OnClickListener,OnSwipeListener,OnMenuCreator,OnMenuItemClickListener{

	private SwipeMenuListView listView;
	private MessageAdapter adapter;
	/**
	 * Replaced in onCreate by the list loaded from the database before initViews hands it to the
	 * adapter, so this initial empty list is not what the adapter is built with.
	 */
	private ArrayList<MessageBean> messages = new ArrayList<MessageBean>();
	private LoginStateBean loginState;
	private DBManager dbManager;
	
	private void initViews() {
		View header = findViewById(R.id.message_header);
		TextView titleView = (TextView) header.findViewById(R.id.title_tv);
		titleView.setText("消息中心");
		header.findViewById(R.id.back_iv).setOnClickListener(this);
		listView = (SwipeMenuListView) findViewById(R.id.swipeMenuListView);
		adapter = new MessageAdapter(this, messages);
		listView.setAdapter(adapter);
		// This activity supplies the menu for each row and handles its clicks; it also receives
		// the swipe callbacks, whose bodies are empty.
		listView.setMenuCreator(this);
		listView.setOnMenuItemClickListener(this);
		listView.setOnSwipeListener(this);
	}
	@Override
	public void onSwipeStart(int position) {
	}
	@Override
	public void onSwipeEnd(int position) {

	}
	@Override
	public void finish() {
		LogUtils.d("pb", "关闭消息中心");
		// MainActivity is started only when the stored login state equals 1 and
		// AppConstants.pendingCount is 0; otherwise the activity just closes. loginState is read
		// in onCreate, so this depends on onCreate having run.
		if(loginState.getState() == 1 && AppConstants.pendingCount == 0){
			LogUtils.d("pb", "开启主页");
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		super.finish();
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		dbManager = new DBManager(this);
		loginState = dbManager.queryLoginState();
		// Loaded before initViews so the adapter is constructed around the list read from the
		// database.
		messages = dbManager.queryMessages();
		initViews();
	}

	@Override
	protected void onDestroy() {
		dbManager.close();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is consumed here so it takes the same path as the header back arrow, including the
		// MainActivity check in finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	@Override
	public void createMenu(SwipeMenu menu) {
		// Each row gets exactly one menu item, so a tap on it arrives in onMenuItemClick with
		// index 0.
		SwipeMenuItem deleteItem = new SwipeMenuItem(this);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(Utils.dp2px(this, 90));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		ArrayList<MessageBean> messages = adapter.getMessages();
		switch (index) {
		case 0:
			// Removing by position from the adapter's list and then deleting that same bean from
			// the database keeps the screen and the stored messages in step; notifyDataSetChanged
			// redraws the shortened list.
			MessageBean message = messages.remove(position);
			Log.i("mm", "删除" + position + "lenth" + messages.size());
			dbManager.deleteMessage(message);
			adapter.notifyDataSetChanged();
			break;
		}
		return true;
	}
}
