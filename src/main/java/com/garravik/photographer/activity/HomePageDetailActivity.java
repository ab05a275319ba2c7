/*
 * Hosts two result tabs, photographers and works, each with three sort headers. The price header
 * toggles between descending and ascending on every click. Each tab-and-sort pair maps to one
 * fragment keyed 0 to 3, built on first use with the service type and a sort_type argument, and
 * cached in that tab's map. Every switch commits one transaction hiding the current fragment, then
 * adds or shows the target in content_layout, so one fragment is visible at a time. Header colours
 * and price arrows are reset before each change and then set for the chosen header.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.ServiceTypeBean;
import com.garravik.photographer.fragment.SelectPhotographerFragment;
import com.garravik.photographer.fragment.WorksLibraryFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageDetailActivity extends SuperActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private ImageView backIv;
	private RadioButton photographerRb;
	private RadioButton worksRb;
	private HomeTabType currentTab;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * The fragment shown last; the next switch hides it before showing another.
	 */
	private Fragment currentFragment;

	private SelectPhotographerFragment firstPhotographerFragment;
	private SelectPhotographerFragment secondPhotographerFragment;
	private SelectPhotographerFragment thirdPhotographerFragment;
	private SelectPhotographerFragment fourthPhotographerFragment;

	private WorksLibraryFragment firstWorksFragment;
	private WorksLibraryFragment secondWorksFragment;
	private WorksLibraryFragment thirdWorksFragment;
	private WorksLibraryFragment fourthWorksFragment;

	private ServiceTypeBean serviceType;

	// 为true时再次点击价格排序切换为降序，否则切换为升序
	private boolean priceAscending;

	/**
	 * Keys 0 to 3 are sort keys: 0 average_desc, 1 sale_desc, 2 price_desc, 3 price_asc. Values
	 * are added once and reused, and keep their view state between switches.
	 */
	private Map<Integer, Fragment> photographerFragments;
	private Map<Integer, Fragment> worksFragments;

	private TextView firstOrderTv;
	private TextView secondOrderTv;
	private TextView thirdOrderTv;
	private TextView thirdOrderUpTv;
	private TextView thirdOrderDownTv;

	private FrameLayout firstLayout;
	private FrameLayout secondLayout;
	private FrameLayout thirdLayout;

	private void initViews() {
		backIv = (ImageView) findViewById(R.id.iv_back);
		photographerRb = (RadioButton) findViewById(R.id.photographer_rb);
		worksRb = (RadioButton) findViewById(R.id.works_rb);
		photographerRb.setOnCheckedChangeListener(this);
		worksRb.setOnCheckedChangeListener(this);
		backIv.setOnClickListener(new HomePageDetailClickListener(HomePageDetailActivity.this));

		firstOrderTv = (TextView) findViewById(R.id.tv_first_order);
		secondOrderTv = (TextView) findViewById(R.id.tv_second_order);
		thirdOrderTv = (TextView) findViewById(R.id.tv_third_order1);
		thirdOrderDownTv = (TextView) findViewById(R.id.tv_third_order_down);
		thirdOrderUpTv = (TextView) findViewById(R.id.tv_third_order_up);

		firstLayout = (FrameLayout) findViewById(R.id.fl_first);
		secondLayout = (FrameLayout) findViewById(R.id.fl_second);
		thirdLayout = (FrameLayout) findViewById(R.id.fl_third);

		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
	}

	/**
	 * The hide runs as its own committed transaction before the target's add or show. For a view
	 * other than the three header layouts the current fragment is hidden and nothing else is
	 * shown. Any tab value other than PHOTOGRAPHER takes the works branch.
	 */
	private void switchTab(View view, HomeTabType homeTabType) {
		if (currentFragment != null) {
			fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.hide(currentFragment);
			fragmentTransaction.commit();
		}
		if (homeTabType == HomeTabType.PHOTOGRAPHER) {
			if (view == firstLayout) {
				highlightTab(firstOrderTv);
				// The cache is checked first, so a fragment is added to the container only once;
				// later visits only show it.
				firstPhotographerFragment = (SelectPhotographerFragment) photographerFragments.get(0);
				if (firstPhotographerFragment == null) {
					firstPhotographerFragment = (SelectPhotographerFragment) createPhotographerFragment(0);
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					// Every fragment of a class is added under the same tag, so the tag cannot
					// tell sort keys apart; the maps are what identify them.
					fragmentTransaction.add(R.id.content_layout, firstPhotographerFragment,
							SelectPhotographerFragment.class.getName());
					fragmentTransaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.show(firstPhotographerFragment);
					fragmentTransaction.commit();
				}
				currentFragment = firstPhotographerFragment;

			} else if (view == secondLayout) {
				highlightTab(secondOrderTv);
				secondPhotographerFragment = (SelectPhotographerFragment) photographerFragments.get(1);
				if (secondPhotographerFragment == null) {
					secondPhotographerFragment = (SelectPhotographerFragment) createPhotographerFragment(1);
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.add(R.id.content_layout, secondPhotographerFragment,
							SelectPhotographerFragment.class.getName());
					fragmentTransaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.show(secondPhotographerFragment);
					fragmentTransaction.commit();
				}
				currentFragment = secondPhotographerFragment;
			} else if (view == thirdLayout) {
				// All three price views are turned red, and the branch below then leaves only one
				// of them visible.
				highlightTab(thirdOrderTv);
				highlightTab(thirdOrderUpTv);
				highlightTab(thirdOrderDownTv);
				if (priceAscending) {
					thirdPhotographerFragment = (SelectPhotographerFragment) photographerFragments.get(2);
					if (thirdPhotographerFragment == null) {
						thirdPhotographerFragment = (SelectPhotographerFragment) createPhotographerFragment(2);
						fragmentManager = getSupportFragmentManager();
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.add(R.id.content_layout, thirdPhotographerFragment,
								SelectPhotographerFragment.class.getName());
						fragmentTransaction.commit();
					} else {
						fragmentManager = getSupportFragmentManager();
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.show(thirdPhotographerFragment);
						fragmentTransaction.commit();
					}
					currentFragment = thirdPhotographerFragment;
					// Key 2 (descending) leaves only the down arrow visible.
					thirdOrderUpTv.setVisibility(View.GONE);
					thirdOrderTv.setVisibility(View.GONE);
					thirdOrderDownTv.setVisibility(View.VISIBLE);
					priceAscending = false;
				} else {
					fourthPhotographerFragment = (SelectPhotographerFragment) photographerFragments.get(3);
					if (fourthPhotographerFragment == null) {
						fourthPhotographerFragment = (SelectPhotographerFragment) createPhotographerFragment(3);
						fragmentManager = getSupportFragmentManager();
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.add(R.id.content_layout, fourthPhotographerFragment,
								SelectPhotographerFragment.class.getName());
						fragmentTransaction.commit();
					} else {
						fragmentManager = getSupportFragmentManager();
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.show(fourthPhotographerFragment);
						fragmentTransaction.commit();
					}
					currentFragment = fourthPhotographerFragment;
					// Key 3 (ascending) leaves only the up arrow visible.
					thirdOrderUpTv.setVisibility(View.VISIBLE);
					thirdOrderTv.setVisibility(View.GONE);
					thirdOrderDownTv.setVisibility(View.GONE);
					priceAscending = true;
				}
			}
		} else {
			// Mirrors the photographer branch key for key, using worksFragments and
			// createWorksFragment.
			if (view == firstLayout) {
				highlightTab(firstOrderTv);
				firstWorksFragment = (WorksLibraryFragment) worksFragments.get(0);
				if (firstWorksFragment == null) {
					firstWorksFragment = (WorksLibraryFragment) createWorksFragment(0);
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.add(R.id.content_layout, firstWorksFragment,
							WorksLibraryFragment.class.getName());
					fragmentTransaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.show(firstWorksFragment);
					fragmentTransaction.commit();
				}
				currentFragment = firstWorksFragment;
			} else if (view == secondLayout) {
				highlightTab(secondOrderTv);
				secondWorksFragment = (WorksLibraryFragment) worksFragments.get(1);
				if (secondWorksFragment == null) {
					secondWorksFragment = (WorksLibraryFragment) createWorksFragment(1);
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.add(R.id.content_layout, secondWorksFragment,
							WorksLibraryFragment.class.getName());
					fragmentTransaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.show(secondWorksFragment);
					fragmentTransaction.commit();
				}
				currentFragment = secondWorksFragment;
			} else if (view == thirdLayout) {
				highlightTab(thirdOrderTv);
				highlightTab(thirdOrderUpTv);
				highlightTab(thirdOrderDownTv);
				if (priceAscending) {
					thirdWorksFragment = (WorksLibraryFragment) worksFragments.get(2);
					if (thirdWorksFragment == null) {
						thirdWorksFragment = (WorksLibraryFragment) createWorksFragment(2);
						fragmentManager = getSupportFragmentManager();
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.add(R.id.content_layout, thirdWorksFragment,
								WorksLibraryFragment.class.getName());
						fragmentTransaction.commit();
					} else {
						fragmentManager = getSupportFragmentManager();
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.show(thirdWorksFragment);
						fragmentTransaction.commit();
					}
					currentFragment = thirdWorksFragment;
					thirdOrderUpTv.setVisibility(View.GONE);
					thirdOrderTv.setVisibility(View.GONE);
					thirdOrderDownTv.setVisibility(View.VISIBLE);
					priceAscending = false;
				} else {
					fourthWorksFragment = (WorksLibraryFragment) worksFragments.get(3);
					if (fourthWorksFragment == null) {
						fourthWorksFragment = (WorksLibraryFragment) createWorksFragment(3);
						fragmentManager = getSupportFragmentManager();
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.add(R.id.content_layout, fourthWorksFragment,
								WorksLibraryFragment.class.getName());
						fragmentTransaction.commit();
					} else {
						fragmentManager = getSupportFragmentManager();
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.show(fourthWorksFragment);
						fragmentTransaction.commit();
					}
					currentFragment = fourthWorksFragment;
					thirdOrderUpTv.setVisibility(View.VISIBLE);
					thirdOrderTv.setVisibility(View.GONE);
					thirdOrderDownTv.setVisibility(View.GONE);
					priceAscending = true;
				}
			}
		}
	}

	private void highlightTab(TextView tv) {
		tv.setTextColor(getResources().getColor(R.color.red));
	}

	/**
	 * Returns the cached fragment if one exists. Otherwise it builds one with "tag_home" set to
	 * "home", the intent's service type under "select_key" and the sort_type for the key, then
	 * caches it. A key outside 0 to 3 gets no sort_type.
	 */
	private Fragment createPhotographerFragment(int key) {
		Fragment fragment = photographerFragments.get(key);
		Bundle bundle = new Bundle();
		if (fragment == null) {
			fragment = new SelectPhotographerFragment();
			bundle.putString("tag_home", "home");
			bundle.putSerializable("select_key", serviceType);
			if (key == 0) {
				bundle.putString("sort_type", "average_desc");
			} else if (key == 1) {
				bundle.putString("sort_type", "sale_desc");
			} else if (key == 2) {
				bundle.putString("sort_type", "price_desc");
			} else if (key == 3) {
				bundle.putString("sort_type", "price_asc");
			}
			fragment.setArguments(bundle);
			photographerFragments.put(key, fragment);
		}
		return fragment;
	}

	/**
	 * Returns every header to black and the price header to its plain label with both arrows
	 * hidden. The price toggle state is left unchanged.
	 */
	private void resetTextColors() {
		firstOrderTv.setTextColor(getResources().getColor(R.color.black));
		secondOrderTv.setTextColor(getResources().getColor(R.color.black));
		thirdOrderTv.setTextColor(getResources().getColor(R.color.black));
		thirdOrderUpTv.setTextColor(getResources().getColor(R.color.black));
		thirdOrderDownTv.setTextColor(getResources().getColor(R.color.black));
		thirdOrderUpTv.setVisibility(View.GONE);
		thirdOrderTv.setVisibility(View.VISIBLE);
		thirdOrderDownTv.setVisibility(View.GONE);
	}

	/**
	 * Same argument scheme and caching as createPhotographerFragment, but for works fragments and
	 * worksFragments.
	 */
	private Fragment createWorksFragment(int key) {
		Fragment fragment = worksFragments.get(key);
		Bundle bundle = new Bundle();
		if (fragment == null) {
			fragment = new WorksLibraryFragment();
			bundle.putString("tag_home", "home");
			bundle.putSerializable("select_key", serviceType);
			if (key == 0) {
				bundle.putString("sort_type", "average_desc");
			} else if (key == 1) {
				bundle.putString("sort_type", "sale_desc");
			} else if (key == 2) {
				bundle.putString("sort_type", "price_desc");
			} else if (key == 3) {
				bundle.putString("sort_type", "price_asc");
			}
			fragment.setArguments(bundle);
			worksFragments.put(key, fragment);
		}
		return fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the other radio button also calls this with false, which is ignored. A new
		// tab always opens on sort key 0 with the first header highlighted. The second header's
		// label is then renamed for that tab.
		if (isChecked) {
			resetTextColors();
			highlightTab(firstOrderTv);
			if (currentFragment != null) {
				fragmentManager = getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.hide(currentFragment);
				fragmentTransaction.commit();
			}
			switch (buttonView.getId()) {
			case R.id.works_rb:
				firstWorksFragment = (WorksLibraryFragment) worksFragments.get(0);
				if (firstWorksFragment == null) {
					firstWorksFragment = (WorksLibraryFragment) createWorksFragment(0);
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.add(R.id.content_layout, firstWorksFragment,
							WorksLibraryFragment.class.getName());
					fragmentTransaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.show(firstWorksFragment);
					fragmentTransaction.commit();
				}
				currentFragment = firstWorksFragment;
				secondOrderTv.setText("人气排序");
				break;
			case R.id.photographer_rb:
				firstPhotographerFragment = (SelectPhotographerFragment) photographerFragments.get(0);
				if (firstPhotographerFragment == null) {
					firstPhotographerFragment = (SelectPhotographerFragment) createPhotographerFragment(0);
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.add(R.id.content_layout, firstPhotographerFragment,
							SelectPhotographerFragment.class.getName());
					fragmentTransaction.commit();
				} else {
					fragmentManager = getSupportFragmentManager();
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.show(firstPhotographerFragment);
					fragmentTransaction.commit();
				}
				currentFragment = firstPhotographerFragment;
				secondOrderTv.setText("接单量排序");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The tab is taken from the radio state at click time rather than tracked separately.
		resetTextColors();
		if (photographerRb.isChecked()) {
			currentTab = HomeTabType.PHOTOGRAPHER;
		} else {
			currentTab = HomeTabType.WORKS;
		}
		switchTab(v, currentTab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_photography);
		if (getIntent() != null) {
			serviceType = (ServiceTypeBean) getIntent().getSerializableExtra("select_key");
		}
		// The maps must exist before restoring and before setChecked below, which can trigger
		// onCheckedChanged and use them.
		photographerFragments = new HashMap<>();
		worksFragments = new HashMap<>();
		if (savedInstanceState != null) {
			// Restored fragments go back in their tab's cache under their sort key, hidden until a
			// tab shows one.
			List<String> sortTypes = Arrays.asList("average_desc", "sale_desc", "price_desc", "price_asc");
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment != null) {
					(fragment instanceof SelectPhotographerFragment ? photographerFragments : worksFragments)
							.put(sortTypes.indexOf(fragment.getArguments().getString("sort_type")), fragment);
					fragmentTransaction.hide(fragment);
				}
			}
			fragmentTransaction.commit();
		}
		initViews();
		// Called after the views and caches are ready. When this changes the checked state,
		// onCheckedChanged shows the photographer fragment for key 0.
		photographerRb.setChecked(true);
	}
}
