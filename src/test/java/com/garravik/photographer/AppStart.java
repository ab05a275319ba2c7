/*
 * Runs the app end to end in one Robolectric test. A local backend and push server are started and
 * made known through AppConstants and system properties; then SplashActivity is launched and the
 * test follows the screens the app opens itself. Navigation is tracked by hand: current is the
 * screen being driven, under holds the screens left open beneath it, and controllers maps each
 * live activity to its controller. follow runs after launch and after every step: it advances the
 * main looper, starts requested services, switches screens, returns results and saves a
 * screenshot.
 */
package com.garravik.photographer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garravik.photographer.activity.SplashActivity;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.view.refresh.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import org.prinelix.wormhole.stub.PushServer;
import org.prinelix.wormhole.whp.WHP$ResponseStatus;

import backend.BackendServer;

/**
 * Starts the app from SplashActivity under Robolectric, against the backend stand-in, and lets its own navigation
 * run. -Dsteps="type:et_phone=13800138000;click:getcode;code:password_et;click:logain" drives the screens
 * (type:ID=TEXT, click:ID (also in a dialog shown), code:ID types the last SMS code the stand-in sent, back,
 * push:TITLE=TEXT has the push stand-in send a message, notification opens the latest notification, item:ID=N taps
 * row N of a list or grid, item:N of the first one shown, crop answers the device's crop screen with a square of the
 * picture). -Dlogin=stored starts with a stored login, -DnewestVersion=N has the stand-in offer that app version. The device holds three photos (MediaStore rows).
 * Each screen reached is printed and saved as target/screens/NN-Name.png; an intent for outside the app (dialer,
 * installer, crop screen) is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	/**
	 * Besides answering the app's requests, it records sent SMS messages, which code steps read,
	 * and holds the catalog.
	 */
	private BackendServer server;
	private PushServer push;
	/**
	 * The screen that steps act on; show replaces it.
	 */
	private Activity current;
	/** The last intent that no screen of the app handles. */
	private Intent outside;
	/** The screens under the current one; the one on top gets the current one's result when it finishes. */
	private final java.util.Deque<Activity> under = new java.util.ArrayDeque<Activity>();
	/**
	 * Lets a screen popped from under become current again, and lets destroy drive its lifecycle.
	 * destroy removes the entry.
	 */
	private final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<Activity, ActivityController<?>>();
	/**
	 * Counts saved screenshots so file names number from 01.
	 */
	private int shots;

	@Test
	public void start() throws Exception {
		server = new BackendServer();
		// Set before the app starts, so every request the app builds from apiBaseUrl goes to the
		// local server.
		AppConstants.apiBaseUrl = server.baseUrl();
		System.out.println("backend stand-in at " + server.baseUrl());
		// Reads the newestVersion system property; if it is absent or not a number, the catalog
		// keeps its own value.
		server.catalog.appVersion = Integer.getInteger("newestVersion", server.catalog.appVersion);
		push = new PushServer(0);
		System.setProperty("wormhole.server.host", "127.0.0.1");
		// Host and port are published as system properties before launch, so code reading them
		// connects to this push server.
		System.setProperty("wormhole.server.port", String.valueOf(push.getPort()));
		// For a stored login, a logged-in row is written to the app's database before launch, with
		// a token from a session the server created for the member with that mobile number.
		if ("stored".equals(System.getProperty("login"))) {
			LoginStateBean state = new LoginStateBean();
			state.setState(1);
			state.setUserID("-1");
			state.setPhone("13800138000");
			state.setToken(server.newSession(server.memberForMobile("13800138000")));
			DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
			dbManager.insertLoginState(state);
			dbManager.close();
		}
		// The photos exist before launch, so any screen that lists device pictures finds three.
		devicePictures(3);
		// where the device is, and the places the map server knows
		com.baidu.location.LocationClient.setCity("北京");
		com.baidu.mapapi.search.sug.SuggestionSearch.setPlaces(new String[] { "望京SOHO", "北京", "朝阳区" },
				new String[] { "望京公园", "北京", "朝阳区" }, new String[] { "中关村大厦", "北京", "海淀区" });
		// setup drives the splash screen through create, start and resume until visible.
		show(Robolectric.buildActivity(SplashActivity.class).setup());
		// Advances the main looper's clock by two seconds, so work the splash screen posted with
		// delays up to then runs before following.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		follow();
		String steps = System.getProperty("steps", "");
		// An empty property gives no steps, rather than one blank step with an extra follow pass.
		for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
			System.out.println("step " + step);
			// The limit of 2 keeps any later colons inside the argument.
			String[] parts = step.split(":", 2);
			if (parts[0].equals("back")) {
				// Both halves of a key press are sent, because the activity's back handling
				// completes on the key-up.
				current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (parts[0].equals("type")) {
				// The limit of 2 lets the typed text contain '='.
				String[] idText = parts[1].split("=", 2);
				((TextView) view(idText[0])).setText(idText[1]);
			} else if (parts[0].equals("code")) {
				// Waits until the server has recorded an SMS, then types element 1 of the newest
				// record.
				AppTest.waitUntil(() -> !server.sentSms.isEmpty());
				((TextView) view(parts[1])).setText(server.sentSms.get(server.sentSms.size() - 1)[1]);
			} else if (parts[0].equals("item")) {
				String[] idRow = parts[1].split("=", 2);
				// The row number is the last part, so "item:3" uses the first list shown and
				// "item:list=3" names the list.
				int row = Integer.parseInt(idRow[idRow.length - 1]);
				View list = idRow.length == 1 ? shownList(current.getWindow().getDecorView()) : view(idRow[0]);
				// A pull-to-refresh wrapper is replaced by the AdapterView it holds.
				if (list instanceof PullToRefreshBase) {
					list = ((PullToRefreshBase<?>) list).getRefreshableView();
				}
				android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>) list;
				// No row view is passed, so the item click listener gets the position and its id
				// but a null view.
				adapterView.performItemClick(null, row, adapterView.getItemIdAtPosition(row));
			} else if (parts[0].equals("click")) {
				view(parts[1]).performClick();
			} else if (parts[0].equals("push")) {
				String[] titleText = parts[1].split("=", 2);
				// Wraps title and text in a type-0 JSON message with msgId 1 and sends it with OK
				// status.
				push.send(WHP$ResponseStatus.OK, "{\"type\":0,\"title\":\"" + titleText[0] + "\",\"msgId\":1,"
						+ "\"msg\":{\"content\":\"" + titleText[1] + "\"}}");
			} else if (parts[0].equals("notification")) {
				NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// Waits for at least one posted notification and opens the newest by sending its
				// PendingIntent; the following follow pass picks up whatever that starts.
				AppTest.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
				java.util.List<android.app.Notification> all = shadowOf(manager).getAllNotifications();
				android.app.Notification notification = all.get(all.size() - 1);
				System.out.println("notification: " + shadowOf(notification).getContentTitle() + " / "
						+ shadowOf(notification).getContentText());
				// Sending the content intent starts what the notification points to, as tapping it
				// on a device would.
				notification.contentIntent.send();
			} else if (parts[0].equals("crop")) {
				// as the device's crop screen does: a square from the middle, at the size asked, back in "data"
				Bitmap picture = android.graphics.BitmapFactory.decodeFile(outside.getData().getPath());
				// For example, a 64x48 picture gives a 48 side, cut from x 8, y 0.
				int side = Math.min(picture.getWidth(), picture.getHeight());
				Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2,
						side, side);
				// If the intent lacks outputX or outputY, the square keeps its own side.
				square = Bitmap.createScaledBitmap(square, outside.getIntExtra("outputX", side),
						outside.getIntExtra("outputY", side), true);
				// Delivers the square to the current screen as the result of the intent stored in
				// outside, so an earlier follow must have captured a crop intent.
				shadowOf(current).receiveResult(outside, Activity.RESULT_OK, new Intent().putExtra("data", square));
			}
			// Every step ends with follow, so screens it opens are reached and saved.
			follow();
		}
		// The servers are stopped once the last step has been followed.
		server.stop();
		push.close();
	}

	/** The first list or grid on screen. */
	private static View shownList(View view) {
		// isShown also requires every ancestor to be visible, so a hidden subtree is skipped
		// whole.
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof android.widget.AdapterView) {
			return view;
		}
		// Searches depth-first in child order, and the first match wins.
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = shownList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		// Null means no list or grid is shown.
		return null;
	}

	private View view(String idName) {
		// getIdentifier returns 0 when the app has no id of that name.
		int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
		if (id == 0) {
			// the platform's ids, such as an alert dialog's button1
			id = current.getResources().getIdentifier(idName, "id", "android");
		}
		View view = current.findViewById(id);
		// The latest dialog is searched only when the screen lacks the view and that dialog is
		// still showing.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (view == null && dialog != null && dialog.isShowing()) {
			view = dialog.findViewById(id);
		}
		// A missing view stops the test with the id name and the screen's class.
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
		}
		return view;
	}

	/** Lets replies arrive for a while, and moves to each screen the current one starts. */
	private void follow() throws Exception {
		// The 1.5-second window is measured in real time and restarts on every screen change, so
		// the loop ends after 1.5 seconds without navigation.
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			// Each pass advances looper time by 50 ms, and the real 50 ms sleep below gives
			// background threads time to post replies.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// At most one started service is run per pass: it is created and given a start command
			// with flags 0 and start id 1.
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (service != null) {
				System.out.println("service: " + service.getComponent().getShortClassName());
				// The component's class is loaded by name; asSubclass throws if it is not a
				// Service.
				Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(type, service).create().startCommand(0, 1);
			}
			// Starts made by the screen are checked first, then starts made through the
			// application context.
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			// An intent with no component is meant for another app. It is kept in outside and
			// printed, and the current screen stays.
			if (next != null && next.getComponent() == null) {
				outside = next;
				System.out.println("outside the app: " + next.getAction() + " " + next.getData());
			} else if (next != null) {
				Activity left = current;
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				show(Robolectric.buildActivity(type, next).setup());
				// A screen left open goes under the new one; a finishing one is destroyed at once.
				if (!left.isFinishing()) {
					under.push(left);
				} else {
					destroy(left);
				}
				end = System.currentTimeMillis() + 1500;
			} else if (current.isFinishing() && !under.isEmpty()) {
				Activity done = current;
				show(controllers.get(under.pop()));
				try {
					// The finished screen's own starting intent is used to look up the request
					// code the screen below started it with.
					shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
				} catch (RuntimeException notForResult) {
					// started without asking for a result
				}
				destroy(done);
				end = System.currentTimeMillis() + 1500;
			}
			// The real pause lets network and push threads progress between looper passes.
			Thread.sleep(50);
		}
		// One screenshot per follow, of whichever screen is current when the window closes.
		save();
	}

	/** Puts count photos on the device, as MediaStore lists them, with external storage mounted. */
	public static void devicePictures(int count) throws Exception {
		// Marks external storage as mounted, so the pictures' paths are usable.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 0; i < count; i++) {
			android.content.ContentValues values = new android.content.ContentValues();
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "photo" + i + ".png");
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
			// insert returns the new row's URI, and querying it reads back the file path
			// MediaStore assigned in the DATA column.
			android.database.Cursor row = resolver.query(
					resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null);
			row.moveToFirst();
			File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
			row.close();
			// The assigned path's directories may not exist yet, so they are created before
			// writing.
			file.getParentFile().mkdirs();
			Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
			// Each photo gets a different solid colour, shifted by the index.
			photo.eraseColor(0xFF3F51B5 + i * 0x202000);
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument has no effect.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// A first native decode on a loader thread aborts the VM (JniConstants), so one runs here first.
			android.graphics.BitmapFactory.decodeFile(file.getPath());
		}
	}

	private void show(ActivityController<? extends Activity> controller) {
		Activity activity = controller.get();
		// Registered so the screen can later come back from under or be destroyed.
		controllers.put(activity, controller);
		current = activity;
		System.out.println("screen: " + activity.getClass().getSimpleName());
	}

	/** Destroys a finished screen once it is left, as the device does, which unregisters its receivers. */
	private void destroy(Activity finished) {
		try {
			// remove hands back the screen's controller, which then runs pause, stop and destroy
			// in the order a device uses.
			controllers.remove(finished).pause().stop().destroy();
		} catch (RuntimeException alreadyDestroyed) {
			// the screen's own lifecycle already ran
		}
	}

	private void save() throws Exception {
		View decor = current.getWindow().getDecorView();
		// At least 1x1, because createBitmap rejects a zero width or height, as a screen not yet
		// laid out would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// shots is raised before use, so the third save writes a name starting 03- followed by the
		// screen's simple class name.
		File file = new File(dir, String.format("%02d-%s.png", ++shots, current.getClass().getSimpleName()));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file);
	}
}
