/*
 * Wraps one writable SQLite connection, opened in the constructor and held until close(), to
 * insert, read, update and delete rows of the login and message tables that DBHelper defines. Rows
 * in login with state 1 count as the current login: queryLoginState reads them and
 * deleteLoginState removes them, while updateLoginState matches rows by userid instead. Messages
 * are read newest first by _id and deleted by the _id that queryMessages puts into each
 * MessageBean, so a bean passed to deleteMessage needs that id set.
 */
package com.garravik.photographer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.bean.MessageBean;
import com.garravik.photographer.utils.LogUtils;

import java.util.ArrayList;

public class DBManager {
	private DBHelper dbHelper;
	private SQLiteDatabase database;

	public DBManager(Context context) {
		dbHelper = new DBHelper(context);
		// Every method below shares this one connection, so none of them should be called after
		// close().
		database = dbHelper.getWritableDatabase();
	}

	public long insertLoginState(LoginStateBean loginState) {
		ContentValues values = new ContentValues();
		values.put("userid", loginState.getUserID());
		values.put("state", loginState.getState());
		values.put("token", loginState.getToken());
		values.put("nick_name", loginState.getNickName());
		values.put("phone", loginState.getPhone());
		values.put("img_url", loginState.getImgUrl());
		// Only whether a token exists is logged, as *** or null, never the token itself.
		LogUtils.d("pb", "token : " + (loginState.getToken() != null ? "***" : null));
		LogUtils.d("pb", "userid : " + loginState.getUserID());
		return database.insert("login", null, values);
	}

	public long insertMessage(MessageBean message) {
		ContentValues values = new ContentValues();
		values.put("comment", message.getComment());
		values.put("msg_content", message.getMsgContent());
		values.put("msg_title", message.getMsgTitle());
		return database.insert("message", null, values);
	}

	/**
	 * Returns a new bean even when no row has state 1, with its fields left unset; if several rows
	 * match, the loop overwrites the same bean, so the last row read wins.
	 */
	public LoginStateBean queryLoginState() {
		LoginStateBean loginState = new LoginStateBean();
		Cursor cursor = database.rawQuery("select * from login where state=?",
				new String[] { String.valueOf(1) });
		while (cursor.moveToNext()) {
			loginState.setState(cursor.getInt(cursor.getColumnIndex("state")));
			loginState.setUserID(cursor
					.getString(cursor.getColumnIndex("userid")));
			loginState.setToken(cursor.getString(cursor.getColumnIndex("token")));
			loginState.setNickName(cursor.getString(cursor
					.getColumnIndex("nick_name")));
			loginState
					.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			loginState
					.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
		}
		cursor.close();
		return loginState;
	}

	public ArrayList<MessageBean> queryMessages() {
		ArrayList<MessageBean> list = new ArrayList<MessageBean>();
		Cursor cursor = database.rawQuery("select * from message order by _id desc",null);
		while (cursor.moveToNext()) {
			MessageBean message = new MessageBean();
			message.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			message.setMsgContent(cursor.getString(cursor
					.getColumnIndex("msg_content")));
			message.setComment(cursor.getString(cursor.getColumnIndex("comment")));
			message.setMsgTitle(cursor
					.getString(cursor.getColumnIndex("msg_title")));
			list.add(message);
		}
		cursor.close();
		return list;
	}

	public void updateLoginState(LoginStateBean loginState) {
		ContentValues values = new ContentValues();
		values.put("userid", loginState.getUserID());
		values.put("state", loginState.getState());
		values.put("token", loginState.getToken());
		values.put("nick_name", loginState.getNickName());
		values.put("phone", loginState.getPhone());
		values.put("img_url", loginState.getImgUrl());
		// Rows are matched by userid, not by state, so a user with no row yet gets nothing written
		// here; insertLoginState has to create the row first.
		database.update("login", values, "userid=?",
				new String[] { loginState.getUserID() });
	}
	
	public void deleteMessage(MessageBean messageBean){
		String id = String.valueOf(messageBean.get_id());
		database.delete("message", "_id=?", new String[]{id});
	}
	
	public void deleteLoginState(){
		database.delete("login", "state=?", new String[]{String.valueOf(1)});
	}
	public void close() {
		database.close();
	}
}
