package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.garravik.photographer.AppTest;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.ImageBean;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 12 and 18: community posts and replies, picking photos, my gallery. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTest {
	private static final File PNG = new File("src/main/res/drawable/camera.png");

	@Before
	public void login() {
		AppConstants.loginState = new LoginStateBean();
		AppConstants.loginState.setState(1);
		AppConstants.loginState.setUserID("-1");
		AppConstants.loginState.setToken(server.newSession(server.memberForMobile("13800138000")));
	}

	/** Utils keeps its last click time across tests, which would swallow the next test's first click. */
	@Before
	@After
	public void forgetLastClick() throws Exception {
		Field lastClick = Utils.class.getDeclaredField("lastClickTime");
		lastClick.setAccessible(true);
		lastClick.setLong(null, -1000);
	}

	/** The device's images as MediaStore lists them: count picture files. */
	private static void devicePictures(int count) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 0; i < count; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "photo" + i + ".png");
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
			Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null,
					null, null, null);
			row.moveToFirst();
			File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
			row.close();
			file.getParentFile().mkdirs();
			Files.copy(PNG.toPath(), file.toPath());
		}
	}

	/** Picks the first count device pictures in the picker the intent opens; returns its result. */
	private Intent pick(Intent request, int count) {
		SelectPictureActivity picker = start(SelectPictureActivity.class, request);
		waitUntil(() -> picker.mDataAdapter.getCount() > count);
		GridView grid = (GridView) picker.findViewById(R.id.child_grid);
		for (int i = 1; i <= count; i++) {
			grid.performItemClick(null, i, i);
		}
		click(picker, R.id.right_btn);
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void pickerStopsAtTheCountItWasGiven() throws Exception {
		devicePictures(3);
		Intent result = pick(new Intent().putExtra("select_key", 2), 3);
		assertEquals("你最多选择2照片", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ((ArrayList<?>) result.getSerializableExtra("select_key")).size());
	}

	@Test
	public void emptyPostShowsItsMessageAndSendsNothing() throws Exception {
		AtomicInteger sent = new AtomicInteger();
		server.route("addTalk", call -> sent.incrementAndGet());
		PublishPostActivty publish = start(PublishPostActivty.class);
		type(publish, R.id.content_et, " \n ");
		click(publish, R.id.right_btn);
		assertEquals(publish.getString(R.string.puclic_notice), ShadowToast.getTextOfLatestToast());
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
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.SENT.get(0)).scene);

		click(gallery, R.id.right_iv);
		ShadowDialog.getLatestDialog().findViewById(R.id.community_tv).performClick();
		waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1/2", index.getText().toString());
	}
}
