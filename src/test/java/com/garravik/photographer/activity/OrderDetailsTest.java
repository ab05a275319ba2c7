/*
 * Drives the order details screen through the states the backend seeds, then checks which action
 * sections it shows and what each action changes. details() creates an order on the test server
 * for a logged-in member and opens the screen on its id. shows() then waits for the status label
 * before it checks the sections. Each test follows one order: the unpaid path tries both pay
 * methods and then cancels, and the delivered path confirms receipt and submits a review with a
 * picture. The delivered test ends on the photographer's comment tab, where the new review must
 * appear.
 */
package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garravik.photographer.AppTest;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import backend.OrdersApi;

/** Job 11: an order's details, and paying, cancelling, receiving and reviewing it in the states that allow it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest extends AppTest {
	/**
	 * The order as the backend returned it. The tests read its id, price and waybill from it, and
	 * read its status again after each action.
	 */
	private JSONObject order;

	/**
	 * Seeds an order in the given status from catalog package 1012, opens the details screen with
	 * the order id under "select_key", and returns only once the screen shows that status.
	 */
	private OrderPayDetailsActivity details(String status) throws Exception {
		order = OrdersApi.addOrder(server, login("13800138000"), server.catalog.pack(1012), status);
		Intent intent = new Intent().putExtra("select_key", order.getLong("order_id"));
		OrderPayDetailsActivity details = start(OrderPayDetailsActivity.class, intent);
		shows(details, status);
		return details;
	}

	/** Waits for the status, then checks which of the unpaid / to-review / delivered sections show. */
	private static void shows(Activity details, String status) {
		// The details load asynchronously, so the status label is polled before any section is
		// checked.
		waitUntil(() -> status.equals(text(details, R.id.order_type_tv)));
		int[] sections = { R.id.ll_orderdetail_unpay, R.id.ll_orderdetail_uncomment, R.id.ll_orderdetail_inservice };
		String[] states = { "待支付", "待评价", "待收货" };
		for (int i = 0; i < sections.length; i++) {
			// A section must be visible exactly when its state equals the status. For example,
			// "待收货" shows only the third section, and "已取消" shows none of them. The state string
			// is the failure message, so it names the section that was wrong.
			assertEquals(states[i], states[i].equals(status), details.findViewById(sections[i]).getVisibility() == View.VISIBLE);
		}
	}

	/** A tap that Utils.isClickable lets through whatever an earlier test left. */
	private static void tap(Activity activity, int id) {
		Utils.isClickable();
		// Advances the paused main looper by a second between the isClickable call and the real
		// click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(activity, id);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsAnUnpaidOrderPaysUnpaidAndCancels() throws Exception {
		OrderPayDetailsActivity details = details("待支付");
		assertEquals("李明", text(details, R.id.tv_orderdetail_photographer));
		// The label has two spaces after the colon, and the amount is the backend's total_price
		// string unchanged.
		assertEquals("总金额:  " + order.getString("total_price"), text(details, R.id.price_tv));
		click(details, R.id.tv_orderdetail_photo_introduce);
		assertEquals(101, nextStarted(details).getLongExtra("select_key", -1));

		// The default pay method fails with a toast and must leave the backend status unpaid.
		tap(details, R.id.pay_btn);
		waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("待支付", order.getString("order_status"));
		// WeChat answers through the app's pay entry screen, whose broadcast closes the details
		click(details, R.id.wx_rb);
		tap(details, R.id.pay_btn);
		// The intent the details screen started after choosing WeChat is replayed into the pay
		// entry screen, which closes the details. The status still reads unpaid afterwards.
		start(WXPayEntryActivity.class, nextStarted(details));
		waitUntil(details::isFinishing);
		assertEquals("待支付", order.getString("order_status"));

		// Cancelling needs no confirmation. The screen moves to "已取消", so shows() expects all
		// three sections hidden.
		click(details, R.id.btn_orderdetail_cancel);
		shows(details, "已取消");
		assertEquals("已取消", order.getString("order_status"));
	}

	@Test
	public void deliveredOrderShowsWaybillIsReceivedThenReviewedWithAPhoto() throws Exception {
		OrderPayDetailsActivity details = details("待收货");
		click(details, R.id.btn_orderdetail_lookemail);
		LookEmailActivity delivery = start(LookEmailActivity.class, nextStarted(details));
		String waybill = "运单编号:  " + order.getString("corp_no");
		waitUntil(() -> text(delivery, R.id.tv_lookemail_detail).equals(waybill));

		// Confirming receipt moves the order to "待评价", which exposes only the review section.
		click(details, R.id.btn_sure_getemail);
		shows(details, "待评价");
		click(details, R.id.btn_orderdetail_docomment);
		Intent review = nextStarted(details);
		CommentActivity comment = start(CommentActivity.class, review);
		// Submitting with empty text only toasts and keeps the comment screen open.
		tap(comment, R.id.right_btn);
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

		GridView grid = (GridView) comment.findViewById(R.id.select_gv);
		// Tapping the first grid cell opens the picture picker. The picker is asked with 4 under
		// "select_key".
		grid.performItemClick(null, 0, 0);
		Intent pick = nextStarted(comment);
		assertEquals(4, pick.getIntExtra("select_key", 0));
		// Writes a real 8×8 PNG so the comment screen has an existing file to show and upload.
		File photo = File.createTempFile("photo", ".png");
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		SelectPictureBean picked = new SelectPictureBean();
		picked.setUrl(photo.getPath());
		ArrayList<SelectPictureBean> list = new ArrayList<SelectPictureBean>();
		list.add(picked);
		// Hands the picked list back as the picker's OK result, the way the picker screen would.
		shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_key", list));
		type(comment, R.id.comment_et, "拍得很好");
		((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
		// The status is unchanged until the review is actually submitted.
		assertEquals("待评价", order.getString("order_status"));
		tap(comment, R.id.right_btn);
		waitUntil(comment::isFinishing);
		// The backend keeps the review on the order. Content, score (the rating 4 is stored as
		// "4.0") and picture count are joined into one string so one assertion covers all three.
		JSONObject stored = order.getJSONObject("comment");
		assertEquals("拍得很好 4.0 1", stored.getString("content") + " " + stored.getString("score") + " "
				+ stored.getJSONArray("pictures").length());
		// Forwards the comment screen's result code to the details screen as the answer to the
		// review intent. This makes the details screen reload and show "已完成".
		shadowOf(details).receiveResult(review, shadowOf(comment).getResultCode(), null);
		shows(details, "已完成");

		PhotographerDetailActivity page = start(PhotographerDetailActivity.class, new Intent().putExtra("select_key", 101L));
		// the tabs answer once the detail reply has filled the page
		waitUntil(() -> ((TextView) page.findViewById(R.id.name_tv)).length() > 0);
		click(page, R.id.comment_rb);
		waitUntil(() -> page.findViewById(R.id.des_tv) != null);
		// The review row is found through the parent of its description view. The name, score and
		// text are read inside that row, so another row's views cannot match.
		View row = (View) page.findViewById(R.id.des_tv).getParent();
		// The reviewer's name is shown as the phone number, and the score as "4分".
		assertEquals("13800138000 4分 拍得很好", ((TextView) row.findViewById(R.id.name_tv)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_pingfen)).getText() + " " + ((TextView) row.findViewById(R.id.des_tv)).getText());
		assertEquals(View.VISIBLE, ((ViewGroup) row.findViewById(R.id.img_layout)).getChildAt(0).getVisibility());
	}
}
