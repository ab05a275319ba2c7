/*
 * Exercises the community tab: publishing posts and replies with photos, the picture picker's
 * limit, paging, offline loading and the gallery's sharing. Child screens are started from the
 * intents their parent fired, and their results are fed back by hand. AppStart.devicePictures sets
 * how many device pictures the picker lists, and WXAPIFactory.SENT records outgoing share
 * requests.
 */
package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.garravik.photographer.AppStart;
import com.garravik.photographer.AppTest;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.CommentItemBean;
import com.garravik.photographer.bean.CommunityItemBean;
import com.garravik.photographer.bean.ImageBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.view.refresh.PullToRefreshListView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 12 and 18: community posts and replies, picking photos, my gallery. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTest {
	/**
	 * A real PNG from the app's resources, uploaded as image bytes.
	 */
	private static final File PNG = new File("src/main/res/drawable/camera.png");

	@Before
	public void login() {
		login("13800138000");
	}

	/** Picks the first count device pictures in the picker the intent opens; returns its result. */
	private Intent pick(Intent request, int count) {
		SelectPictureActivity picker = start(SelectPictureActivity.class, request);
		// Positions 1 to count are clicked and position 0 is skipped, so the adapter must hold
		// more than count items.
		waitUntil(() -> picker.mDataAdapter.getCount() > count);
		GridView grid = (GridView) picker.findViewById(R.id.child_grid);
		for (int i = 1; i <= count; i++) {
			grid.performItemClick(null, i, i);
		}
		click(picker, R.id.right_btn);
		return shadowOf(picker).getResultIntent();
	}

	private static ListView list(Activity activity, int id) {
		// The pull-to-refresh wrapper; its inner ListView holds the rows.
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** Opens the community tab and waits for its first page. */
	private MainActivity community() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.tab_community);
		// More than 1, because position 0 is a header row; posts start at position 1.
		waitUntil(() -> list(main, R.id.refresh_lv).getCount() > 1);
		return main;
	}

	@Test
	public void postsArePublishedWithPhotosAndRepliedTo() throws Exception {
		AppStart.devicePictures(2);
		MainActivity main = community();
		click(main, R.id.add_iv);
		Intent publishing = nextStarted(main);
		PublishPostActivty publish = start(PublishPostActivty.class, publishing);
		type(publish, R.id.content_et, "百天照拍好了");
		((GridView) publish.findViewById(R.id.select_gv)).performItemClick(null, 0, 0);
		Intent picking = nextStarted(publish);
		shadowOf(publish).receiveResult(picking, Activity.RESULT_OK, pick(picking, 2));
		click(publish, R.id.right_btn);
		waitUntil(publish::isFinishing);
		// Only the result code is passed back; the tab reloads its posts.
		shadowOf(main).receiveResult(publishing, shadowOf(publish).getResultCode(), null);
		ListView posts = list(main, R.id.refresh_lv);
		// After the reload, the new post is the first row below the header.
		waitUntil(() -> "百天照拍好了".equals(((CommunityItemBean) posts.getItemAtPosition(1)).getTalk_content()));
		assertEquals(2, ((CommunityItemBean) posts.getItemAtPosition(1)).getTalk_imgpath().size());

		posts.performItemClick(null, 1, 1);
		CommunityDetailActivity detail = start(CommunityDetailActivity.class, nextStarted(main));
		// Lets the detail screen's delayed work run before its right button is used.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(detail, R.id.right_btn);
		Intent replying = nextStarted(detail);
		CommentActivity reply = start(CommentActivity.class, replying);
		type(reply, R.id.comment_et, "真可爱");
		((GridView) reply.findViewById(R.id.select_gv)).performItemClick(null, 0, 0);
		picking = nextStarted(reply);
		shadowOf(reply).receiveResult(picking, Activity.RESULT_OK, pick(picking, 1));
		click(reply, R.id.right_btn);
		waitUntil(reply::isFinishing);
		shadowOf(detail).receiveResult(replying, shadowOf(reply).getResultCode(), null);
		ListView replies = list(detail, R.id.comm_refresh_lv);
		// Waits until the last row is a comment bean, meaning the new reply has loaded.
		waitUntil(() -> replies.getItemAtPosition(replies.getCount() - 1) instanceof CommentItemBean);
		CommentItemBean sent = (CommentItemBean) replies.getItemAtPosition(replies.getCount() - 1);
		assertEquals("真可爱", sent.getTalk_content());
		assertEquals(1, sent.getTalk_imgpath().size());
	}

	/** Drags the list upwards from its last row, as a finger asking for the next page. */
	private static void pullUp(Activity activity) {
		View view = activity.findViewById(R.id.refresh_lv);
		ListView rows = list(activity, R.id.refresh_lv);
		// Jumps to the last row so that an upward drag asks for the next page.
		rows.setSelection(rows.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		for (int[] event : new int[][] { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 300 },
				{ MotionEvent.ACTION_MOVE, 0 }, { MotionEvent.ACTION_UP, 0 } }) {
			// DOWN at y 400, MOVE to 300 then 0, then UP: a 400 px upward drag with all timestamps
			// at 0.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 10, event[1], 0));
		}
	}

	@Test
	public void pagingStopsAtTheLastPage() throws Exception {
		MainActivity main = community();
		ListView posts = list(main, R.id.refresh_lv);
		// The header plus one page of 10 posts.
		assertEquals(1 + 10, posts.getCount());
		pullUp(main);
		waitUntil(() -> posts.getCount() == 1 + 20);
		pullUp(main);
		// A third pull finds no more posts; the sleep gives any request time to return, and idle
		// delivers it before the count is checked.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1 + 20, posts.getCount());
	}

	@Test
	public void pickerStopsAtTheCountItWasGiven() throws Exception {
		AppStart.devicePictures(3);
		// select_key sets the limit to 2, so the third click shows the limit toast and only two
		// pictures come back.
		Intent result = pick(new Intent().putExtra("select_key", 2), 3);
		assertEquals("你最多选择2照片", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ((ArrayList<?>) result.getSerializableExtra("select_key")).size());
	}

	@Test
	public void postOpenedOfflineClosesItsLoadingDialog() {
		offline();
		CommunityDetailActivity detail = start(CommunityDetailActivity.class,
				new Intent().putExtra("select_key", new CommunityItemBean()));
		// The dialog must close even though the load fails offline.
		assertFalse(detail.loadingDialog.isShowing());
	}

	@Test
	public void emptyPostOrReplyShowsItsMessageAndSendsNothing() throws Exception {
		AtomicInteger sent = new AtomicInteger();
		// Counts every addTalk call; a post or reply made only of whitespace must send none.
		server.route("addTalk", call -> sent.incrementAndGet());
		PublishPostActivty publish = start(PublishPostActivty.class);
		type(publish, R.id.content_et, " \n ");
		click(publish, R.id.right_btn);
		assertEquals(publish.getString(R.string.puclic_notice), ShadowToast.getTextOfLatestToast());
		CommentActivity reply = start(CommentActivity.class, new Intent().putExtra("select_key", 1).putExtra("data", "1"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		type(reply, R.id.comment_et, " ");
		click(reply, R.id.right_btn);
		assertEquals(reply.getString(R.string.comment_notice), ShadowToast.getTextOfLatestToast());
		// Gives any stray request time to arrive before the count is checked.
		Thread.sleep(300);
		assertEquals(0, sent.get());
	}

	@Test
	public void galleryShowsUploadsAndSharesToWeChatAndCommunity() throws Exception {
		ImageBean image = new ImageBean();
		image.setName("files");
		image.setFileName("1.png");
		image.setData(Files.readAllBytes(PNG.toPath()));
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppConstants.loginState.getToken());
		params.put("talk_content", "宝宝百天");
		String[] reply = new String[1];
		// Posts one image directly through FormRequest with the member's token, so the gallery
		// opens with one upload.
		Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new FormRequest(params,
				server.baseUrl() + "addTalk", response -> reply[0] = response, null, Collections.singletonList(image)));
		waitUntil(() -> reply[0] != null);

		WXAPIFactory.SENT.clear();
		MyGalleryActivity gallery = start(MyGalleryActivity.class);
		TextView index = (TextView) gallery.findViewById(R.id.index_tv);
		waitUntil(() -> index.getText().toString().equals("1/1"));
		click(gallery, R.id.right_iv);
		ShadowDialog.getLatestDialog().findViewById(R.id.wx_friend_tv).performClick();
		waitUntil(() -> WXAPIFactory.SENT.size() == 1);
		// Sharing to a WeChat friend uses the session scene.
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.SENT.get(0)).scene);

		click(gallery, R.id.right_iv);
		ShadowDialog.getLatestDialog().findViewById(R.id.community_tv).performClick();
		waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// Sharing to the community posts the image again, so the gallery now counts two.
		assertEquals("1/2", index.getText().toString());
	}
}
