/*
 * Runs each screen test against a fresh local backend. startServer points the app's static API
 * base URL at it and resets static app state. login stores a session in AppConstants.loginState.
 * start builds activities and records their controllers so stopAll can tear them down before the
 * server stops. Network replies are posted to the main looper, so waitUntil idles that looper
 * rather than only sleeping.
 */
package com.garravik.photographer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Base of the screen tests: a fresh backend stand-in per test, and helpers to drive screens. */
public abstract class AppTest {
	protected BackendServer server;
	/**
	 * Every controller made by start, so its activity is torn down after the test even when an
	 * assertion failed midway.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	@Before
	public void startServer() throws Exception {
		server = new BackendServer();
		// Must be set before any screen starts, since requests are built from this static field.
		AppConstants.apiBaseUrl = server.baseUrl();
		// the push service that the application starts is not what the screen tests look at
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// Utils keeps its last click time across tests, where the clock starts again
		java.lang.reflect.Field lastClick = com.garravik.photographer.utils.Utils.class.getDeclaredField("lastClickTime");
		lastClick.setAccessible(true);
		// A negative time, so the first click of a test is never judged too close to the last
		// click of the previous test.
		lastClick.setLong(null, -1000);
	}

	@After
	public void stopAll() {
		for (ActivityController<?> controller : controllers) {
			try {
				// The lifecycle must go pause, stop, destroy in that order; an activity the app
				// already finished throws here, and that is swallowed.
				controller.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished and destroyed by the app
			}
		}
		server.stop();
	}

	/** Logs the member of this phone in, as the app keeps a login (state 1, the stand-in's session), and returns it. */
	public BackendServer.Member login(String phone) {
		BackendServer.Member member = server.memberForMobile(phone);
		LoginStateBean state = new LoginStateBean();
		state.setState(1);
		state.setUserID("-1");
		state.setPhone(phone);
		state.setNickName(member.nickName);
		state.setImgUrl(member.headerUrl);
		// A fresh server session for this member, so authenticated requests resolve to it.
		state.setToken(server.newSession(member));
		AppConstants.loginState = state;
		return member;
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		controllers.add(controller);
		// setup() runs create, start and resume, so the activity is laid out and the requests from
		// its onCreate are already sent.
		return controller.setup().get();
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(type, null);
	}

	/** Runs the main looper until the condition holds (network replies arrive on it), at most 10 s. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Delivers replies already posted; the 20 ms sleep lets network threads post more.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the screen to start another and returns that intent. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent, so the first non-null read is kept in the
		// array.
		waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Makes the device report no network connection. */
	protected static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		// Idles so that handlers posted by the click run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
