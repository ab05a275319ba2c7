/*
 * Serves as a common base for fragments. It caches the resources and host activity in onCreate and
 * offers toast helpers, all routed through two showToast overloads.
 */
package com.garravik.photographer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {
	protected Resources resources;
	protected Context context;
	protected Activity activity;

	/**
	 * When the fragment has no activity, such as after detach, the toast is skipped and the call
	 * does nothing.
	 */
	protected void showToast(int msg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showToast(String msg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showMessage(String msg) {
		showToast(msg);
	}

	protected void showNotice(int msg) {
		showToast(msg);
	}

	protected void showError(String msg) {
		showToast(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These three fields stay null until onCreate has run.
		resources = getResources();
		context = getActivity();
		activity = getActivity();
	}
}
