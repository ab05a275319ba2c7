/*
 * Static helpers shared across the app: format checks for phone numbers, passwords and nicknames,
 * a global double-click guard, device and package queries, dp conversion, and a logout routine.
 * The click guard keeps one static timestamp for the whole process, so every caller shares a
 * single one-second window. logout clears the stored login, broadcasts the exit action and opens
 * the login screen.
 */
package com.garravik.photographer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garravik.photographer.activity.LoginActivity;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;

/**
 * 通用工具方法
 */
public class Utils {

	/** 两次点击的最小间隔（毫秒） */
	private static final long CLICK_INTERVAL = 1000;
	/**
	 * Starting one interval in the past lets the first click always pass, since now minus -1000 is
	 * at least 1000.
	 */
	private static long lastClickTime = -CLICK_INTERVAL;

	/** 中国大陆手机号：1 开头的 11 位数字 */
	public static boolean isMobileNum(String mobile) {
		// matches needs the whole string to fit, so a number starting 12, or one with 10 or 12
		// digits, fails.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/** 密码：6 到 16 位字母或数字 */
	public static boolean isPsdRight(String psd) {
		return psd != null && psd.matches("^[A-Za-z0-9]{6,16}$");
	}

	/** 昵称：非空且不超过 16 个字 */
	public static boolean isNicknameRight(String nickname) {
		// A name of only spaces fails the trim check; the limit of 16 counts UTF-16 units of the
		// untrimmed text, spaces included.
		return !TextUtils.isEmpty(nickname) && nickname.trim().length() > 0 && nickname.length() <= 16;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 防止连续点击：距上次有效点击不足 CLICK_INTERVAL 时返回 false（时钟回拨后不拦截） */
	public static boolean isClickable() {
		long now = SystemClock.elapsedRealtime();
		// Rejected clicks do not move lastClickTime, so the window counts from the last accepted
		// click: clicks at 0, 600 and 1100 ms give true, false, true.
		if (now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL) {
			return false;
		}
		lastClickTime = now;
		return true;
	}

	public static void closeInputMethod(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static boolean isSimExist(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Any SIM state other than READY, such as absent or locked, returns false.
		return manager.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 is returned when the package cannot be looked up.
			return 0;
		}
	}

	public static int dp2px(Context context, int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel; e.g. 3 dp at density 1.5 is
		// 4.5, plus 0.5, giving 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 会话失效：删除保存的登录状态，关闭已打开的页面，回到登录页
	 */
	public static void logout(Context context) {
		// The DBManager is opened just for this deletion and closed right after it.
		DBManager dbManager = new DBManager(context);
		dbManager.deleteLoginState();
		dbManager.close();
		// sendBroadcast is asynchronous, so receivers may still run after the login screen has
		// started.
		context.sendBroadcast(new Intent(AppConstants.exitAction));
		Intent intent = new Intent(context, LoginActivity.class);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
