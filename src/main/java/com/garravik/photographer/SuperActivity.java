/*
 * Base activity that gives subclasses a cached Resources handle and short toast helpers; every
 * show* variant ends in one of the two showToast overloads, so changing the toast there changes
 * all of them.
 */
package com.garravik.photographer;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the screens that host fragments or show short notices.
 */
public class SuperActivity extends FragmentActivity {
	/**
	 * Set in onCreate, so it stays null until the subclass has called super.onCreate.
	 */
	protected Resources resources;

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	public void showToastRes(int resId) {
		showToast(resId);
	}

	public void showMessage(int resId) {
		showToast(resId);
	}

	public void showMessage(String str) {
		showToast(str);
	}

	public void showMessageRes(int resId) {
		showToast(resId);
	}

	public void showNotice(int resId) {
		showToast(resId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
	}
}
