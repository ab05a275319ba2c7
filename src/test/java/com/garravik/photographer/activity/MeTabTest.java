/*
 * Tests the me tab, profile editing, coupons and favourites as a member logged in through
 * SettingsTest.login. Server-side member fields are set before a screen starts and read
 * afterwards. The local database is checked too, so both what the server holds and what the app
 * stored locally are verified.
 */
package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garravik.photographer.AppTest;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.CouponItemBean;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.view.refresh.PullToRefreshBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import backend.BackendServer;

/** Jobs 13 (me tab), 14 (edit profile), 16 (coupons), 17 (favourites), and the coupon-code rule. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTest {
	/**
	 * The logged-in member, whose fields tests set up front or read to see server writes.
	 */
	private BackendServer.Member member;

	@Before
	public void login() {
		member = SettingsTest.login(this);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String storedNickName() {
		// Opens its own DBManager on the application context and closes it, so the value read is
		// the one persisted, not only the one held in memory.
		DBManager dbManager = new DBManager(org.robolectric.RuntimeEnvironment.getApplication());
		String name = dbManager.queryLoginState().getNickName();
		dbManager.close();
		return name;
	}

	@Test
	public void meTabShowsProfileAndOpensEntries() {
		member.nickName = "小明";
		member.bonus = 120;
		MainActivity main = start(MainActivity.class);
		click(main, R.id.tab_user);
		// Waits until the label reflects the bonus of 120 set on the member before the tab opened.
		waitUntil(() -> "会员积分:  120".equals(text(main, R.id.phone_tv)));
		assertEquals("小明", text(main, R.id.name_tv));
		assertEquals("小明", storedNickName());
		click(main, R.id.tv_member_jifen);
		Activity points = start(JiFenIntroduceActivity.class, nextStarted(main));
		// The back button on the points screen finishes it.
		click(points, R.id.iv_jifen_back);
		assertTrue(points.isFinishing());
		click(main, R.id.tv_member_discount);
		assertEquals(SelectDiscountActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		click(main, R.id.tv_member_more);
		assertEquals(MemberMoreActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void editAvatarAndNickname() {
		ModifySourceActivity source = start(ModifySourceActivity.class);
		ShadowActivity shadow = shadowOf(source);
		// The avatar flow runs picker, then crop, then upload. The crop intent gets the picked
		// path as a file: URI, and success finishes the screen with result code 101.
		click(source, R.id.rl_modify_headpic);
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
		SelectPictureBean picture = new SelectPictureBean();
		picture.setUrl("/sdcard/DCIM/a.jpg");
		ArrayList<SelectPictureBean> picked = new ArrayList<SelectPictureBean>();
		picked.add(picture);
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_key", picked));
		Intent crop = shadow.getNextStartedActivity();
		assertEquals("file:///sdcard/DCIM/a.jpg", crop.getDataString());
		shadow.receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
		waitUntil(source::isFinishing);
		assertTrue(member.headerUrl.endsWith("header.png"));
		assertEquals(member.headerUrl, AppConstants.loginState.getImgUrl());
		assertEquals(101, shadow.getResultCode());

		source = start(ModifySourceActivity.class);
		// The address entry passes "member_center" to the screen it opens.
		click(source, R.id.tv_modify_getaddress);
		assertEquals("member_center", nextStarted(source).getStringExtra("select_key"));
		click(source, R.id.rl_modify_nickname);
		Intent edit = nextStarted(source);
		ModifyUserInfoActivity modify = start(ModifyUserInfoActivity.class, edit);
		type(modify, R.id.nickname_et, "新昵称");
		click(modify, R.id.right_btn);
		waitUntil(modify::isFinishing);
		assertEquals("新昵称", member.nickName);
		assertEquals("新昵称", storedNickName());
		// The edit screen's result is fed back, so the source screen shows the new nickname and
		// also sets result code 101.
		shadowOf(source).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
		assertEquals("新昵称", text(source, R.id.tv_modify_nickname));
		assertEquals(101, shadowOf(source).getResultCode());
	}

	private String code(int value) {
		// A reverse lookup of a code by its value; it throws AssertionError when the catalogue has
		// no code of that value.
		for (Map.Entry<String, Integer> entry : server.catalog.couponCodes.entrySet()) {
			if (entry.getValue() == value) {
				return entry.getKey();
			}
		}
		throw new AssertionError();
	}

	@Test
	public void couponsListPagedAndRedeemACode() throws Exception {
		// Ten old coupons, alternating between used and expired.
		for (int i = 0; i < 10; i++) {
			member.coupons.add(new JSONObject().put("coupon_id", 1 + i).put("coupon_price", "10").put("coupon_left_time", "0")
					.put("coupon_name", "旧券" + i).put("type", i % 2 == 0 ? "used" : "expired"));
		}
		SelectDiscountActivity discount = start(SelectDiscountActivity.class);
		AdapterView<?> list = discount.couponList.getRefreshableView();
		// The list reports 11 rows for the 10 coupons, one more than the data.
		waitUntil(() -> list.getAdapter().getCount() == 11);
		type(discount, R.id.et_discountlist_code, code(50));
		click(discount, R.id.tv_discountlist_exchange);
		// The redeemed 50-value coupon appears at index 1 while the count stays 11; a pull-up then
		// adds one more row.
		waitUntil(() -> "50元优惠券".equals(((CouponItemBean) list.getAdapter().getItem(1)).getCoupon_name()));
		assertEquals(11, list.getAdapter().getCount());
		discount.onPullUpToRefresh(discount.couponList);
		waitUntil(() -> list.getAdapter().getCount() == 12);
	}

	@Test
	public void usedOrUnknownCodeShowsServerMessage() {
		SelectDiscountActivity discount = start(SelectDiscountActivity.class);
		// The code is one the server does not accept, so its message must be shown and no coupon
		// added.
		type(discount, R.id.et_discountlist_code, "YH000000x");
		click(discount, R.id.tv_discountlist_exchange);
		waitUntil(() -> "兑换码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(member.coupons.isEmpty());
	}

	@Test
	public void favouritePhotographersAndServicesOpenTheirPages() {
		// One favourite photographer and one favourite service; the photographer list then reports
		// 2 rows.
		member.favoritePhotographers.add(101L);
		member.favoriteServices.add(1012L);
		MyCollectActivity collect = start(MyCollectActivity.class);
		AdapterView<?> photographers = (AdapterView<?>) ((PullToRefreshBase<?>) collect.findViewById(R.id.refresh_fav_lv))
				.getRefreshableView();
		waitUntil(() -> photographers.getAdapter().getCount() == 2);
		// Position 1 opens photographer 101.
		photographers.performItemClick(null, 1, 0);
		assertEquals(101L, nextStarted(collect).getLongExtra("select_key", -1));
		click(collect, R.id.rb_fav_service);
		AdapterView<?> services = (AdapterView<?>) ((PullToRefreshBase<?>) collect.findViewById(R.id.refresh_gv))
				.getRefreshableView();
		waitUntil(() -> services.getAdapter().getCount() == 1);
		services.performItemClick(null, 0, 0);
		Intent series = nextStarted(collect);
		// The service row starts the package screen with its series id 1012 and the photographer
		// id 101.
		assertEquals(1012L, series.getLongExtra("seriesId", -1));
		assertEquals(101L, series.getLongExtra("photoId", -1));
	}
}
