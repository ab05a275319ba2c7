package com.garravik.photographer.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {
	protected Resources resources;
	protected Context context;

	/**
	 * Both helpers skip the toast once the fragment is detached, because getActivity() then
	 * returns null.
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached once here, so these fields are null before onCreate.
		resources = getResources();
		context = getActivity();
	}
}
