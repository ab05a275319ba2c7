/*
 * Builds the home screen: a banner ViewPager with indicator dots, up to five service entries, a
 * city label, a phone button and a quick booking link. onCreateView sets up the queue and image
 * loader, binds views and listeners, then start sends the index request and launches a polling
 * thread. The response, routed through the static handleResponse bridge, refills the banner URL
 * lists and the serviceTypes list, which the click handler later reads by position. The dot
 * position lives in scrollIndex and is advanced through the static advance bridge.
 */
package com.garravik.photographer.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.FastRevisionActivity;
import com.garravik.photographer.activity.HomePageDetailActivity;
import com.garravik.photographer.bean.ServiceTypeBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 * 
 */
public class PhotographyFragment extends BaseFragment implements View.OnClickListener {

	private RequestQueue requestQueue;

	private TextView cityView;
	private ImageView phoneView;
	private ImageView pointView;
	ViewPager viewPager;
	private PhotographyPagerAdapter pagerAdapter;
	private ViewGroup pointContainer;
	// 快速出稿
	private LinearLayout newBabyLayout;
	private LinearLayout manyueLayout;
	private LinearLayout baitianLayout;
	private LinearLayout zhousuiLayout;
	private LinearLayout childLayout;
	private LinearLayout moreLayout;

	// 快速预约
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView forthText;
	private TextView fifthText;
	private TextView sixthText;

	private ImageView firstIcon;
	private ImageView secondIcon;
	private ImageView thirdIcon;
	private ImageView forthIcon;
	private ImageView fifthIcon;
	private ImageView sixthIcon;

	private TextView fastReservationView;

	boolean autoScroll = true;

	private List<View> pageViews = new ArrayList<View>();

	/**
	 * Index of the currently selected dot; an AtomicInteger so its value stays consistent when it
	 * is read and advanced from different threads.
	 */
	AtomicInteger scrollIndex = new AtomicInteger(0);

	// 顶部焦点图
	private ArrayList<String> miniatureUrls = new ArrayList<String>();
	/**
	 * Detail URLs kept at the same index as miniatureUrls, so banner page i pairs with
	 * detailUrls.get(i).
	 */
	ArrayList<String> detailUrls = new ArrayList<String>();

	private ServiceTypeBean serviceType;
	/**
	 * Null until the first successful index response, which makes every service tap a no-op before
	 * then.
	 */
	private ArrayList<ServiceTypeBean> serviceTypes;

	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;

	private Response.Listener<String> responseListener = new PhotographyFragmentResponseListener(
			this);

