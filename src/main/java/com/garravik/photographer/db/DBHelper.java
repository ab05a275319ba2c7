/*
 * Creates and opens the SQLite file photographer.db with two tables: login, holding a user's id,
 * token, nick name, phone, image URL and a state flag, and message, holding a title, content and
 * comment per row; DBManager reads and writes both tables through this helper.
 */
package com.garravik.photographer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, "photographer.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS login (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "userid VARCHAR, token VARCHAR, nick_name VARCHAR, phone VARCHAR, img_url VARCHAR, "
				+ "state INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS message (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "msg_title VARCHAR, msg_content VARCHAR, comment VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
