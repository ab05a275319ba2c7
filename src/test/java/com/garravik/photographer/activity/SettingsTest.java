/*
 * Covers the member settings screen and its sub-pages: message centre, feedback, about, FAQ, cache
 * clearing, service call, update check and download, the recommend page with its WeChat share,
 * input checks, and sign-out. login() stores the login both in memory and in the app database,
 * because the screens read it from either place. fetch() downloads the URL a WebView last loaded,
 * so the test can check the page the backend served. Several tests tap one settings screen in turn
 * and call pause() between the taps. One test holds a backend route open while the feedback screen
 * is destroyed, to show that a late answer reaches no listener.
 */
package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garravik.photographer.AppTest;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.MessageBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.dialog.UpdateDialog;
import com.garravik.photographer.update.UpdateService;
import com.garravik.photographer.utils.XUtillsHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Jobs 19 (settings) and 20 (recommend), and the rules of feedback, nickname, update check and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {
	/**
	 * Every test in this class logs in with this one phone number.
	 */
	static final String PHONE = "13800138000";

	/** Logs in and stores the login as the app does; returns the member. */
	static BackendServer.Member login(AppTest test) {
		BackendServer.Member member = test.login(PHONE);
		DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
		dbManager.insertLoginState(AppConstants.loginState);
		dbManager.close();
		return member;
	}

	/**
	 * Reads the whole response body as UTF-8. It is used on a WebView's last loaded URL to check
	 * the text of the page the backend served.
	 */
	static String fetch(String url) throws Exception {
		return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Runs the main looper's posted and delayed work for two simulated seconds before the next tap
	 * on the same screen.
	 */
	private static void pause() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void messagesFeedbackAboutAndFaq() throws Exception {
		login(this);
		DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
		for (String title : new String[] { "订单已支付", "订单已拍摄" }) {
			MessageBean message = new MessageBean();
			message.setMsgTitle(title);
			message.setMsgContent("内容");
			// Two messages are inserted in order, so the list is expected to show the later one,
			// "订单已拍摄", on top.
			dbManager.insertMessage(message);
		}
		MemberMoreActivity more = start(MemberMoreActivity.class);
		click(more, R.id.msg_center_tv);
		MessageActivity messages = start(MessageActivity.class, nextStarted(more));
		ListView list = (ListView) messages.findViewById(R.id.swipeMenuListView);
		assertEquals("订单已拍摄", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
		((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("订单已支付", dbManager.queryMessages().get(0).getMsgTitle());
		assertEquals(1, dbManager.queryMessages().size());
		dbManager.close();

		pause();
		click(more, R.id.feedback_tv);
		FeedbackActivity feedback = start(FeedbackActivity.class, nextStarted(more));
		type(feedback, R.id.content_et, "希望增加夜景拍摄");
		click(feedback, R.id.right_btn);
		waitUntil(feedback::isFinishing);
		// The toast counts the server's feedback, so the first submission in a fresh server reads
		// "第1条".
		assertEquals("感谢您的反馈，我们已收到第1条意见", ShadowToast.getTextOfLatestToast());

		pause();
		click(more, R.id.about_me_tv);
		WebActivity about = start(WebActivity.class, nextStarted(more));
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.title_tv)).getText().toString());
		String url = shadowOf((WebView) about.findViewById(R.id.web)).getLastLoadedUrl();
		// The about page is fetched from the backend, and its text must mention 4 photographers.
		assertTrue(fetch(url).contains("汇集4位摄影师"));

		pause();
		click(more, R.id.tv_member_question);
		assertEquals(NormalQuestionActivity.class.getName(), nextStarted(more).getComponent().getClassName());
	}

	@Test
	public void clearCacheCallAndUpdate() throws Exception {
		login(this);
		Context app = RuntimeEnvironment.getApplication();
		// A one-byte file in the image cache's "uil-images" directory gives clearing something to
		// delete.
		File cached = new File(XUtillsHelper.getCacheDirectory(app), "uil-images/picture.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1 });
		MemberMoreActivity more = start(MemberMoreActivity.class);
		click(more, R.id.tv_member_clear);
		assertFalse(cached.exists());
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

		// With a ready SIM, the service number tap shows a confirm dialog. Its positive button
		// (button1) must start ACTION_DIAL with the fixed number.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
		click(more, R.id.service_phone_tv);
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		Intent dial = nextStarted(more);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		// A server version of 2 is newer than the app, so the check must show the update dialog
		// with that version's notes.
		server.catalog.appVersion = 2;
		click(more, R.id.tv_member_updata);
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("版本 2：修复已知问题，优化使用体验", ((TextView) update.findViewById(R.id.update_tv)).getText().toString());
		update.findViewById(R.id.sure_btn_update).performClick();
		Intent service = shadowOf(more).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		// The started service is only recorded, so it is built and run here. Its download must end
		// in an install intent for an APK file whose bytes are the server's text.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		Intent install = nextStarted(more);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("photographer app, versionCode 2",
				new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void recommendPageAndWeChatShare() throws Exception {
		login(this);
		// SENT is static and shared across tests, so it is cleared before the share is read from
		// index 0.
		WXAPIFactory.SENT.clear();
		RecommendFriendActivity recommend = start(RecommendFriendActivity.class);
		String url = shadowOf((WebView) recommend.findViewById(R.id.web)).getLastLoadedUrl();
		assertTrue(fetch(url).contains("当前可领优惠券3张"));
		click(recommend, R.id.right_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.wx_friend_tv).performClick();
		SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
		// The "friend" option must send to a chat session, with the app's title.
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
		assertEquals("摄胆包天", sent.message.title);
	}

	@Test
	public void emptyFeedbackAndNicknameShowTheirMessageAndSendNothing() throws Exception {
		BackendServer.Member member = login(this);
		String nickname = member.nickName;
		FeedbackActivity feedback = start(FeedbackActivity.class);
		click(feedback, R.id.right_btn);
		assertEquals(feedback.getString(R.string.feedback_notice), ShadowToast.getTextOfLatestToast());
		ModifyUserInfoActivity modify = start(ModifyUserInfoActivity.class);
		// An empty nickname must be refused with its notice, and the member's nickname on the
		// server must stay as it was.
		type(modify, R.id.nickname_et, "");
		pause();
		click(modify, R.id.right_btn);
		assertEquals(modify.getString(R.string.nickname_notice), ShadowToast.getTextOfLatestToast());
		// The sleep and second pause give any request that was wrongly sent time to answer. The
		// test then checks that no third toast appeared and that neither screen finished.
		Thread.sleep(500);
		pause();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(feedback.isFinishing() || modify.isFinishing());
		assertEquals(nickname, member.nickName);
	}

	@Test
	public void feedbackAnsweredAfterLeavingReachesNoListener() throws Exception {
		login(this);
		CountDownLatch sent = new CountDownLatch(1);
		CountDownLatch answer = new CountDownLatch(1);
		// The feedback route counts down sent when the request arrives, then blocks on answer for
		// up to ten seconds. This holds the reply until the screen has been destroyed.
		server.route("leaveMessage", call -> {
			sent.countDown();
			answer.await(10, TimeUnit.SECONDS);
			return BackendServer.legacy(1, "感谢您的反馈", null);
		});
		ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
		// requestQueue is private, so reflection gets it. A finished listener on it marks when the
		// delayed reply has been handled.
		Field field = FeedbackActivity.class.getDeclaredField("requestQueue");
		field.setAccessible(true);
		// A one-element array lets the lambda set the flag.
		boolean[] finished = new boolean[1];
		((RequestQueue) field.get(screen.get())).addRequestFinishedListener(request -> finished[0] = true);
		type(screen.get(), R.id.content_et, "希望增加夜景拍摄");
		click(screen.get(), R.id.right_btn);
		assertTrue(sent.await(10, TimeUnit.SECONDS));
		// Pausing, stopping and destroying the screen before answer is released means the reply
		// arrives with no live screen. No toast may follow.
		screen.pause().stop().destroy();
		answer.countDown();
		waitUntil(() -> finished[0]);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noUpdateDialogWhenCurrent() {
		MemberMoreActivity more = start(MemberMoreActivity.class);
		click(more, R.id.tv_member_updata);
		waitUntil(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
	}

	@Test
	public void signOutClearsStateSoTheNextStartShowsLogin() {
		login(this);
		MemberMoreActivity more = start(MemberMoreActivity.class);
		click(more, R.id.tv_sign_out);
		assertEquals(LoginActivity.class.getName(), nextStarted(more).getComponent().getClassName());
		assertTrue(more.isFinishing());
		// Sign-out must broadcast AppConstants.exitAction, besides finishing the settings screen
		// and opening login.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> AppConstants.exitAction.equals(i.getAction())));
		// A new splash screen must then go to login, which shows that the stored login state was
		// cleared and not only the in-memory one.
		SplashActivity splash = start(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
