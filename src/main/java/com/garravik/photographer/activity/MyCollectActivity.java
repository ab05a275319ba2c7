/*
 * Switches between two favorites lists, photographers and services, with a pair of radio buttons,
 * showing one fragment at a time in the fll_layout container. Each fragment is created once,
 * cached by position in fragmentCache, added the first time its button is checked and afterwards
 * only shown, while the previously current fragment is hidden. initViews checks the photographer
 * button after the listeners are set, so the first fragment is loaded through the same
 * checked-change path.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.fragment.FavoritePhotographerFragment;
import com.garravik.photographer.fragment.FavoriteServiceFragment;

import java.util.HashMap;
import java.util.Map;

public class MyCollectActivity extends SuperActivity implements
		CompoundButton.OnCheckedChangeListener {

	private ImageView backButton;
	private TextView titleView;
	private RadioButton photographerRadio;
	private RadioButton serviceRadio;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private FavoritePhotographerFragment photographerFragment;
	private FavoriteServiceFragment serviceFragment;
	/**
	 * The fragment shown last; it is hidden before the newly checked one is added or shown, and
	 * stays null until the first check.
	 */
	private Fragment currentFragment;
	/** 保存已经加载的Fragment的缓存 **/
	private Map<Integer, Fragment> fragmentCache;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		backButton.setOnClickListener(new MyCollectCloseClickListener(this));
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("我的收藏");
		photographerRadio = (RadioButton) findViewById(R.id.rb_fav_photographer);
		serviceRadio = (RadioButton) findViewById(R.id.rb_fav_service);
		serviceRadio.setOnCheckedChangeListener(this);
		photographerRadio.setOnCheckedChangeListener(this);
		// Set after both listeners are attached, so this call already runs onCheckedChanged and
		// adds the photographer fragment.
		photographerRadio.setChecked(true);
	}

	/**
	 * Returns the cached fragment for position, creating and caching it on first request: 0 gives
	 * the photographer fragment and any other value the service fragment, so the casts of keys 0
	 * and 1 in onCheckedChanged hold for entries made here.
	 */
	private Fragment getFragment(int position) {
		Fragment frag = fragmentCache.get(position);
		if (frag == null) {
			if (position == 0) {
				frag = new FavoritePhotographerFragment();
			} else {
				frag = new FavoriteServiceFragment();
			}
			fragmentCache.put(position, frag);
		}
		return frag;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecked events are ignored; only the newly checked button drives the switch.
		if (isChecked) {
			// The hide runs in its own transaction, committed before the one that adds or shows
			// the next fragment. Example: with photographers current, checking services hides
			// photographers, finds key 1 empty, creates the service fragment and adds it; checking
			// photographers again hides services and only shows the cached photographer fragment.
			if (currentFragment != null) {
				fragmentManager = getSupportFragmentManager();
				transaction = fragmentManager.beginTransaction();
				transaction.hide(currentFragment); // 隐藏当前的fragment
				transaction.commit();
			}

			switch (buttonView.getId()) {
			case R.id.rb_fav_photographer:
				photographerFragment = (FavoritePhotographerFragment) fragmentCache
						.get(0);
				// 第一步：判断是不是第一次被加载fragment
				if (photographerFragment == null) {
					// 当前的fragment没有被加载过 就开始添加fragment
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					photographerFragment = (FavoritePhotographerFragment) getFragment(0);
					transaction.add(R.id.fll_layout, photographerFragment,
							FavoritePhotographerFragment.class.getName());
					transaction.commit();
				} else {
					// 已经存在
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction.show(photographerFragment); // 显示当前的fragment
					transaction.commit();
				}
				currentFragment = photographerFragment;
				break;
			case R.id.rb_fav_service:
				serviceFragment = (FavoriteServiceFragment) fragmentCache
						.get(1);
				// 第一步：判断是不是第一次被加载fragment
				if (serviceFragment == null) {
					// 当前的fragment没有被加载过 就开始添加fragment
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					serviceFragment = (FavoriteServiceFragment) getFragment(1);
					transaction.add(R.id.fll_layout, serviceFragment,
							FavoriteServiceFragment.class.getName());
					transaction.commit();
				} else {
					// 已经存在
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction.show(serviceFragment); // 显示当前的fragment
					transaction.commit();
				}
				currentFragment = serviceFragment;
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		// Created before initViews because checking the photographer button there already reads
		// and fills this cache.
		fragmentCache = new HashMap<Integer, Fragment>();
		initViews();

	}

}
