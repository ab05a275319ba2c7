/*
 * Drives booking end to end against the local backend: quick booking through the photographer
 * choice into the order form, the form's chooser fields, coupon and payment, and the
 * receive-address list and form. A chooser screen is started by the test from the intent its
 * caller fired. Its result is then fed back with receiveResult, because activities here do not
 * hand results to each other on their own. Every test starts logged in with one available coupon,
 * and address suggestions always yield a single row. Payment outcomes are read from the member's
 * orders on the server.
 */
package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.garravik.photographer.AppTest;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.view.refresh.PullToRefreshListView;
import com.garravik.photographer.view.timepacker.WheelView;
import com.garravik.photographer.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.Consumer;

import backend.BackendServer;
import backend.OrdersApi;

/** Jobs 8, 9 and 15: quick booking, the order form and paying, receive addresses. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTest {
	/**
	 * The logged-in member; tests read its orders and coupons on the server side after paying.
	 */
	private BackendServer.Member member;

	@Before
	public void logIn() throws Exception {
		member = login("13800138000");
		// The single coupon, worth 50. pickCoupon waits for exactly one row, so adding coupons
		// here breaks it.
		member.coupons.add(new JSONObject().put("coupon_id", 7).put("coupon_price", "50").put("coupon_left_time", "30")
				.put("coupon_name", "50元优惠券").put("type", "available"));
		// Suggestion rows join these strings with two spaces, giving the "望京SOHO  北京  朝阳区" text
		// asserted later.
		SuggestionSearch.setPlaces(new String[] { "望京SOHO", "北京", "朝阳区" });
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a field of the form, lets the screen it opens do its part and hands that screen's result back. */
	private <T extends Activity> void choose(Activity form, int field, Class<T> type, Consumer<T> action) {
		click(form, field);
		Intent request = shadowOf(form).getNextStartedActivity();
		// The fired intent becomes the chooser's own intent, so the chooser sees the extras the
		// form sent.
		T screen = start(type, request);
		action.accept(screen);
		// The action must make the screen finish; otherwise this fails after the 10 s limit.
		waitUntil(screen::isFinishing);
		// Passes the child's result code and data back against the original request, so the form's
		// onActivityResult matches its request code.
		shadowOf(form).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The order form as the photographer choice opens it: photographer 100, category 周岁, package price 800. */
	private PreOrderActivity orderForm() {
		PreOrderActivity form = start(PreOrderActivity.class,
				new Intent().putExtra("photoId", 100L).putExtra("category_id", "4").putExtra("price", 800.0));
		type(form, R.id.et_preorder_name, "张三");
		type(form, R.id.et_preorder_phone_num, "13800138000");
		return form;
	}

	private static void pickCoupon(PreOrderActivity form) {
		click(form, R.id.tv_preorder_discount);
		ListView coupons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_discount);
		// Coupons load asynchronously into the dialog.
		waitUntil(() -> coupons.getAdapter().getCount() == 1);
		// getView builds a detached row for position 0, but its select icon still carries the
		// adapter's click listener.
		coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.iv_dialog_discount_select).performClick();
	}

	private static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	private static String row(ListView list, int position, int id) {
		// Reads a freshly built view for the position, so this works for rows that are off screen
		// too.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Sends the address form and hands its result back to the address list, which reloads. */
	private static void submit(GetAddressActivity addresses, WriteAddressActivity form, int button, Intent request) {
		click(form, button);
		waitUntil(form::isFinishing);
		// Always RESULT_OK with no data: the list only needs to know that it should reload.
		shadowOf(addresses).receiveResult(request, Activity.RESULT_OK, null);
	}

	@Test
	public void quickBookingChoosesCategoryTimeAndPhotographerAndReachesTheOrderForm() throws Exception {
		// 李明 (most sales) holds the time that will be picked, so he is left out; 赵小雨's order for it is cancelled
		String time = LocalDate.now().plusDays(1) + " 09:00";
		OrdersApi.addOrder(server, member, server.catalog.pack(1014), "待拍摄").put("service_time", time);
		// A cancelled order for the same slot, which must not keep its photographer out of the
		// list.
		OrdersApi.addOrder(server, member, server.catalog.pack(1034), "已取消").put("service_time", time);
		MainActivity main = start(MainActivity.class);
		// Waits until the home page data has rendered.
		waitUntil(() -> "玩儿拍".equals(text(main, R.id.tv_fifth)));
		click(main, R.id.tv_fast_reservation);
		FastRevisionActivity quick = start(FastRevisionActivity.class, nextStarted(main));
		click(quick, R.id.tv_fastrevision_service);
		((WheelView) quick.findViewById(R.id.wv_fastrevision_service_wheel)).setCurrentItem(3);
		click(quick, R.id.btn_fastrevision_sure);
		assertEquals("周岁", text(quick, R.id.tv_fastrevision_service));
		choose(quick, R.id.tv_fastrevision_time, SexPackerActivity.class, picker -> {
			// The picker loads its times first; pressing OK before that keeps it open, as
			// timePickerWithNoTimesLoadedStaysOpenOnOk checks.
			waitUntil(() -> picker.hourWheel.getAdapter() != null);
			click(picker, R.id.ok_btn);
		});
		click(quick, R.id.tv_fastrevision_photographer);
		SelectPhotographerActivity select = start(SelectPhotographerActivity.class, nextStarted(quick));
		click(select, R.id.tv_second_selectphotographer);
		ViewGroup lists = (ViewGroup) select.findViewById(R.id.fl_selectphotographer_layout);
		assertEquals(View.GONE, lists.getChildAt(0).getVisibility());
		ListView sales = ((PullToRefreshListView) lists.getChildAt(1)).getRefreshableView();
		// The wrapped adapter holds three photographers once the one busy at the chosen time is
		// left out.
		waitUntil(() -> sales.getAdapter() != null && ((HeaderViewListAdapter) sales.getAdapter()).getWrappedAdapter().getCount() == 3);
		((HeaderViewListAdapter) sales.getAdapter()).getWrappedAdapter().getView(0, null, sales)
				.findViewById(R.id.iv_selectphotographer).performClick();
		click(select, R.id.btn_selectphotographer);
		assertEquals(View.VISIBLE, lists.getChildAt(1).getVisibility());
		assertEquals(select.getResources().getColor(R.color.red),
				((TextView) select.findViewById(R.id.tv_second_selectphotographer)).getCurrentTextColor());

		Intent order = nextStarted(select);
		// 103 is the photographer in row 0 of the sales list.
		assertEquals(103L, order.getLongExtra("photoId", -1));
		assertEquals("4", order.getStringExtra("category_id"));
		PreOrderActivity form = start(PreOrderActivity.class, order);
		// The price now comes from the photographer choice's intent, not from orderForm's 800.
		assertEquals("1100.0元", text(form, R.id.tv_preorder_price));
		assertTrue(text(form, R.id.tv_preorder_time).matches("\\d{4}-\\d{2}-\\d{2} 09:00"));
	}

	@Test
	public void photographerChoiceRecreatedAfterRotationShowsOneList() {
		// Built directly rather than through start, because recreate replaces the activity and
		// this test destroys it itself.
		ActivityController<SelectPhotographerActivity> choice = Robolectric.buildActivity(SelectPhotographerActivity.class,
				new Intent().putExtra("serviceId", "4").putExtra("serviceTime", "2026-12-20 09:00")).setup();
		click(choice.get(), R.id.tv_second_selectphotographer);
		// As on rotation; the restored screen must not add its lists again and falls back to the
		// first list.
		choice.recreate();
		ViewGroup lists = (ViewGroup) choice.get().findViewById(R.id.fl_selectphotographer_layout);
		assertEquals(2, lists.getChildCount());
		assertEquals(View.VISIBLE, lists.getChildAt(0).getVisibility());
		assertEquals(View.GONE, lists.getChildAt(1).getVisibility());
		choice.pause().stop().destroy();
	}

	@Test
	public void addressIsAddedWithSuggestionEditedAndDeleted() {
		GetAddressActivity addresses = start(GetAddressActivity.class, new Intent().putExtra("select_key", "member_center"));
		click(addresses, R.id.iv_getaddress_plus);
		Intent add = shadowOf(addresses).getNextStartedActivity();
		WriteAddressActivity form = start(WriteAddressActivity.class, add);
		type(form, R.id.et_writeaddress, "望京");
		ListView suggestions = list(form, R.id.lv_map_write_address);
		waitUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 1);
		// Picking the only suggestion fills the field with the joined place strings.
		suggestions.performItemClick(null, 0, 0);
		assertEquals("望京SOHO  北京  朝阳区", text(form, R.id.et_writeaddress));
		// The detail field is still empty, so the form shows the empty-input toast and stays open.
		click(form, R.id.btn_writeaddress_sure);
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		type(form, R.id.et_writeaddress_detail, "3号楼501");
		submit(addresses, form, R.id.btn_writeaddress_sure, add);
		ListView rows = list(addresses, R.id.lv_getaddress);
		waitUntil(() -> rows.getAdapter().getCount() == 1);
		assertEquals("3号楼501", row(rows, 0, R.id.tv_getaddress_name));
		// The first saved address is marked as the default.
		assertEquals("默认地址", row(rows, 0, R.id.tv_getaddress_moren_address));

		// The pencil icon of row 0 opens the form in edit mode.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_getaddress_pencil).performClick();
		Intent edit = shadowOf(addresses).getNextStartedActivity();
		form = start(WriteAddressActivity.class, edit);
		type(form, R.id.et_writeaddress_detail, "3号楼502");
		submit(addresses, form, R.id.btn_writeaddress_sure, edit);
		waitUntil(() -> "3号楼502".equals(row(rows, 0, R.id.tv_getaddress_name)));

		// The same edit intent opens the form again, this time to delete the address.
		form = start(WriteAddressActivity.class, edit);
		submit(addresses, form, R.id.btn_writeaddress_del, edit);
		waitUntil(() -> rows.getAdapter().getCount() == 0);
	}

	@Test
	public void failedAddressSaveTellsTheUserAndKeepsTheForm() {
		// The handler throws, so the save request fails; the form must show net_error and stay
		// open.
		server.route("v2/member/add_addr", call -> {
			throw new IllegalStateException("down");
		});
		WriteAddressActivity form = start(WriteAddressActivity.class,
				new Intent().putExtra("select_key", WriteAddressActivity.AddressType.ADD.name()));
		type(form, R.id.et_writeaddress, "望京SOHO");
		type(form, R.id.et_writeaddress_detail, "3号楼501");
		click(form, R.id.btn_writeaddress_sure);
		waitUntil(() -> form.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
	}

	@Test
	public void addressCheckedFarDownTheListIsTheOneReturned() throws Exception {
		JSONArray many = new JSONArray();
		// 30 addresses with ids 500 to 529, so position 15 has id 515 and general text "地址15".
		for (int i = 0; i < 30; i++) {
			many.put(new JSONObject().put("address_id", 500 + i).put("address_general", "地址" + i)
					.put("address_detail", i + "号").put("is_default_addr", "false"));
		}
		server.route("v2/member/regular_address_list", call -> BackendServer.ok(many));
		GetAddressActivity addresses = start(GetAddressActivity.class, new Intent().putExtra("select_key", "preorder"));
		ListView rows = list(addresses, R.id.lv_getaddress);
		waitUntil(() -> rows.getChildCount() > 0);
		rows.setSelection(15);
		waitUntil(() -> rows.getFirstVisiblePosition() == 15);
		// After setSelection, child 0 is position 15, which checks that the selection follows
		// adapter positions rather than child indexes.
		rows.getChildAt(0).findViewById(R.id.iv_getaddress_select).performClick();
		click(addresses, R.id.right_btn);
		assertEquals("515", shadowOf(addresses).getResultIntent().getStringExtra("select_key"));
		assertEquals("地址15", shadowOf(addresses).getResultIntent().getStringExtra("data"));
	}

	@Test
	public void timePickerWithNoTimesLoadedStaysOpenOnOk() {
		// With no network the times never load, so OK must not close the picker.
		offline();
		SexPackerActivity picker = start(SexPackerActivity.class);
		click(picker, R.id.ok_btn);
		assertFalse(picker.isFinishing());
	}

	@Test
	public void orderFormCreatesUnpaidOrderAndOpensItsDetails() throws Exception {
		PreOrderActivity form = orderForm();
		choose(form, R.id.tv_preorder_time, SexPackerActivity.class, picker -> {
			waitUntil(() -> picker.hourWheel.getAdapter() != null);
			click(picker, R.id.ok_btn);
		});
		choose(form, R.id.tv_preorder_address, SelectAddressActivity.class, place -> {
			type(place, R.id.et_address, "望京");
			ListView suggestions = list(place, R.id.lv_map_address);
			waitUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 1);
			suggestions.performItemClick(null, 0, 0);
			type(place, R.id.et_detail_address, "3号楼501");
			click(place, R.id.tv_address_sure);
		});
		choose(form, R.id.tv_preorder_select_album, SelectAlbumActivity.class, albums -> {
			ListView rows = list(albums, R.id.pull_album);
			// Two albums; clicking add on row 0 after selecting it raises its quantity to 2, shown
			// as "(数量x2)".
			waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
			View row = rows.getAdapter().getView(0, null, rows);
			row.findViewById(R.id.iv_select_album).performClick();
			row.findViewById(R.id.iv_order_add).performClick();
			click(albums, R.id.tv_album_sure);
		});
		choose(form, R.id.tv_preorder_getaddress, GetAddressActivity.class, addresses -> {
			ListView rows = list(addresses, R.id.lv_getaddress);
			waitUntil(() -> rows.getChildCount() == 1);
			rows.getChildAt(0).findViewById(R.id.iv_getaddress_select).performClick();
			click(addresses, R.id.right_btn);
		});
		pickCoupon(form);
		assertEquals("望京SOHO  北京  朝阳区(3号楼501)", text(form, R.id.tv_preorder_address));
		assertEquals("经典相册(数量x2)", text(form, R.id.tv_preorder_select_album));
		// The total after the 50 coupon; 1200 before it.
		assertEquals("1150.0元", text(form, R.id.tv_preorder_price));

		// Paying creates the order on the server even though payment itself fails here; the form
		// then opens the details screen with the order id under select_key.
		click(form, R.id.btn_pay);
		Intent details = nextStarted(form);
		JSONObject order = member.orders.get(0);
		assertEquals(OrderPayDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(order.getLong("order_id"), details.getLongExtra("select_key", -1));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("1150.0", order.getString("total_price"));
		OrderPayDetailsActivity shown = start(OrderPayDetailsActivity.class, details);
		waitUntil(() -> "待支付".equals(text(shown, R.id.order_type_tv)));
		assertEquals("50元优惠券", text(shown, R.id.tv_common_discount));
		assertTrue(order.getString("service_time").matches("\\d{4}-\\d{2}-\\d{2} 09:00"));
		assertEquals("望京SOHO  北京  朝阳区", order.getJSONObject("receiver_address").getString("address_general"));
	}

	/** Hands the form the result a chooser screen would give. */
	private static void answer(Activity form, int field, Intent result) {
		click(form, field);
		// Fakes a chooser's answer without starting the chooser, using the request intent the
		// click fired.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, result);
	}

	/** Gives the form a time and studio 一号影棚 and pays. */
	private static void payForStudio(PreOrderActivity form) {
		// The time in the chooser's display form; the order stores it as "2026-12-20 14:00", as
		// asserted later.
		answer(form, R.id.tv_preorder_time, new Intent().putExtra("select_key", "2026/12/20(周日)14:00"));
		answer(form, R.id.tv_preorder_address, new Intent().putExtra("scene_type", "studio").putExtra("addressId", "11")
				.putExtra("generalAddress", "一号影棚"));
		click(form, R.id.btn_pay);
	}

	@Test
	public void totalFollowsAlbumQuantityAndCouponAndDroppingThem() throws Exception {
		PreOrderActivity form = orderForm();
		answer(form, R.id.tv_preorder_select_album, new Intent().putExtra("album_id", "2").putExtra("album_num", 3)
				.putExtra("album_name", "水晶相册").putExtra("album_price", "350.0").putExtra("position", 1));
		// 800 for the package plus 3 × 350 for the album = 1850.
		assertEquals("1850.0元", text(form, R.id.tv_preorder_price));
		pickCoupon(form);
		// 1850 − 50 for the coupon = 1800.
		assertEquals("1800.0元", text(form, R.id.tv_preorder_price));
		click(form, R.id.tv_preorder_discount);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_nodiscount).performClick();
		assertEquals("1850.0元", text(form, R.id.tv_preorder_price));
		// This answer clears the album, so the total falls back to the package's 800.
		answer(form, R.id.tv_preorder_select_album, new Intent().putExtra("album_id", "-1L"));
		assertEquals("800.0元", text(form, R.id.tv_preorder_price));

		payForStudio(form);
		nextStarted(form);
		JSONObject order = member.orders.get(0);
		assertEquals("800.0", order.getString("total_price"));
		assertEquals("2026-12-20 14:00", order.getString("service_time"));
		// With the coupon dropped, the order carries no coupon and the coupon stays available.
		assertFalse(order.has("coupon_detail"));
		assertEquals("available", member.coupons.get(0).getString("type"));
	}

	@Test
	public void emptyRequiredFieldShowsItsMessageAndSendsNothing() {
		PreOrderActivity form = orderForm();
		// The form checks its fields in order: time, then place, then contact name; each message
		// shows only once the earlier fields are filled.
		click(form, R.id.btn_pay);
		assertEquals("请选择拍摄时间", ShadowToast.getTextOfLatestToast());
		answer(form, R.id.tv_preorder_time, new Intent().putExtra("select_key", "2026/12/20(周日)14:00"));
		click(form, R.id.btn_pay);
		assertEquals("请选择拍摄地点", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_preorder_name, "");
		click(form, R.id.btn_pay);
		assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
		assertTrue(member.orders.isEmpty());
	}

	@Test
	public void weChatPayIsAnsweredUnpaidAndOpensTheOrder() throws Exception {
		// SENT is static and outlives tests, so it is cleared before recording this test's
		// request.
		WXAPIFactory.SENT.clear();
		PreOrderActivity form = orderForm();
		click(form, R.id.rb_preorder_wx);
		payForStudio(form);
		// The first intent started after paying is the payment answer, which goes to
		// WXPayEntryActivity.
		Intent answer = nextStarted(form);
		JSONObject order = member.orders.get(0);
		// The prepay id is "prepay" followed by the new order's id.
		assertEquals("prepay" + order.get("order_id"), ((PayReq) WXAPIFactory.SENT.get(0)).prepayId);
		assertTrue(start(WXPayEntryActivity.class, answer).isFinishing());
		// After the answer is handled, the form opens that order's details.
		Intent details = nextStarted(form);
		assertEquals(order.getLong("order_id"), details.getLongExtra("select_key", -1));
		OrderPayDetailsActivity shown = start(OrderPayDetailsActivity.class, details);
		waitUntil(() -> "待支付".equals(text(shown, R.id.order_type_tv)));
	}
}
