/*
 * Tests the orders tab of the main screen against orders seeded on the test server. ordersTab()
 * puts a session into the in-memory login state and switches to the tab. shownList() waits until
 * exactly one list in the tab frame is visible and holds the expected number of rows. statuses()
 * reads each row's status label. pull() synthesizes a drag, used to trigger refresh from the top
 * and load-more from the bottom. The tests check paging and row clicks, which statuses each filter
 * shows, the offline dialog and a rejected session.
 */
package com.garravik.photographer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garravik.photographer.AppTest;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.LoginActivity;
import com.garravik.photographer.activity.OrderPayDetailsActivity;
import com.garravik.photographer.bean.OrderBean;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.view.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.OrdersApi;

/** Job 10: the orders tab lists the member's orders by status, paged with pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTest {
	/**
	 * Set by the seeding overload so tests can add more orders for the same member later.
	 */
	private BackendServer.Member member;

	/**
	 * Sets the login only in memory, with no database write, then opens the main screen and
	 * switches to the orders tab. A single String argument binds to this overload, not the varargs
	 * one, so ordersTab("unknown") passes a bad session and seeds nothing.
	 */
	private MainActivity ordersTab(String session) {
		LoginStateBean state = new LoginStateBean();
		state.setState(1);
		state.setToken(session);
		AppConstants.loginState = state;
		MainActivity main = start(MainActivity.class);
		click(main, R.id.tab_order);
		return main;
	}

	/**
	 * Seeds one order per status from the first package of the first photographer, then opens the
	 * tab with a new session for that member. With no arguments it seeds nothing.
	 */
	private MainActivity ordersTab(String... statuses) throws Exception {
		member = server.memberForMobile("13800138000");
		for (String status : statuses) {
			OrdersApi.addOrder(server, member, server.catalog.photographers.get(0).packages.get(0), status);
		}
		return ordersTab(server.newSession(member));
	}

	/** The one list shown, with its rows' statuses once n rows are there. */
	private static PullToRefreshListView shownList(MainActivity main, int rows) {
		PullToRefreshListView[] shown = new PullToRefreshListView[1];
		waitUntil(() -> {
			ViewGroup frame = (ViewGroup) main.findViewById(R.id.fl_order_layout);
			List<View> visible = new ArrayList<View>();
			for (int i = 0; i < frame.getChildCount(); i++) {
				if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
					visible.add(frame.getChildAt(i));
				}
			}
			// Any number of visible lists other than one counts as not ready yet.
			shown[0] = visible.size() == 1 ? (PullToRefreshListView) visible.get(0) : null;
			// The adapter also counts a leading non-order position, so 10 orders mean a count of
			// 11. statuses() starts at 1 for the same reason.
			return shown[0] != null && shown[0].getRefreshableView().getAdapter().getCount() == rows + 1;
		});
		return shown[0];
	}

	private static List<String> statuses(PullToRefreshListView list) {
		List<String> shown = new ArrayList<String>();
		ListView rows = list.getRefreshableView();
		for (int i = 1; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			shown.add(((TextView) row.findViewById(R.id.state_tv)).getText().toString());
		}
		return shown;
	}

	private static void pull(View view, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		// Four events share one timestamp and x = 10. For a pull from 20 to 300 the y values are
		// 20, 55, 300 and 300, so the first move is short before the full drag.
		int[][] steps = { { MotionEvent.ACTION_DOWN, fromY }, { MotionEvent.ACTION_MOVE, fromY + (toY - fromY) / 8 },
				{ MotionEvent.ACTION_MOVE, toY }, { MotionEvent.ACTION_UP, toY } };
		for (int[] step : steps) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 10, step[1], 0));
		}
	}

	@Test
	public void listsPagesWithPullsAndOpensARow() throws Exception {
		String[] twelve = new String[12];
		java.util.Arrays.fill(twelve, "待支付");
		MainActivity main = ordersTab(twelve);
		// Twelve orders are seeded, but the first page shows only 10.
		PullToRefreshListView list = shownList(main, 10);
		ListView rows = list.getRefreshableView();
		// Added after the first load, so only a refresh from the top can bring it in at position
		// 1.
		long newest = OrdersApi.addOrder(server, member, server.catalog.pack(1001), "待支付").getLong("order_id");
		pull(list, 20, 300);
		waitUntil(() -> ((OrderBean) rows.getItemAtPosition(1)).getOrder_id() == newest);
		// Scrolls to the end so the upward pull from 300 to 20 loads the next page, giving all 13
		// orders.
		rows.setSelection(10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pull(list, 300, 20);
		shownList(main, 13);

		// Position 1 is the newest order, and its details screen must open with that order's id.
		rows.performItemClick(rows.getChildAt(0), 1, rows.getAdapter().getItemId(1));
		Intent details = nextStarted(main);
		assertEquals(OrderPayDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(newest, details.getLongExtra("select_key", -1));
	}

	@Test
	public void eachTabListsItsOwnStatuses() throws Exception {
		MainActivity main = ordersTab("待支付", "待拍摄", "待收货", "待评价", "已完成");
		assertEquals(5, statuses(shownList(main, 5)).size());
		click(main, R.id.tv_second_order);
		// The second filter lists only "待支付". The third lists "待收货" and "待拍摄" in that order, and
		// the fourth only "待评价". "已完成" appears only under the first, which lists all five.
		assertEquals(List.of("待支付"), statuses(shownList(main, 1)));
		click(main, R.id.tv_third_order);
		assertEquals(List.of("待收货", "待拍摄"), statuses(shownList(main, 2)));
		click(main, R.id.tv_forth_order);
		assertEquals(List.of("待评价"), statuses(shownList(main, 1)));
		click(main, R.id.tv_first_order);
		shownList(main, 5);
	}

	@Test
	public void offlineListClosesItsLoadingDialog() throws Exception {
		offline();
		// With the server offline and no orders seeded, the failed load must still dismiss its
		// loading dialog.
		ordersTab();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rejectedSessionLogsOut() {
		// The server does not know the session "unknown", so the tab must send the member to the
		// login screen.
		MainActivity main = ordersTab("unknown");
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}
}
