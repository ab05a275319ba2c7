/*
 * Displays one image, loaded through the xUtils BitmapUtils instance, from the URL passed in the
 * "select_key" extra. The title is fixed. The back image's click goes to a HomeBigPicClickListener
 * built with this activity. Everything happens once in onCreate.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class HomeBigPic extends SuperActivity {
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	private ImageView bigImageView;// 大的图片
	private String imageUrl;// 图片的地址
	private TextView titleTv;// 标题
	private ImageView backButton;// 返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_focus_bigpic);
		bitmapUtils = XUtillsHelper.getInstance(this);
		displayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.empty_photo);
		bigImageView = (ImageView) findViewById(R.id.iv_home_foucs_big);
		backButton = (ImageView) findViewById(R.id.back_iv);
		titleTv = (TextView) findViewById(R.id.title_tv);
		if (getIntent() != null) {
			imageUrl = getIntent().getStringExtra("select_key");
		}
		bitmapUtils.display(bigImageView, imageUrl);
		backButton.setOnClickListener(new HomeBigPicClickListener(HomeBigPic.this));
		titleTv.setText("焦点图详情");
	}
}