	private Response.ErrorListener errorListener = new PhotographyFragmentErrorListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homepage, null);
		// The queue and image loader are set up before bindViews and start, because start sends
		// the index request and its response fills the banner through bitmapUtils.
		requestQueue = Volley.newRequestQueue(getActivity());
		bitmapUtils = XUtillsHelper.getInstance(getActivity());
		displayConfig = XUtillsHelper.getDisplayConfig(getActivity(),
				R.drawable.home_focus);
		bindViews(view);
		bindClickListeners();
		start();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Stops the queue so no response reaches this fragment after its views are released.
		requestQueue.stop();
		super.onDestroyView();
	}

	private void bindClickListeners() {
		cityView.setOnClickListener(this);
		phoneView.setOnClickListener(this);
		newBabyLayout.setOnClickListener(this);
		manyueLayout.setOnClickListener(this);
		baitianLayout.setOnClickListener(this);
		zhousuiLayout.setOnClickListener(this);
		childLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		fastReservationView.setOnClickListener(this);
	}

	private void bindViews(View view) {
		cityView = (TextView) view.findViewById(R.id.tv_city);
		phoneView = (ImageView) view.findViewById(R.id.iv_left_phone);
		viewPager = (ViewPager) view.findViewById(R.id.vp_ask_list);
		pointContainer = (ViewGroup) view.findViewById(R.id.viewGroup);
		// 快速出稿
		newBabyLayout = (LinearLayout) view.findViewById(R.id.ll_newbaby);
		manyueLayout = (LinearLayout) view.findViewById(R.id.ll_manyue);
		baitianLayout = (LinearLayout) view.findViewById(R.id.ll_baitian);
		zhousuiLayout = (LinearLayout) view.findViewById(R.id.ll_zhousui);
		childLayout = (LinearLayout) view.findViewById(R.id.ll_child);
		moreLayout = (LinearLayout) view.findViewById(R.id.ll_more);

		// 快速预约
		fastReservationView = (TextView) view
				.findViewById(R.id.tv_fast_reservation);

		firstText = (TextView) view.findViewById(R.id.tv_first);
		secondText = (TextView) view.findViewById(R.id.tv_second);
		thirdText = (TextView) view.findViewById(R.id.tv_third);
		forthText = (TextView) view.findViewById(R.id.tv_forth);
		fifthText = (TextView) view.findViewById(R.id.tv_fifth);
		sixthText = (TextView) view.findViewById(R.id.tv_sexth);

		firstIcon = (ImageView) view.findViewById(R.id.iv_first);
		secondIcon = (ImageView) view.findViewById(R.id.iv_second);
		thirdIcon = (ImageView) view.findViewById(R.id.iv_third);
		forthIcon = (ImageView) view.findViewById(R.id.iv_forth);
		fifthIcon = (ImageView) view.findViewById(R.id.iv_fifth);
		sixthIcon = (ImageView) view.findViewById(R.id.iv_sexth);
	}

	// Static bridge to the private parser
	static void handleResponse(PhotographyFragment fragment, String result) {
		fragment.parseIndexContent(result);
	}

	// Static bridge to the private point advancer
	static void advance(PhotographyFragment fragment, ImageView[] views) {
		fragment.advancePoint(views);
	}

	private void setupBanner(ArrayList<String> miniatureUrls) {
		// With no banner URLs a single placeholder page is shown; the loops below then add no
		// pages and no dots.
		if (miniatureUrls == null || miniatureUrls.size() == 0) {
			ImageView photoView = new ImageView(getActivity());
			photoView.setImageResource(R.drawable.iv_default_focus);
			photoView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 160));

			photoView.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(photoView);
		}

		for (int i = 0; i < miniatureUrls.size(); i++) {
			ImageView photoView = new ImageView(getActivity());
			ImageLoader.getImageListener(photoView, R.drawable.home_focus,
					R.drawable.home_focus);
			photoView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 160));
			photoView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Each banner image is loaded asynchronously with the home_focus display config; the
			// height of 160 is in pixels.
			bitmapUtils.display(photoView, miniatureUrls.get(i), displayConfig);

			// The tag stores the page index so a click can find the matching entry in detailUrls.
			photoView.setTag(i);
			photoView.setOnClickListener(new PhotographyItemClickListener(this));
			pageViews.add(photoView);
		}

		// One dot per banner URL; dot 0 starts selected and the page change listener receives this
		// same array to move the selection.
		pointViews = new ImageView[miniatureUrls.size()];
		// 创建imageview数组
		for (int i = 0; i < miniatureUrls.size(); i++) {
			// 循环创建底部图片
			pointView = new ImageView(getActivity());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20, 20);
			pointView.setLayoutParams(params);
			pointView.setPadding(5, 5, 5, 5);
			pointViews[i] = pointView;
			// 第一个页卡图片默认为选中状态
			if (i == 0) {
				pointViews[i]
						.setImageResource(R.drawable.viewpager_point2);
			} else {
				pointViews[i]
						.setImageResource(R.drawable.viewpager_point1);
			}
			// 添加父类view
			pointContainer.addView(pointViews[i]);
		}

		// The adapter is rebuilt over pageViews on every call, after the pages and dots for this
		// response are in place.
		viewPager.setOnPageChangeListener(new PhotographyPageChangeListener(
				this, pointViews));
		pagerAdapter = new PhotographyPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
	}

	private void setupServiceEntries(List<ServiceTypeBean> serviceTypes) {
		if (serviceTypes != null) {
			// Slots are filled by list position 0 to 4, so only the first five services get a text
			// and icon here; the sixth slot is not set in this method.
			if (serviceTypes.size() > 0) {
				firstText.setText(serviceTypes.get(0).getName());
				bitmapUtils.display(firstIcon, serviceTypes.get(0).getIcon());
			}
			if (serviceTypes.size() > 1) {
				secondText.setText(serviceTypes.get(1).getName());
				bitmapUtils.display(secondIcon, serviceTypes.get(1).getIcon());
			}
			if (serviceTypes.size() > 2) {
				thirdText.setText(serviceTypes.get(2).getName());
				bitmapUtils.display(thirdIcon, serviceTypes.get(2).getIcon());
			}
			if (serviceTypes.size() > 3) {
				forthText.setText(serviceTypes.get(3).getName());
				bitmapUtils.display(forthIcon, serviceTypes.get(3).getIcon());
			}

			if (serviceTypes.size() > 4) {
				fifthText.setText(serviceTypes.get(4).getName());
				bitmapUtils.display(fifthIcon, serviceTypes.get(4).getIcon());
			}
		}
	}

	/**
	 * Stays null until setupBanner runs, which is why advancePoint checks for null.
	 */
	ImageView[] pointViews;

	public void start() {

		// Each call starts a new polling thread, and start is called from every onCreateView.
		viewPager.setOnTouchListener(new PhotographyTouchListener(this));

		requestIndexContent();

		new Thread(new PhotographyPollingRunnable(this)).start();
	}

	/**
	 * Moves scrollIndex to the next dot and wraps to 0 after the last one. With 3 dots it goes 0,
	 * 1, 2, 0. It then blocks the calling thread for 2 seconds, also when the array is still null.
	 */
	private void advancePoint(ImageView[] points) {
		if (points != null) {
			scrollIndex.incrementAndGet();
			if (scrollIndex.get() > points.length - 1) {
				scrollIndex.getAndAdd(-points.length);
			}
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
	}

	final Handler handler = new PhotographyFragmentHandler(this);

	/**
	 * Uses the same session_id and platform form fields as the other list requests; offline, only
	 * a toast is shown and the banner stays empty.
	 */
	private void requestIndexContent() {
		if (Utils.isNetworkAvailable(getActivity())) {
			String url = AppConstants.apiBaseUrl + "v2/app/idx_content";
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("platform", "android");
			FormRequest request = new FormRequest(params, url,
					responseListener, errorListener);
			requestQueue.add(request);
		} else {
			showToast(R.string.net_notice);
		}
	}

	@Override
	public void onDestroy() {
		// Cancels queued requests whose tag equals the host activity; the queue itself was already
		// stopped in onDestroyView.
		requestQueue.cancelAll(getActivity());
		super.onDestroy();
	}

	// *******数据
	// resolve
	private void parseIndexContent(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			// Three outcomes: "200" rebuilds banner and services, "1001" logs the user out, and
			// any other code shows statusMsg.
			if (TextUtils.equals(statusCode, "200")) {
				jsonObject = jsonObject.getJSONObject("data");
				JSONArray jsonArray = jsonObject.getJSONArray("advs");
				// 保存顶部图片
				miniatureUrls.clear();
				detailUrls.clear();
				pageViews.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject advObject = jsonArray.getJSONObject(i);
					miniatureUrls.add(advObject.getString("miniature_url"));
					detailUrls.add(advObject.getString("detail_url"));
				}
				// jsonObject now points at the data object, so services below is read from data,
				// not from the top level.
				setupBanner(miniatureUrls);

				// 保存快速待出稿数据
				JSONArray serviceJsonArray = jsonObject
						.getJSONArray("services");
				// A fresh list is made on each response, so entries from an earlier response do
				// not linger.
				serviceTypes = new ArrayList<ServiceTypeBean>();
				for (int i = 0; i < serviceJsonArray.length(); i++) {
					JSONObject serviceObject = serviceJsonArray.getJSONObject(i);
					serviceType = new ServiceTypeBean();
					serviceType.setIcon(serviceObject.getString("icon"));
					serviceType.setId(serviceObject.getLong("id"));
					serviceType.setName(serviceObject.getString("name"));
					serviceTypes.add(serviceType);
				}
				setupServiceEntries(serviceTypes);

			} else if (TextUtils.equals(statusCode, "1001")) {
				// Status 1001 skips all UI updates and hands control to the logout routine.
				Utils.logout(getActivity());
			} else {
				showMessage(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_city:
			Toast.makeText(context, "目前只开通了济南市区，其他城市正在筹备之中", Toast.LENGTH_LONG).show();
			break;
		case R.id.iv_left_phone:
			// The call dialog is only offered when a SIM card is present; otherwise the tap does
			// nothing.
			if (Utils.isSimExist(getActivity())) {
				AlertDialog.Builder adBuilder = new AlertDialog.Builder(
						getActivity());
				adBuilder.setTitle("提示框");
				adBuilder.setMessage("确定要拨打电话:4000000000吗？");
				adBuilder.setNegativeButton("取消",
						new PhotographyDismissClickListener(this));
				adBuilder.setPositiveButton("确定",
						new PhotographyDialClickListener(this));
				adBuilder.create().show();
			}

			break;
		case R.id.ll_newbaby:
			// Each entry opens the service at its own position (newbaby 0, manyue 1, baitian 2,
			// zhousui 3, child 4) only if the list is long enough, so a short list leaves later
			// entries inert.
			if (serviceTypes != null && serviceTypes.size() > 0) {
				Intent intentNewbaby = new Intent(context,
						HomePageDetailActivity.class);
				intentNewbaby.putExtra("select_key", serviceTypes.get(0));
				startActivity(intentNewbaby);
			}

			break;
		case R.id.ll_manyue:
			if (serviceTypes != null && serviceTypes.size() > 1) {
				Intent intentManyue = new Intent(context, HomePageDetailActivity.class);
				intentManyue.putExtra("select_key", serviceTypes.get(1));
				startActivity(intentManyue);
			}

			break;
		case R.id.ll_baitian:
			if (serviceTypes != null && serviceTypes.size() > 2) {
				Intent intentBaitian = new Intent(context,
						HomePageDetailActivity.class);
				intentBaitian.putExtra("select_key", serviceTypes.get(2));
				startActivity(intentBaitian);
			}

			break;
		case R.id.ll_zhousui:
			if (serviceTypes != null && serviceTypes.size() > 3) {
				Intent intentZhousui = new Intent(context,
						HomePageDetailActivity.class);
				intentZhousui.putExtra("select_key", serviceTypes.get(3));
				startActivity(intentZhousui);
			}

			break;
		case R.id.ll_child:
			if (serviceTypes != null && serviceTypes.size() > 4) {
				Intent intentChild = new Intent(context, HomePageDetailActivity.class);
				intentChild.putExtra("select_key", serviceTypes.get(4));
				startActivity(intentChild);
			}

			break;
		case R.id.tv_fast_reservation:
			// Sends every service id as a string, including any beyond the fifth; ids 3 and 7
			// become ["3", "7"].
			if (serviceTypes != null) {
				Intent intent = new Intent(context, FastRevisionActivity.class);
				ArrayList<String> list = new ArrayList<String>();
				for (ServiceTypeBean bean : serviceTypes) {
					list.add(String.valueOf(bean.getId()));
				}
				intent.putStringArrayListExtra("list", list);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
