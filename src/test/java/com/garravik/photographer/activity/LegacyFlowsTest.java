package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.garravik.photographer.AppTest;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.LoginStateBean;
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
	private static final String PHONE = "13900139000";

	/** Taps after the one-second tap throttle (Utils.isClickable, whose state outlives a test) has passed. */
	private static void tap(Activity activity, int id) {
		Utils.isClickable();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(activity, id);
	}

	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = nextStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Feeds the screen the result of the screen it started, as that screen would return it. */
	private static void answer(Activity activity, Intent result) {
		shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, result);
	}

	private static void pickInDialog(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private ForgetIdentifyingCodeActivity askResetCode() {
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
		waitUntil(psd::isFinishing);
		assertEquals("new456", server.memberForMobile(PHONE).password);
		assertEquals(AppConstants.forgetExitAction,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void wrongSmsCodeIsRefused() {
		ForgetIdentifyingCodeActivity code = askResetCode();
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
		assertEquals("两次输入的密码不一致", ((TextView) psd.findViewById(R.id.notice_tv)).getText().toString());
		assertFalse(psd.isFinishing());
	}
}
