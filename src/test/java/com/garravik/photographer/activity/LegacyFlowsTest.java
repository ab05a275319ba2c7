/*
 * Tests registration, password reset and an older booking flow, walking each screen by hand. Every
 * step checks which activity a screen started and then starts that intent as the next screen
 * through next(). Picker screens' results are fed back with answer() in the order the screens
 * started them. Every tap goes through tap() so the app's click throttle never swallows it, and
 * SMS codes are read back from the server.
 */
package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.garravik.photographer.AppTest;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.PhotographerDetailsBean;
import com.garravik.photographer.bean.RegisterBean;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.bean.SeriesBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.utils.Utils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Jobs 22 and 23: registration, password reset and the older booking flow, which nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFlowsTest extends AppTest {
	/**
	 * The number used for registration, for logins and for the codes the server sends.
	 */
	private static final String PHONE = "13900139000";

	/** Taps after the one-second tap throttle (Utils.isClickable, whose state outlives a test) has passed. */
	private static void tap(Activity activity, int id) {
		// The call fixes the throttle's last-tap time to now, so after one second of idling on the
		// main looper the click below always falls outside the window.
		Utils.isClickable();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(activity, id);
	}

	/**
	 * The class assertion comes first, so a wrong screen fails with a clear mismatch before
	 * anything is started.
	 */
	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = nextStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Feeds the screen the result of the screen it started, as that screen would return it. */
	private static void answer(Activity activity, Intent result) {
		// The result is paired with the intent the screen started, so each answer must follow the
		// start it belongs to.
		shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, result);
	}

	private static void pickInDialog(int item) {
		// Clicks an item in the list of the most recently shown AlertDialog, such as a gender
		// choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void registrationCreatesAMemberAndLogsIn() {
		RegisterPhoneActivity phone = start(RegisterPhoneActivity.class);
		type(phone, R.id.register_phone_et, PHONE);
		click(phone, R.id.register_phone_protocol_cb);
		tap(phone, R.id.right_btn);
		RegisterIdentifyingCodeActivity code = next(phone, RegisterIdentifyingCodeActivity.class);
		type(code, R.id.register_code_et, server.sentCode(PHONE));
		tap(code, R.id.right_btn);
		RegisterPsdActivity psd = next(code, RegisterPsdActivity.class);
		type(psd, R.id.register_psd_et, "abc123");
		type(psd, R.id.register_repsd_et, "abc123");
		tap(psd, R.id.right_btn);
		RegisterInfoActivity info = next(psd, RegisterInfoActivity.class);
		// The avatar tap starts a picker. The first answer gives the chosen file, which starts a
		// crop; the second answer gives the cropped bitmap under "data".
		tap(info, R.id.register_header_imag_iv);
		SelectPictureBean picture = new SelectPictureBean();
		picture.setUrl("/sdcard/a.png");
		ArrayList<SelectPictureBean> pictures = new ArrayList<SelectPictureBean>();
		pictures.add(picture);
		answer(info, new Intent().putExtra("select_key", pictures));
		answer(info, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		type(info, R.id.register_nickname_et, "小雨妈妈");
		type(info, R.id.register_realname_et, "王雨");
		tap(info, R.id.register_genter_tv);
		// Item 1 of the gender dialog is chosen; the booking test picks item 0.
		pickInDialog(1);
		tap(info, R.id.right_btn);

		// Success is seen four ways: MainActivity is started, the server stores the password, the
		// login state holds the nickname, and registerExitAction is the first broadcast.
		assertEquals(MainActivity.class.getName(), nextStarted(info).getComponent().getClassName());
		assertEquals("abc123", server.memberForMobile(PHONE).password);
		assertEquals("小雨妈妈", AppConstants.loginState.getNickName());
		assertEquals(AppConstants.registerExitAction,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void registrationCodeIsResentAndAnEmptyOneIsNotSent() {
		RegisterBean bean = new RegisterBean();
		bean.setPhoneNum(PHONE);
		RegisterIdentifyingCodeActivity code = start(RegisterIdentifyingCodeActivity.class, new Intent().putExtra("data", bean));
		// Tapping with no code typed shows the error text, leaves no loading dialog, and puts no
		// code into registerBean.
		tap(code, R.id.right_btn);
		assertEquals(code.getString(R.string.toast_no_code),
				((TextView) code.findViewById(R.id.register_code_error_tv)).getText().toString());
		assertFalse(code.loadingDialog.isShowing());
		assertNull(code.registerBean.getIdentifyingCode());
		// Three minutes pass before the resend tap; the code is typed only after the server
		// reports one was sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		tap(code, R.id.right02_btn);
		waitUntil(() -> server.sentCode(PHONE) != null);
		type(code, R.id.register_code_et, server.sentCode(PHONE));
		tap(code, R.id.right_btn);
		next(code, RegisterPsdActivity.class);
	}

	@Test
	public void olderBookingReservesASlotAndPays() throws Exception {
		// The booking screens run as a logged-in member.
		login(PHONE);
		SeriesBean series = new SeriesBean();
		series.setId(1001L);
		series.setName("新生儿");
		series.setPrice(850.0);
		// The photographer id and the album price are passed as strings. The details bean is
		// parsed from lenient JSON whose introduction contains HTML.
		Intent intent = new Intent().putExtra("select_key", "100").putExtra("album_price", "200.5")
				.putExtra("seriesBean", series).putExtra("data", new Gson().fromJson(
						"{nick:'张晓光',photographer_info:'<b>专注儿童摄影</b>'}", PhotographerDetailsBean.class));
		ReserveActivity reserve = start(ReserveActivity.class, intent);

		tap(reserve, R.id.time_tv);
		// peekNextStartedActivity leaves the intent queued, so answer() can still pair the
		// picker's result with it.
		DatePackerActivity days = start(DatePackerActivity.class, shadowOf(reserve).peekNextStartedActivity());
		GridView grid = (GridView) days.findViewById(R.id.date_gv);
		waitUntil(() -> grid.getAdapter().getCount() > 0);
		// The first cell of the date grid is built through getView, and its am_tv is clicked to
		// pick a slot.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.am_tv).performClick();
		answer(reserve, shadowOf(days).getResultIntent());
		tap(reserve, R.id.address_tv);
		answer(reserve, new Intent().putExtra("generalAddress", "滨江公园"));
		type(reserve, R.id.cus_name_et, "王雨");
		tap(reserve, R.id.cus_sex_tv);
		pickInDialog(0);
		tap(reserve, R.id.cus_birthday_tv);
		BirthdayPackerActivity birthday = start(BirthdayPackerActivity.class, shadowOf(reserve).peekNextStartedActivity());
		click(birthday, R.id.ok_btn);
		answer(reserve, shadowOf(birthday).getResultIntent());
		// With the album option checked, the total becomes 850.0 for the series plus 200.5 for the
		// album, the 1050.5 asserted next.
		click(reserve, R.id.buy_album_rb);
		tap(reserve, R.id.confirm_btn);

		ConfirmOrderActivity confirm = next(reserve, ConfirmOrderActivity.class);
		assertEquals("￥1050.5", ((TextView) confirm.findViewById(R.id.curr_price_tv)).getText().toString());
		tap(confirm, R.id.confirm_btn);
		// In the test, payment ends with the failure toast and the screen stays open, so its other
		// buttons can still be tapped.
		waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		tap(confirm, R.id.photographer_btn);
		ServeInfoActivity serveInfo = next(confirm, ServeInfoActivity.class);
		// The HTML tags in the introduction are dropped, leaving only its text.
		assertEquals("专注儿童摄影", ((TextView) serveInfo.findViewById(R.id.serve_info_tv)).getText().toString());
		tap(confirm, R.id.service_btn);
		WebActivity meal = next(confirm, WebActivity.class);
		// The WebView's last URL is fetched directly, and the page must name the series and
		// photographer and show the price of 650.0.
		String page = SettingsTest.fetch(shadowOf((WebView) meal.findViewById(R.id.web)).getLastLoadedUrl());
		assertTrue(page.contains("新生儿 · 摄影师张晓光") && page.contains("现价650.0元"));
	}

	private ForgetIdentifyingCodeActivity askResetCode() {
		// An old password is set first, so the new one is only stored if the reset really wrote
		// it.
		server.memberForMobile(PHONE).password = "old123";
		ForgetActivity forget = start(ForgetActivity.class);
		type(forget, R.id.forget_phone_et, PHONE);
		tap(forget, R.id.right_btn);
		return next(forget, ForgetIdentifyingCodeActivity.class);
	}

	@Test
	public void resetPasswordSetsTheNewOne() {
		ForgetIdentifyingCodeActivity code = askResetCode();
		type(code, R.id.forget_code_et, server.sentCode(PHONE));
		tap(code, R.id.right_btn);
		ForgetPsdActivity psd = next(code, ForgetPsdActivity.class);
		type(psd, R.id.forget_psd_et, "new456");
		type(psd, R.id.forget_repsd_et, "new456");
		tap(psd, R.id.right_btn);
		// The screen finishes only once the reset has succeeded.
		waitUntil(psd::isFinishing);
		assertEquals("new456", server.memberForMobile(PHONE).password);
		assertEquals(AppConstants.forgetExitAction,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void wrongSmsCodeIsRefused() {
		ForgetIdentifyingCodeActivity code = askResetCode();
		// Picks whichever of two codes differs from the one the server sent, so the typed code is
		// always wrong.
		type(code, R.id.forget_code_et, "000000".equals(server.sentCode(PHONE)) ? "111111" : "000000");
		tap(code, R.id.right_btn);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(code).getNextStartedActivity());
	}

	@Test
	public void mismatchedPasswordConfirmationChangesNothing() {
		RegisterBean bean = new RegisterBean();
		bean.setPhoneNum(PHONE);
		ForgetPsdActivity psd = start(ForgetPsdActivity.class, new Intent().putExtra("data", bean));
		type(psd, R.id.forget_psd_et, "new456");
		type(psd, R.id.forget_repsd_et, "new457");
		tap(psd, R.id.right_btn);
		// The mismatch is reported on the screen itself and the screen stays open.
		assertEquals("两次输入的密码不一致", ((TextView) psd.findViewById(R.id.notice_tv)).getText().toString());
		assertFalse(psd.isFinishing());
	}
}
