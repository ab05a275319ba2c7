/*
 * Robolectric tests that drive the home tab, the category screen, the photographer page, the works
 * viewer and the service package screen against the backend server inherited from AppTest. Each
 * test runs with a member already logged in, may edit the server catalogue first to shape what a
 * screen loads, then starts an activity and polls its views until the asynchronous replies have
 * landed. After that it clicks and checks either the intent the screen started next or the member
 * state the server recorded. The helpers shown, list and rows work together to reduce a fragment
 * container to the adapter of its visible list, so every count and position they report refers to
 * data rows.
 */
package com.garravik.photographer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.garravik.photographer.AppTest;
import com.garravik.photographer.MainActivity;
import com.garravik.photographer.R;
import com.garravik.photographer.bean.PhotographerDetailsBean;
import com.garravik.photographer.bean.PhotographerItemBean;
import com.garravik.photographer.bean.ServiceTypeBean;
import com.garravik.photographer.bean.WorksLibraryBean;
import com.garravik.photographer.fragment.SelectPhotographerFragment;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshListView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

/** Jobs 3-7: home tab, category browsing, photographer page, works full-screen, service package. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowseTest extends AppTest {
	/**
	 * The member logged in before each test; tests read its favourite sets to see what the screens
	 * wrote to the server.
	 */
	private BackendServer.Member member;

	@Before
	public void login() {
		// Runs before every test, so each screen starts with a session for this number.
		member = login("13800138000");
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
	 * is absent.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitText(Activity activity, int id, String text) {
		// The view is looked up again on every poll, so it must exist when polling starts, but its
		// text may arrive later from a reply.
		waitUntil(() -> text.equals(text(activity, id)));
	}

	/** The shown child of a fragment container. */
	private static View shown(Activity activity, int containerId) {
		ViewGroup container = (ViewGroup) activity.findViewById(containerId);
		// Scans from the last child backwards, so when several children are visible the one added
		// last wins; an empty container or one with nothing visible gives null, which makes the
		// callers fail with a NullPointerException.
		for (int i = container.getChildCount() - 1; i >= 0; i--) {
			if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
				return container.getChildAt(i);
			}
		}
		return null;
	}

	/** The shown list or grid in the container (inside a pull-to-refresh view if there is one). */
	private static AbsListView list(Activity activity, int containerId) {
		View view = shown(activity, containerId);
		// A plain wrapper layout is peeled one level down to its first child; list views and
		// pull-to-refresh list views are kept as they are.
		if (view instanceof ViewGroup && !(view instanceof AbsListView) && !(view instanceof PullToRefreshListView)) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		// A pull-to-refresh view, whether kept above or found inside a wrapper, is replaced by its
		// inner refreshable view; anything else must already be an AbsListView or the cast fails.
		return view instanceof PullToRefreshBase ? (AbsListView) ((PullToRefreshBase<?>) view).getRefreshableView()
				: (AbsListView) view;
	}

	/** The rows of the shown list, without the pull-to-refresh header. */
	private static Adapter rows(Activity activity, int containerId) {
		Adapter adapter = list(activity, containerId).getAdapter();
		// A HeaderViewListAdapter counts header rows too, so unwrapping it makes getCount and
		// getItem(0) refer only to data: three photographers read as 3, not 4.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String firstNick(Activity activity) {
		// Only valid while the content list holds photographers; on the works tab row 0 is a
		// different bean type and the cast fails.
		return ((PhotographerItemBean) rows(activity, R.id.content_layout).getItem(0)).getNick();
	}

	/** Waits for the shown photographer list to hold count rows, the first being the given photographer. */
	private static void waitList(Activity activity, int count, String first) {
		// Both conditions must hold in the same poll. A sort change keeps the count at 3, so only
		// the change of first row shows that the new order has arrived.
		waitUntil(() -> rows(activity, R.id.content_layout).getCount() == count && first.equals(firstNick(activity)));
	}

	private static Intent category() {
		// The category screen reads this ServiceTypeBean from "select_key"; id 1 is the category
		// that every category test lists.
		ServiceTypeBean type = new ServiceTypeBean();
		type.setId(1L);
		return new Intent().putExtra("select_key", type);
	}

	private HomePageDetailActivity openCategory() {
		return start(HomePageDetailActivity.class, category());
	}

	@Test
	public void homeTabShowsBannerAndShortcutsDialsAndOpensBanner() {
		// The SIM is marked ready before MainActivity starts, ahead of the dial step below, which
		// expects a tel: intent.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_READY);
		MainActivity main = start(MainActivity.class);
		// Waits on the fifth shortcut label, then asserts the first one directly, relying on all
		// labels being filled in the same step.
		waitText(main, R.id.tv_fifth, "玩儿拍");
		assertEquals("新生儿", text(main, R.id.tv_first));
		ViewPager banner = (ViewPager) main.findViewById(R.id.vp_ask_list);
		// Waits for an adapter and for at least one laid-out page, since the click below needs a
		// child view.
		waitUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
		assertEquals(3, banner.getAdapter().getCount());
		// The pager must stand on item 1 before a child is taken for the click.
		waitUntil(() -> banner.getCurrentItem() == 1);
		// Child 0 need not be the current page. The page's tag holds its banner index, so the
		// expected detail is looked up by that tag rather than by position.
		View page = banner.getChildAt(0);
		page.performClick();
		Intent bigPic = nextStarted(main);
		assertEquals(server.catalog.banners.get((Integer) page.getTag()).detail, bigPic.getStringExtra("select_key"));
		// Starting the captured intent checks that the banner detail screen comes up with its
		// title.
		assertEquals("焦点图详情", text(start(HomeBigPic.class, bigPic), R.id.title_tv));

		// The dial button shows an AlertDialog; only pressing its positive button starts the dial
		// intent checked next.
		click(main, R.id.iv_left_phone);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("tel:4000000000", nextStarted(main).getDataString());

		click(main, R.id.ll_newbaby);
		Intent category = nextStarted(main);
		assertEquals(HomePageDetailActivity.class.getName(), category.getComponent().getClassName());
	}

	@Test
	public void shortcutsPastTheServicesListedOpenNothing() {
		// Clearing the subList view removes every category after the third from the catalogue
		// itself.
		server.catalog.categories.subList(3, server.catalog.categories.size()).clear();
		MainActivity main = start(MainActivity.class);
		ViewPager banner = (ViewPager) main.findViewById(R.id.vp_ask_list);
		waitUntil(() -> banner.getAdapter() != null);
		// Both shortcuts lie past the three remaining services. One null check covers both clicks,
		// because any activity started by either would still be pending.
		click(main, R.id.ll_zhousui);
		click(main, R.id.ll_child);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void offlineCategoryClosesItsLoadingDialogs() {
		// Both the category screen's own dialog and the one its works tab opens must be closed
		// again without a reply.
		offline();
		HomePageDetailActivity detail = openCategory();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(detail, R.id.works_rb);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void categoryListsPhotographersInEachSortOrderAndWorks() {
		HomePageDetailActivity detail = openCategory();
		waitList(detail, 3, "王芳");
		// Each sort tab reorders the same three rows, as the different first rows show.
		click(detail, R.id.fl_second);
		waitList(detail, 3, "李明");
		click(detail, R.id.fl_third);
		waitList(detail, 3, "张晓光");
		// Tapping the third tab a second time gives yet another first row, so that tab switches
		// between two orders.
		click(detail, R.id.fl_third);
		waitList(detail, 3, "赵小雨");
		// The position counts rows on the list view itself, which includes any header row that
		// rows() strips; the started intent carries the photographer id 103.
		list(detail, R.id.content_layout).performItemClick(null, 1, 0);
		assertEquals(103L, nextStarted(detail).getLongExtra("select_key", -1));

		click(detail, R.id.works_rb);
		waitUntil(() -> rows(detail, R.id.content_layout).getCount() == 3);
		list(detail, R.id.content_layout).performItemClick(null, 0, 0);
		Intent work = nextStarted(detail);
		assertEquals(WorksDetailsActivity.class.getName(), work.getComponent().getClassName());
		// The works viewer receives the chosen work's id under "position", here 10210.
		assertEquals(10210L, work.getLongExtra("position", -1));
	}

	@Test
	public void categoryAndWorksScreensAreRecreatedAfterRotation() {
		// An ActivityController is used so that the screen can be recreated as it would be on a
		// configuration change.
		ActivityController<HomePageDetailActivity> category = Robolectric.buildActivity(HomePageDetailActivity.class, category()).setup();
		waitList(category.get(), 3, "王芳");
		click(category.get(), R.id.fl_second);
		waitList(category.get(), 3, "李明");
		category.recreate();
		// After recreation the list comes back in the default order, with the default first row.
		waitList(category.get(), 3, "王芳");
		ViewGroup lists = (ViewGroup) category.get().findViewById(R.id.content_layout);
		int shown = 0;
		for (int i = 0; i < lists.getChildCount(); i++) {
			shown += lists.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		// The container must still hold exactly two lists with one visible, so recreation neither
		// adds duplicate fragments nor shows both.
		assertEquals(2, lists.getChildCount());
		assertEquals(1, shown);
		category.pause().stop().destroy();

		WorksLibraryBean work = new WorksLibraryBean();
		work.setId(10111L);
		work.setCameral_man_id(101L);
		ActivityController<WorksDetailsActivity> works = Robolectric.buildActivity(WorksDetailsActivity.class,
				new Intent().putExtra("select_key", work).putExtra("position", 10111L).putExtra("service_id", 1L)).setup();
		waitText(works.get(), R.id.index_tv, "2/3");
		works.recreate();
		// The index label still reads 2/3 after recreation, so the pager position is restored.
		waitText(works.get(), R.id.index_tv, "2/3");
		works.pause().stop().destroy();
	}

	@Test
	public void pullUpAppendsTheNextPage() throws Exception {
		HomePageDetailActivity detail = openCategory();
		waitList(detail, 3, "王芳");
		// Every fragment in the manager is cast to SelectPhotographerFragment, so this holds only
		// while the manager contains nothing else; each fragment is handed the visible
		// pull-to-refresh list.
		for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
			((SelectPhotographerFragment) f).onPullUpToRefresh((PullToRefreshListView) shown(detail, R.id.content_layout));
		}
		// The next page adds one row, 3 to 4, and that row is appended at index 3, so the first
		// page is kept rather than replaced.
		waitUntil(() -> rows(detail, R.id.content_layout).getCount() == 4);
		assertEquals("张晓光", ((PhotographerItemBean) rows(detail, R.id.content_layout).getItem(3)).getNick());

		// With seven reviews for photographer 100, the counts 3, 6 and 7 below show pages of three
		// rows: 3, then 3, then 1.
		for (int i = 0; i < 7; i++) {
			server.catalog.reviews.add(review(100, "评价" + i));
		}
		PhotographerDetailActivity page = start(PhotographerDetailActivity.class, new Intent().putExtra("select_key", 100L));
		waitText(page, R.id.name_tv, "张晓光");
		click(page, R.id.comment_rb);
		waitUntil(() -> rows(page, R.id.fl_layout).getCount() == 3);
		// On this page the pull-up comes from the outer scroll view, not from the list.
		page.onPullUpToRefresh((PullToRefreshBase) page.findViewById(R.id.pull_scroolview));
		waitUntil(() -> rows(page, R.id.fl_layout).getCount() == 6);
		page.onPullUpToRefresh((PullToRefreshBase) page.findViewById(R.id.pull_scroolview));
		waitUntil(() -> rows(page, R.id.fl_layout).getCount() == 7);
	}

	@Test
	public void worksPullUpBeforeARefreshAnswersListsEachWorkOnce() {
		PhotographerDetailActivity page = start(PhotographerDetailActivity.class, new Intent().putExtra("select_key", 100L));
		waitUntil(() -> rows(page, R.id.fl_layout).getCount() == 3);
		PullToRefreshBase pull = (PullToRefreshBase) page.findViewById(R.id.pull_scroolview);
		// The pull-up is issued before the refresh reply has arrived, so both replies come back to
		// the same list.
		page.onPullDownToRefresh(pull);
		page.onPullUpToRefresh(pull);
		waitUntil(() -> rows(page, R.id.fl_layout).getCount() >= 6);
		// The >= wait can pass as soon as the first matching reply lands. Idling one more second
		// lets late replies run, so the exact count of 6 proves that no work is listed twice.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(6, rows(page, R.id.fl_layout).getCount());
	}

	/**
	 * The review id is content.hashCode(), so each distinct text in a test gets its own id.
	 */
	private static JSONObject review(long cameraman, String content) throws Exception {
		return new JSONObject().put("cameraman_id", cameraman).put("id", content.hashCode()).put("member_header_url", "")
				.put("member_mobile", "138****0001").put("score", 5).put("member_nick", "小王")
				.put("create_time", "2016-05-01").put("content", content);
	}

	@Test
	public void photographerPageShowsWorksReviewsFavouriteAndIntroduction() throws Exception {
		// Three reviews, so the review tab is expected to fill to three rows below.
		for (String text : new String[] { "拍得很好", "很耐心", "准时" }) {
			server.catalog.reviews.add(review(100, text));
		}
		PhotographerDetailActivity page = start(PhotographerDetailActivity.class, new Intent().putExtra("select_key", 100L));
		waitText(page, R.id.name_tv, "张晓光");
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_service5).getVisibility());
		// every row received is laid out inside the scrolling page, works and reviews alike
		waitUntil(() -> rows(page, R.id.fl_layout).getCount() == 3 && list(page, R.id.fl_layout).getChildCount() == 3);
		click(page, R.id.comment_rb);
		// The same check is made on the review tab: every received row must also be laid out as a
		// child of the list.
		waitUntil(() -> rows(page, R.id.fl_layout).getCount() == 3 && list(page, R.id.fl_layout).getChildCount() == 3);

		// The favourite toggle is seen three ways: the label changes, the server set gains id 100,
		// and a second page instance reads the state back. Un-favouriting there empties the set
		// again.
		click(page, R.id.collect_tv);
		waitText(page, R.id.collect_tv, "取消收藏");
		assertTrue(member.favoritePhotographers.contains(100L));
		PhotographerDetailActivity again = start(PhotographerDetailActivity.class, new Intent().putExtra("select_key", 100L));
		waitText(again, R.id.collect_tv, "取消收藏");
		click(again, R.id.collect_tv);
		waitText(again, R.id.collect_tv, "收藏");
		assertTrue(member.favoritePhotographers.isEmpty());

		// The avatar opens the introduction screen; child 1 of its image strip opens the viewer at
		// 2/4, so index 1 is shown as the second of four.
		click(page, R.id.pic_iv);
		PhotographerIntroduceActivity intro = start(PhotographerIntroduceActivity.class, nextStarted(page));
		waitText(intro, R.id.tv_photointroduce_self, "「 张晓光，专注儿童摄影2年。 」");
		((ViewGroup) intro.findViewById(R.id.ll_imgs)).getChildAt(1).performClick();
		LookPictureActivity look = start(LookPictureActivity.class, nextStarted(intro));
		assertEquals("2/4", text(look, R.id.index_tv));
	}

	/** The Volley dispatcher threads alive now. */
	private static Set<Thread> volleyThreads() {
		Set<Thread> threads = new HashSet<Thread>();
		// Thread.getAllStackTraces lists the live threads; only Volley's network and cache
		// dispatchers are kept.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
				threads.add(thread);
			}
		}
		return threads;
	}

	@Test
	public void leftPhotographerScreensLeaveNoRequestThreads() {
		// Taken before either screen starts, so that dispatchers left by earlier tests are not
		// counted.
		Set<Thread> before = volleyThreads();
		ActivityController<HomePageDetailActivity> category = Robolectric.buildActivity(HomePageDetailActivity.class, category()).setup();
		waitList(category.get(), 3, "王芳");
		PhotographerDetailsBean photographer = new PhotographerDetailsBean();
		photographer.setId(100L);
		ActivityController<PhotographerIntroduceActivity> intro = Robolectric
				.buildActivity(PhotographerIntroduceActivity.class, new Intent().putExtra("select_key", photographer)).setup();
		waitText(intro.get(), R.id.tv_photointroduce_self, "「 张晓光，专注儿童摄影2年。 」");
		category.pause().stop().destroy();
		intro.pause().stop().destroy();
		// Passes only once every dispatcher still alive is one that existed before, meaning the
		// queues these two screens started have stopped after destroy.
		waitUntil(() -> before.containsAll(volleyThreads()));
	}

	@Test
	public void unknownPhotographerShowsItsMessageAndClosesTheLoadingDialog() {
		// 9999 is an id the test expects the server to reject, so its error text must reach a
		// toast and the public loadingDialog field must be closed.
		PhotographerDetailActivity page = start(PhotographerDetailActivity.class, new Intent().putExtra("select_key", 9999L));
		waitUntil(() -> "摄影师不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.loadingDialog.isShowing());
	}

	@Test
	public void worksSwipeShareToWeChatAndCommunityAndOpenPhotographer() throws Exception {
		// SENT is a static list shared across tests; clearing it makes index 0 this test's
		// request.
		WXAPIFactory.SENT.clear();
		// A one-element array lets the lambda store the call it receives, since a lambda can only
		// capture effectively final locals.
		BackendServer.Call[] talk = new BackendServer.Call[1];
		// Replaces the addTalk route so the call is recorded; the reply is built by
		// BackendServer.legacy from the number of uploaded files.
		server.route("addTalk", call -> BackendServer.legacy((talk[0] = call).files.size(), "", null));
		WorksLibraryBean work = new WorksLibraryBean();
		work.setId(10111L);
		work.setCameral_man_id(101L);
		WorksDetailsActivity works = start(WorksDetailsActivity.class,
				new Intent().putExtra("select_key", work).putExtra("position", 10111L).putExtra("service_id", 1L));
		waitText(works, R.id.index_tv, "2/3");
		((ViewPager) works.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", text(works, R.id.index_tv));

		click(works, R.id.right_iv);
		// The share button opens a dialog; its friend entry must send a request with the session
		// scene.
		ShadowDialog.getLatestDialog().findViewById(R.id.wx_friend_tv).performClick();
		waitUntil(() -> !WXAPIFactory.SENT.isEmpty());
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.SENT.get(0)).scene);
		click(works, R.id.right_iv);
		// The community entry must post through addTalk with the fixed content checked below.
		ShadowDialog.getLatestDialog().findViewById(R.id.community_tv).performClick();
		waitUntil(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("分享图片", talk[0].get("talk_content"));

		click(works, R.id.info_btn);
		// The info button opens the photographer of the work, the 101 set as cameral_man_id.
		assertEquals(101L, nextStarted(works).getLongExtra("select_key", -1));
	}

	private SelectSeriesActivity openPackage(long id) {
		// The package screen takes a title, the photographer id 100 and the series id.
		return start(SelectSeriesActivity.class,
				new Intent().putExtra("title", "新生儿").putExtra("photoId", 100L).putExtra("seriesId", id));
	}

	@Test
	public void servicePackageShowsPricesFavouritesAndBooks() {
		SelectSeriesActivity series = openPackage(1001);
		waitText(series, R.id.tv_take_act_price, "650.0元");
		assertEquals("850.0元", text(series, R.id.tv_take_dianmian_price));
		click(series, R.id.tv_fav);
		waitText(series, R.id.tv_fav, "取消收藏");
		// A freshly opened screen for the same package reads the favourite back from the server.
		waitText(openPackage(1001), R.id.tv_fav, "取消收藏");
		assertTrue(member.favoriteServices.contains(1001L));

		click(series, R.id.sure_btn);
		Intent order = nextStarted(series);
		assertEquals(PreOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order carries the 650.0 price, not the other price of 850.0 shown beside it; a delta
		// of 0 requires an exact match.
		assertEquals(650.0, order.getDoubleExtra("price", 0), 0);
	}

	@Test
	public void packageOpenedOfflineClosesItsLoadingDialog() {
		offline();
		assertFalse(openPackage(1001).loadingDialog.isShowing());
	}

	@Test
	public void errorReplyShowsItsMessage() {
		// 9999 is an id the test expects the server to answer with an error message.
		openPackage(9999);
		waitUntil(() -> "服务不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
