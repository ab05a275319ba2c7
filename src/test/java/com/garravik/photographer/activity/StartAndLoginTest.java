/*
 * Tests what the splash screen opens and the SMS-code login. splashLeadsTo() lets the splash
 * screen's delay run out and returns the screen it then started, which depends on the login state
 * in the database. askCode() types a phone number and asks for a code. The login tests then read
 * the code the test server recorded, or pick one that cannot match. They check the countdown text,
 * the stored login state, the error toast, that a second tap sends only one SMS, and that two back
 * presses exit.
 */
package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.garravik.photographer.AppTest;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1 and 2: the splash leads to login or home; logging in with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTest {
	private static final String PHONE = "13800138000";

	/**
	 * Idles two simulated seconds so the splash screen's delayed navigation has run before the
	 * started intent is read.
	 */
	private Intent splashLeadsTo() {
		SplashActivity splash = start(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void splashOpensLoginWithoutStoredStateAndHomeWithIt() {
		assertEquals(LoginActivity.class.getName(), splashLeadsTo().getComponent().getClassName());

		LoginStateBean state = new LoginStateBean();
		// A stored state of 1 counts as logged in. The user id and token are arbitrary, and the
		// token is checked after the splash screen loads it into AppConstants.
		state.setState(1);
		state.setUserID("-1");
		state.setToken("session");
		DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
		dbManager.insertLoginState(state);
		dbManager.close();
		Intent home = splashLeadsTo();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("session", AppConstants.loginState.getToken());
		assertNotNull(start(MainActivity.class, home).findViewById(R.id.main_tabs));
	}

	private LoginActivity askCode(String phone) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phone, phone);
		click(login, R.id.getcode);
		return login;
	}

	@Test
	public void loginWithIssuedCodeStoresStateAndOpensHome() {
		LoginActivity login = askCode(PHONE);
		// The code goes out asynchronously, so the test waits for the server to record it.
		waitUntil(() -> server.sentCode(PHONE) != null);
		// One simulated second into the 60-second countdown, the button reads "59S 已发送".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59S 已发送", login.getCodeButton.getText().toString());
		type(login, R.id.password_et, server.sentCode(PHONE));
		click(login, R.id.logain);

		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		DBManager dbManager = new DBManager(login);
		LoginStateBean stored = dbManager.queryLoginState();
		dbManager.close();
		assertEquals(1, stored.getState());
		assertEquals(PHONE, stored.getPhone());
		assertEquals(AppConstants.loginState.getToken(), stored.getToken());
	}

	@Test
	public void wrongCodeShowsServerMessageAndStoresNothing() {
		LoginActivity login = askCode(PHONE);
		waitUntil(() -> server.sentCode(PHONE) != null);
		shadowOf(Looper.getMainLooper()).idle();
		// Picks whichever of two codes differs from the one actually sent, so the login must fail
		// with the server's "验证码错误".
		type(login, R.id.password_et, "000000".equals(server.sentCode(PHONE)) ? "111111" : "000000");
		click(login, R.id.logain);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		DBManager dbManager = new DBManager(login);
		// A failed login leaves the stored state at 0, not logged in.
		assertEquals(0, dbManager.queryLoginState().getState());
		dbManager.close();
	}

	@Test
	public void invalidPhoneAndSecondTapSendNothing() throws Exception {
		askCode("12345");
		assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());

		LoginActivity login = askCode(PHONE);
		// The second tap comes while the countdown runs. After a short real sleep for any extra
		// request to arrive, the server must hold exactly one SMS.
		click(login, R.id.getcode);
		waitUntil(() -> server.sentCode(PHONE) != null);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, server.sentSms.size());
	}

	@Test
	public void doubleBackBroadcastsExitAndCloses() {
		LoginActivity login = start(LoginActivity.class);
		// The first back press only arms the exit and leaves the screen open. The second must
		// finish it and broadcast exitAction.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(!login.isFinishing());
		login.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(login.isFinishing());
		assertEquals(AppConstants.exitAction,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}
}
