/*
 * Shows the common-questions screen, whose back icon's click is handled by
 * NormalQuestionCloseClickListener, which is given this activity.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;

public class NormalQuestionActivity extends SuperActivity{
	
	private ImageView backIv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_question);
		
		backIv = (ImageView) findViewById(R.id.iv_normal_back);
		// The listener receives this activity so it can act on it when the icon is tapped.
		backIv.setOnClickListener(new NormalQuestionCloseClickListener(this));
	}

}
