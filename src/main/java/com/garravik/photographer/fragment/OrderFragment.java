/*
 * Shows four order lists inside one container, one per header tab: allOrders, UNPAY, INTIME and
 * UNCOMMENT. Each list is an OrderListFragment handled by the child fragment manager.
 * getOrderFragment creates each list on first use and caches it under its tab number 0–3, so
 * switching tabs hides the visible list and shows the cached one instead of building it again.
 * currentFragment always points at the visible list. onActivityCreated adds the all-orders list at
 * startup; the other three are added the first time their tab is clicked.
 */
package com.garravik.photographer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.fragment.OrderListFragment.ORDER_TYPE;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单界面
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener {

	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	private TextView fourthTab;

	/**
	 * onClick hides this list before it shows the next one.
	 */
	private OrderListFragment currentFragment;
	private OrderListFragment allOrdersFragment, unpaidFragment, inTimeFragment, uncommentFragment;

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	/**
	 * Maps tab numbers 0–3 to their lists. Only getOrderFragment adds entries and nothing removes
	 * them, so each tab's list is built once per cache. The cache is created again on every
	 * onActivityCreated call.
	 */
	private Map<Integer, Fragment> fragmentCache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order, null, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		bindClickListeners();
		// The cache has to exist before getOrderFragment(0) reads it on the next lines.
		fragmentCache = new HashMap<Integer, Fragment>();
		fragmentManager = getChildFragmentManager();
		// The all-orders list is added at startup, and the tab handlers add later lists, through
		// the child fragment manager, tagged with the class name.
		fragmentTransaction = fragmentManager.beginTransaction();
		allOrdersFragment = getOrderFragment(0);// 创建全部订单fragment实例
		// Recorded so that the first tab click can hide this list.
		currentFragment = allOrdersFragment;
		fragmentTransaction.add(R.id.fl_order_layout, allOrdersFragment, OrderListFragment.class.getName());
		fragmentTransaction.commit();
	}

	/**
	 * Returns the cached list for num, or builds and caches a new one. Example: the first call
	 * with 2 creates a list with ordertype "INTIME", and a second call with 2 returns that same
	 * object. A num outside 0–3 gets an argument bundle with no "ordertype" key, and that fragment
	 * is still cached.
	 */
	private OrderListFragment getOrderFragment(int num) {
		OrderListFragment fragment = (OrderListFragment) fragmentCache.get(num);
		if (fragment == null) {
			fragment = new OrderListFragment();
			Bundle args = new Bundle();
			switch (num) {
			case 0:
				args.putString("ordertype", ORDER_TYPE.allOrders.name());
				break;
			case 1:
				args.putString("ordertype", ORDER_TYPE.UNPAY.name());
				break;
			case 2:
				args.putString("ordertype", ORDER_TYPE.INTIME.name());
				break;
			case 3:
				args.putString("ordertype", ORDER_TYPE.UNCOMMENT.name());
				break;
			}
			// Arguments are set before the fragment is added, so OrderListFragment.onCreate can
			// read "ordertype".
			fragment.setArguments(args);
			fragmentCache.put(num, fragment);
		}
		return fragment;
	}

	private void bindClickListeners() {
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		fourthTab.setOnClickListener(this);
	}

	private void initViews(View view) {
		View header = view.findViewById(R.id.order_header);
		TextView title = (TextView) header.findViewById(R.id.title_tv);
		title.setText(activity.getString(R.string.order_list));
		header.findViewById(R.id.back_iv).setVisibility(View.GONE);

		firstTab = (TextView) view.findViewById(R.id.tv_first_order);
		secondTab = (TextView) view.findViewById(R.id.tv_second_order);
		thirdTab = (TextView) view.findViewById(R.id.tv_third_order);
		fourthTab = (TextView) view.findViewById(R.id.tv_forth_order);
	}

	/**
	 * Paints all four tabs black; onClick then paints the chosen tab red.
	 */
	private void resetTabColors() {
		firstTab.setTextColor(getResources().getColor(R.color.black));
		secondTab.setTextColor(getResources().getColor(R.color.black));
		thirdTab.setTextColor(getResources().getColor(R.color.black));
		fourthTab.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * Hides the visible list first, then shows or adds the chosen one and makes it
	 * currentFragment.
	 */
	@Override
	public void onClick(View view) {
		resetTabColors();
		// The hide is committed as its own transaction before the show. Clicking the tab that is
		// already visible hides it and then shows it again in the second transaction, so it stays
		// visible.
		if (currentFragment != null) {
			fragmentManager = getChildFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.hide(currentFragment);
			fragmentTransaction.commit();
		}
		switch (view.getId()) {
		case R.id.tv_first_order:
			fragmentManager = getChildFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			// Index 0 is cached in onActivityCreated, so this tab normally takes the show branch.
			allOrdersFragment = (OrderListFragment) fragmentCache.get(0);
			if (allOrdersFragment == null) {
				allOrdersFragment = getOrderFragment(0);
				// All four lists are added with the same class-name tag, so a tag lookup cannot
				// tell them apart; this class finds them through fragmentCache instead.
				fragmentTransaction.add(R.id.fl_order_layout, allOrdersFragment, OrderListFragment.class.getName());
			} else {
				fragmentTransaction.show(allOrdersFragment);
			}
			fragmentTransaction.commit();
			firstTab.setTextColor(getResources().getColor(R.color.red));
			currentFragment = allOrdersFragment;
			break;
		case R.id.tv_second_order:
			fragmentManager = getChildFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			unpaidFragment = (OrderListFragment) fragmentCache.get(1);
			// On the first click of this tab, index 1 is not cached yet, so the list is created,
			// cached and added. Later clicks only show it.
			if (unpaidFragment == null) {
				unpaidFragment = getOrderFragment(1);
				fragmentTransaction.add(R.id.fl_order_layout, unpaidFragment, OrderListFragment.class.getName());
			} else {
				fragmentTransaction.show(unpaidFragment);
			}
			fragmentTransaction.commit();
			currentFragment = unpaidFragment;
			secondTab.setTextColor(getResources().getColor(R.color.red));
			break;
		case R.id.tv_third_order:
			fragmentManager = getChildFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			inTimeFragment = (OrderListFragment) fragmentCache.get(2);
			if (inTimeFragment == null) {
				inTimeFragment = getOrderFragment(2);
				fragmentTransaction.add(R.id.fl_order_layout, inTimeFragment, OrderListFragment.class.getName());
			} else {
				fragmentTransaction.show(inTimeFragment);
			}
			fragmentTransaction.commit();
			currentFragment = inTimeFragment;
			thirdTab.setTextColor(getResources().getColor(R.color.red));
			break;
		case R.id.tv_forth_order:
			fragmentManager = getChildFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			uncommentFragment = (OrderListFragment) fragmentCache.get(3);
			if (uncommentFragment == null) {
				uncommentFragment = getOrderFragment(3);
				fragmentTransaction.add(R.id.fl_order_layout, uncommentFragment, OrderListFragment.class.getName());
			} else {
				fragmentTransaction.show(uncommentFragment);
			}
			fragmentTransaction.commit();
			currentFragment = uncommentFragment;
			fourthTab.setTextColor(getResources().getColor(R.color.red));
			break;
		}
	}
}
