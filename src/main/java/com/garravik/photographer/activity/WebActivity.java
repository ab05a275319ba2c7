/*
 * Shows a web page inside the app under a title bar: onCreate reads the title from the
 * "select_key" extra and the URL from "data", and initViews sets gbk as the default text encoding,
 * enables JavaScript, installs a WebActivityViewClient and loads the URL. The back icon only
 * finishes the activity.
 */
package com.garravik.photographer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.dialog.LodingDialog;

/**
 * 浏览网页活动
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends Activity implements View.OnClickListener
{
	private ImageView backIv;
	private TextView titleTv;
	private WebView webView;
	private String title, url;
	LodingDialog loadingDialog;
	
	private void initViews()
	{
		backIv = (ImageView) findViewById(R.id.back_iv);
		backIv.setOnClickListener(this);
		
		titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText(title);
		
		webView = (WebView) findViewById(R.id.web);
		
		//设置编码
		webView.getSettings().setDefaultTextEncodingName("gbk");
		//设置webview支援javascript
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setDefaultTextEncodingName("gbk");
		
		//设置应用程式内的网页浏览，不开启系统内网页浏览
		webView.setWebViewClient(new WebActivityViewClient(this));
		
		//打开指向网址
		webView.loadUrl(url);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.back_iv:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		
		// Uses the same extra keys as ServeInfoActivity, but here data holds a URL rather than
		// HTML.
		this.title = getIntent().getStringExtra("select_key");
		this.url = getIntent().getStringExtra("data");
		loadingDialog = new LodingDialog(this);
		
		initViews();
	}
	

}
