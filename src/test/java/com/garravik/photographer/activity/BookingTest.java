package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.garravik.photographer.AppTest;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.LoginStateBean;
import com.garravik.photographer.config.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8, 9 and 15: quick booking, the order form and paying, receive addresses. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTest {
	@Before
	public void logIn() {
		AppConstants.loginState = new LoginStateBean();
		AppConstants.loginState.setState(1);
		AppConstants.loginState.setToken(server.newSession(server.memberForMobile("13800138000")));
	}

	private static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Sends the address form and hands its result back to the address list, which reloads. */
	private static void submit(GetAddressActivity addresses, WriteAddressActivity form, int button, Intent request) {
		click(form, button);
		waitUntil(form::isFinishing);
		shadowOf(addresses).receiveResult(request, Activity.RESULT_OK, null);
	}

	@Test
	public void addressIsAddedWithSuggestionEditedAndDeleted() {
		SuggestionSearch.setPlaces(new String[] { "望京SOHO", "北京", "朝阳区" });
		GetAddressActivity addresses = start(GetAddressActivity.class, new Intent().putExtra("select_key", "member_center"));
		click(addresses, R.id.iv_getaddress_plus);
		Intent add = shadowOf(addresses).getNextStartedActivity();
		WriteAddressActivity form = start(WriteAddressActivity.class, add);
		type(form, R.id.et_writeaddress, "望京");
		ListView suggestions = list(form, R.id.lv_map_write_address);
		waitUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 1);
		suggestions.performItemClick(null, 0, 0);
		assertEquals("望京SOHO  北京  朝阳区", ((TextView) form.findViewById(R.id.et_writeaddress)).getText().toString());
		click(form, R.id.btn_writeaddress_sure);
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		type(form, R.id.et_writeaddress_detail, "3号楼501");
		submit(addresses, form, R.id.btn_writeaddress_sure, add);
		ListView rows = list(addresses, R.id.lv_getaddress);
		waitUntil(() -> rows.getAdapter().getCount() == 1);
		assertEquals("3号楼501", row(rows, 0, R.id.tv_getaddress_name));
		assertEquals("默认地址", row(rows, 0, R.id.tv_getaddress_moren_address));

		rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_getaddress_pencil).performClick();
		Intent edit = shadowOf(addresses).getNextStartedActivity();
		form = start(WriteAddressActivity.class, edit);
		type(form, R.id.et_writeaddress_detail, "3号楼502");
		submit(addresses, form, R.id.btn_writeaddress_sure, edit);
		waitUntil(() -> "3号楼502".equals(row(rows, 0, R.id.tv_getaddress_name)));

		form = start(WriteAddressActivity.class, edit);
		submit(addresses, form, R.id.btn_writeaddress_del, edit);
		waitUntil(() -> rows.getAdapter().getCount() == 0);
	}
}
