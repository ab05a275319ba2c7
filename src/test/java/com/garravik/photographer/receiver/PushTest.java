/*
 * Tests the push service against a local stub push server. setUp starts the stub on a free port,
 * points the service at it through system properties, creates the service, and keeps the first
 * request it sends as the heartbeat. Tests send framed JSON messages from the stub and then wait,
 * for up to ten seconds, for a notification before they read the message table. They check that an
 * OK message is stored and notified, that the notification opens the message centre, and that the
 * heartbeat fields survive the round trip. They also check that a non-OK response or a
 * heartbeat-type message stores nothing.
 */
package com.garravik.photographer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.garravik.photographer.R;

import com.garravik.photographer.activity.MessageActivity;
import com.garravik.photographer.bean.MessageBean;
import com.garravik.photographer.db.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinelix.wormhole.stub.PushServer;
import org.prinelix.wormhole.whp.WHP$Header;
import org.prinelix.wormhole.whp.WHP$Request;
import org.prinelix.wormhole.whp.WHP$ResponseStatus;
import org.prinelix.wormhole.whp.WHP$SignalingCategory;
import org.prinelix.wormhole.whp.WHP$Signalings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private PushServer server;
	/**
	 * The first request the service sent after connecting, captured during setUp.
	 */
	private WHP$Request heartbeat;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the stub take a free port. The properties must be set before the service is
		// created so it connects there.
		server = new PushServer(0);
		System.setProperty("wormhole.server.host", "127.0.0.1");
		System.setProperty("wormhole.server.port", String.valueOf(server.getPort()));
		Robolectric.buildService(PushNotificationService.class).create();
		// Waits up to five seconds for the service's first request. It may be null if none came,
		// which the heartbeat test checks.
		heartbeat = server.takeRequest(5000);
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	/**
	 * For example, json(0, "x") gives type 0, title "x", msgId 7 and content "照片已上传". Titles are
	 * inserted without escaping.
	 */
	private static String json(int type, String title) {
		return "{\"type\":" + type + ",\"title\":\"" + title + "\",\"msgId\":7,\"msg\":{\"content\":\"照片已上传\"}}";
	}

	private List<MessageBean> awaitMessages() throws InterruptedException {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls every 100 ms, up to 100 times, for the first notification. It then reads the
		// database whether or not one appeared.
		for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(100);
		}
		DBManager db = new DBManager(context);
		List<MessageBean> messages = db.queryMessages();
		db.close();
		return messages;
	}

	@Test
	public void pushedMessageIsStoredAndNotified() throws Exception {
		server.send(WHP$ResponseStatus.OK, json(0, "订单通知"));
		List<MessageBean> messages = awaitMessages();
		assertEquals(1, messages.size());
		MessageBean message = messages.get(0);
		assertEquals("订单通知", message.getMsgTitle());
		assertEquals("照片已上传", message.getMsgContent());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> notifications = shadowOf(manager).getAllNotifications();
		assertEquals(1, notifications.size());
		// The notification's pending intent must open the message centre, which lists the stored
		// message.
		Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
		assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
		ListView list = (ListView) centre.findViewById(R.id.swipeMenuListView);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("订单通知", ((MessageBean) list.getAdapter().getItem(0)).getMsgTitle());
	}

	@Test
	public void heartbeatRoundTripKeepsFields() throws Exception {
		assertNotNull(heartbeat);
		WHP$Header header = HeaderProvider.getKeepAliveHeader();
		assertEquals(true, heartbeat.getHeader().getKeepAlive());
		assertEquals(header.getPackageName(), heartbeat.getHeader().getPackageName());
		assertEquals(header.getGuid(), heartbeat.getHeader().getGuid());
		assertEquals("whp-a-1.0.0", heartbeat.getHeader().getUserAgent());
		assertEquals("org.prinelix.wormhole.whp.SignalingService.signal", heartbeat.getBody());
		// The heartbeat's extra bytes are parsed as Signalings, and the first entry must be a
		// HEART_BEAT.
		WHP$Signalings signalings = WHP$Signalings.getDefaultInstance().newBuilderForType().mergeFrom(heartbeat.getExtra()).build();
		assertEquals(WHP$SignalingCategory.HEART_BEAT, signalings.getSignalingList().get(0).getCategory());
	}

	@Test
	public void nonOkResponseStoresNothing() throws Exception {
		// The NOTFOUND message goes first, and the OK one after it gives awaitMessages a
		// notification to wait for. Only "good" may be stored.
		server.send(WHP$ResponseStatus.NOTFOUND, json(0, "bad"));
		server.send(WHP$ResponseStatus.OK, json(1, "good"));
		List<MessageBean> messages = awaitMessages();
		assertEquals(1, messages.size());
		assertEquals("good", messages.get(0).getMsgTitle());
	}

	@Test
	public void heartbeatSignalingIsNotStored() throws Exception {
		// A type-2 message is not stored. The type-0 message after it is, and its notification
		// ends the wait.
		server.send(WHP$ResponseStatus.OK, json(2, "beat"));
		server.send(WHP$ResponseStatus.OK, json(0, "real"));
		List<MessageBean> messages = awaitMessages();
		assertEquals(1, messages.size());
		assertEquals("real", messages.get(0).getMsgTitle());
	}
}
