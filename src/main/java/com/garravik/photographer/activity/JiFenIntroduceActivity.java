package com.garravik.photographer.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;

/**
 * Shows a static introduction layout whose only wired control is the back image, handled by a
 * JiFenIntroduceClickListener built with this activity.
 */
public class JiFenIntroduceActivity extends SuperActivity {

	private ImageView backIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen_introduce);
		backIv = (ImageView) findViewById(R.id.iv_jifen_back);
		backIv.setOnClickListener(new JiFenIntroduceClickListener(JiFenIntroduceActivity.this));
	}

}
