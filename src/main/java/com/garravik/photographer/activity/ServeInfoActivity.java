/*
 * Shows a titled page of HTML text: onCreate reads the title from the "select_key" extra and the
 * markup from "data", then initViews renders the markup into a TextView, and the back icon closes
 * the screen with RESULT_CANCELED.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;

public class ServeInfoActivity extends SuperActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ImageView backIv;
	private TextView titleTv;
	private TextView serveInfoTv;
	private String title;
	private String infoHtml;
	
	private void initViews()
	{
		backIv = ((ImageView) findViewById(R.id.back_iv));
		backIv.setOnClickListener(this);
		
		titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText(title);
		
		serveInfoTv= (TextView) findViewById(R.id.serve_info_tv);
		// Html.fromHtml turns the markup into styled text instead of showing the tags.
		serveInfoTv.setText(Html.fromHtml(infoHtml));
		
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.back_iv:
			// Tells a caller that started this screen for a result that nothing was chosen.
			setResult(RESULT_CANCELED);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serve_info);

		this.title = getIntent().getStringExtra("select_key");
		this.infoHtml = getIntent().getStringExtra("data");
		
		
		initViews();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
