/*
 * Shows the splash layout, posts SplashNavigator with a 2000 ms delay, and in
 * checkLoginAndNavigate routes by the login state stored in the database: a state of 1 is stored
 * in AppConstants.loginState and opens MainActivity, any other state opens LoginActivity, and the
 * splash then finishes.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;

public class SplashActivity extends Activity
{
	private DBManager dbManager;
	
	/**
	 * Set in onStop; package-visible so code outside the class can read it.
	 */
	boolean stopped;
	
	private Runnable navigateRunnable = new SplashNavigator(this);
	
	final void checkLoginAndNavigate()
	{
		// Uses its own DBManager, closed right after the query, separate from the one opened in
		// onCreate and closed in onDestroy.
		DBManager manager = new DBManager(this);
		
		LoginStateBean loginState = manager.queryLoginState();
		manager.close();
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		if(loginState.getState() == 1)
			AppConstants.loginState = loginState;
		else
			intent.setClass(this, LoginActivity.class);
		
		startActivity(intent);
		// Finishing keeps the splash from staying behind the opened screen.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		dbManager = new DBManager(this);
		
		Handler handler = new Handler();
		handler.postDelayed(navigateRunnable, 2000);
	}
	
	@Override
	protected void onDestroy()
	{
		dbManager.close();
		
		super.onDestroy();
	}
	
	@Override
	protected void onStop()
	{
		stopped = true;
		super.onStop();
	}
}
