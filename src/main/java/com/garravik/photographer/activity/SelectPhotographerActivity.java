/*
 * Lets the user pick a photographer for a service from lists sorted four ways: recommended, sales,
 * price descending and price ascending. Each list is a SelectPhotographerFragment built on demand
 * and cached in fragments under index 0–3. A tab click hides the shown fragment, then adds or
 * shows the chosen one in a single container and colours its tab red; the price tab alternates
 * between its two price fragments on each click. Confirm reads the chosen id and price from the
 * "select_photographer" shared preferences and opens PreOrderActivity; those preferences are
 * cleared in onDestroy. After recreation, fragments the FragmentManager restored are put back in
 * the cache by their sort_type argument.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.fragment.SelectPhotographerFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择摄影师
 */
public class SelectPhotographerActivity extends SuperActivity implements
		View.OnClickListener {
	// 服务组合id
	private String serviceId;
	// 服务时长
	private String serviceTime;
	// 下次点击价格时是否按降序排列
	private boolean priceDescending;
	// 当前选中的Tab
	private SelectPhotographerTab currentTab;
	// 返回按钮
	private ImageView backButton;
	// 第一个Tab
	private TextView firstTab;
	// 第二个Tab
	private TextView secondTab;
	// 第三个Tab
	private TextView thirdLabel;
	// 第三个Tab (升序)
	private TextView thirdUpTab;
	// 第三个Tab (降序)
	private TextView thirdDownTab;
	/**
	 * Sends the stored selection on to the order screen.
	 */
	private Button confirmButton;
	// 第一个Fragment(推荐)
	private SelectPhotographerFragment firstFragment;
	// 第二个Fragment(销量)
	private SelectPhotographerFragment secondFragment;
	// 第三个Fragment(降序价格)
	private SelectPhotographerFragment thirdDownFragment;
	// 第三个Fragment(升序价格)
	private SelectPhotographerFragment thirdUpFragment;
	// 当前显示的Fragment
	private Fragment currentFragment;
	/**
	 * The manager and transaction fields are reassigned at each use; a FragmentTransaction is
	 * committed once, so every change begins a new one.
	 */
	private FragmentManager fragmentManager;
	private FrameLayout thirdContainer;
	private FragmentTransaction transaction;
	// 4个Fragment集合
	private Map<Integer, Fragment> fragments;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_selectphotographer_back);
		firstTab = (TextView) findViewById(R.id.tv_first_selectphotographer);
		secondTab = (TextView) findViewById(R.id.tv_second_selectphotographer);
		thirdLabel = (TextView) findViewById(R.id.tv_third_selectphotographer);
		thirdUpTab = (TextView) findViewById(R.id.tv_third_selectphotographer_up);
		thirdDownTab = (TextView) findViewById(R.id.tv_third_selectphotographer_down);
		confirmButton = (Button) findViewById(R.id.btn_selectphotographer);
		thirdContainer = (FrameLayout) findViewById(R.id.fl_third_selectphotographer);
	}

	/**
	 * 获取对应位置的fragment
	 */
	private Fragment getFragment(int position) {
		// Looks up the cache first; a fragment is only built and configured when none exists for
		// this position.
		Fragment fragment = fragments.get(position);
		Bundle bundle = new Bundle();
		if (fragment == null) {
			fragment = new SelectPhotographerFragment();
			bundle.putString("tag_select", "select_activity");
			// Maps position to sort key: 0 average_desc, 1 sale_desc, 2 price_desc, 3 price_asc.
			// Any other position gets a fragment with no sort_type.
			if (position == 0) {
				bundle.putString("sort_type", "average_desc");
			} else if (position == 1) {
				bundle.putString("sort_type", "sale_desc");
			} else if (position == 2) {
				bundle.putString("sort_type", "price_desc");
			} else if (position == 3) {
				bundle.putString("sort_type", "price_asc");
			}
			bundle.putString("serviceId", serviceId);
			bundle.putString("serviceTime", serviceTime);
			fragment.setArguments(bundle);
			// Caching makes later clicks show this same instance rather than add another one to
			// the container.
			fragments.put(position, fragment);
		}
		return fragment;
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdContainer.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 重置所有Tab的颜色
	 */
	private void resetTabColors() {
		// Turns every tab black and collapses the price tab back to its plain label, hiding both
		// arrow variants.
		thirdLabel.setTextColor(getResources().getColor(R.color.black));
		thirdDownTab.setTextColor(getResources().getColor(R.color.black));
		thirdUpTab.setTextColor(getResources().getColor(R.color.black));
		secondTab.setTextColor(getResources().getColor(R.color.black));
		firstTab.setTextColor(getResources().getColor(R.color.black));
		thirdUpTab.setVisibility(View.GONE);
		thirdLabel.setVisibility(View.VISIBLE);
		thirdDownTab.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Only a tab click clears the tab colours and hides the shown list; back and confirm leave
		// both as they are.
		if (currentFragment != null && v.getId() != R.id.iv_selectphotographer_back
				&& v.getId() != R.id.btn_selectphotographer) {
			// The hide is committed as its own transaction before the chosen fragment is added or
			// shown in the next one.
			resetTabColors();
			fragmentManager = getSupportFragmentManager();
			transaction = fragmentManager.beginTransaction();
			transaction.hide(currentFragment);
			transaction.commit();
		}
		switch (v.getId()) {
		// 点击返回按钮
		case R.id.iv_selectphotographer_back:
			finish();
			break;
		// 点击推荐按钮
		case R.id.tv_first_selectphotographer:
			// The cache is checked directly because getFragment would create and cache a fragment,
			// which would hide whether it still needs adding.
			firstFragment = (SelectPhotographerFragment) fragments.get(0);
			if (firstFragment == null) {
				firstFragment = (SelectPhotographerFragment) getFragment(0);
				fragmentManager = getSupportFragmentManager();
				transaction = fragmentManager.beginTransaction();
				// All four fragments share the class-name tag, so the tag does not tell them
				// apart; onCreate uses the sort_type argument for that instead.
				transaction.add(R.id.fl_selectphotographer_layout,
						firstFragment,
						SelectPhotographerFragment.class.getName());
				transaction.commit();
			} else {
				fragmentManager = getSupportFragmentManager();
				transaction = fragmentManager.beginTransaction();
				transaction.show(firstFragment);
				transaction.commit();
			}
			currentFragment = firstFragment;
			firstTab.setTextColor(getResources().getColor(R.color.red));
			currentTab = SelectPhotographerTab.FIRST;
			break;
		// 点击销量按钮
		case R.id.tv_second_selectphotographer:
			secondFragment = (SelectPhotographerFragment) fragments.get(1);
			if (secondFragment == null) {
				secondFragment = (SelectPhotographerFragment) getFragment(1);
				fragmentManager = getSupportFragmentManager();
				transaction = fragmentManager.beginTransaction();
				transaction.add(R.id.fl_selectphotographer_layout,
						secondFragment,
						SelectPhotographerFragment.class.getName());
				transaction.commit();
			} else {
				fragmentManager = getSupportFragmentManager();
				transaction = fragmentManager.beginTransaction();
				transaction.show(secondFragment);
				transaction.commit();
			}
			currentFragment = secondFragment;
			currentTab = SelectPhotographerTab.SECOND;
			secondTab.setTextColor(getResources().getColor(R.color.red));
			break;
		// 点击价格按钮
		case R.id.fl_third_selectphotographer:
			currentTab = SelectPhotographerTab.THIRD;
			thirdUpTab.setTextColor(getResources().getColor(R.color.red));
			thirdLabel.setTextColor(getResources().getColor(R.color.red));
			thirdDownTab.setTextColor(getResources().getColor(R.color.red));
			// 降序
			if (priceDescending) {
				thirdUpTab.setVisibility(View.GONE);
				thirdLabel.setVisibility(View.GONE);
				thirdDownTab.setVisibility(View.VISIBLE);
				thirdDownFragment = (SelectPhotographerFragment) fragments
						.get(2);
				if (thirdDownFragment == null) {
					thirdDownFragment = (SelectPhotographerFragment) getFragment(2);
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction
							.add(R.id.fl_selectphotographer_layout,
									thirdDownFragment,
									SelectPhotographerFragment.class.getName());
					transaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction.show(thirdDownFragment);
					transaction.commit();
				}
				currentFragment = thirdDownFragment;
				priceDescending = false;
			} else {
				thirdUpTab.setVisibility(View.VISIBLE);
				thirdLabel.setVisibility(View.GONE);
				thirdDownTab.setVisibility(View.GONE);
				thirdUpFragment = (SelectPhotographerFragment) fragments.get(3);
				if (thirdUpFragment == null) {
					thirdUpFragment = (SelectPhotographerFragment) getFragment(3);
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction.add(R.id.fl_selectphotographer_layout,
							thirdUpFragment,
							SelectPhotographerFragment.class.getName());
					transaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					transaction = fragmentManager.beginTransaction();
					transaction.show(thirdUpFragment);
					transaction.commit();
				}
				currentFragment = thirdUpFragment;
				priceDescending = true;
			}
			break;
		case R.id.btn_selectphotographer:
			// -1 marks that no photographer was chosen; it is kept when the key is absent.
			Long photo_id = -1L;
			Double price = 0.0;
			try {
				// Both values come from the same preferences file. An exception while reading or
				// parsing shows its message and keeps the default of any value not yet read.
				photo_id = getSharedPreferences("select_photographer", MODE_PRIVATE).getLong("select_photographer",-1);
				price = Double.parseDouble(getSharedPreferences("select_photographer", MODE_PRIVATE).getString("price","0.0"));
			} catch (Exception e) {
				showToast(e.getMessage());
			}
			Intent intent = new Intent(SelectPhotographerActivity.this,PreOrderActivity.class);
			if(photo_id != -1){
				intent.putExtra("photoId", photo_id);
				// The service id is passed on under the key category_id.
				intent.putExtra("category_id", serviceId);
				intent.putExtra("price", price);
				intent.putExtra("time", serviceTime);
				startActivity(intent);
			}else{
				showToast("请选择摄影师");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectphotographer);
		if (getIntent() != null) {
			serviceId = getIntent().getStringExtra("serviceId");
			serviceTime = getIntent().getStringExtra("serviceTime");
		}
		// The cache must exist before getFragment runs, both in the restore loop and for the
		// default tab below.
		fragments = new HashMap<Integer, Fragment>();
		initViews();
		bindListeners();
		if (savedInstanceState != null) {
			// Restored lists go back in the cache under their sort key, hidden, so the first is
			// shown again below rather than added twice.
			List<String> sortTypes = Arrays.asList("average_desc", "sale_desc", "price_desc", "price_asc");
			transaction = getSupportFragmentManager().beginTransaction();
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment != null) {
					// The restored fragment's sort_type is turned back into its cache index, e.g.
					// "price_asc" gives 3. Each one is hidden, so only the default tab is shown
					// afterwards.
					fragments.put(sortTypes.indexOf(fragment.getArguments().getString("sort_type")), fragment);
					transaction.hide(fragment);
				}
			}
			transaction.commit();
		}
		// Returns the restored recommended fragment if one was cached above, otherwise a new one.
		firstFragment = (SelectPhotographerFragment) getFragment(0);
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// A restored fragment is already attached, so it is shown; adding it again would put a
		// second copy in the container.
		if (firstFragment.isAdded()) {
			transaction.show(firstFragment);
		} else {
			transaction.add(R.id.fl_selectphotographer_layout, firstFragment,
					SelectPhotographerFragment.class.getName());
		}
		transaction.commit();
		currentFragment = firstFragment;
		currentTab = SelectPhotographerTab.FIRST;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the file means the next visit starts with no photographer chosen.
		getSharedPreferences("select_photographer", MODE_PRIVATE).edit().clear().commit();
	}
}
