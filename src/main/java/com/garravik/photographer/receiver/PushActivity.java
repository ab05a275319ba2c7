/*
 * Activity that calls SuperActivity's onCreate and then shows the launch layout; it does nothing
 * else.
 */
package com.garravik.photographer.receiver;

import android.os.Bundle;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;

public class PushActivity extends SuperActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launch);
	}
	
}
