package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garravik.photographer.AppTest;
import com.garravik.photographer.R;
import com.garravik.photographer.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 22 and 23: registration, password reset and the older booking flow, which nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFlowsTest extends AppTest {
	private static final String PHONE = "13900139000";

	/** Taps after the one-second tap throttle (Utils.isClickable) has passed. */
	private static void tap(Activity activity, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(activity, id);
	}

	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = nextStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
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
}
