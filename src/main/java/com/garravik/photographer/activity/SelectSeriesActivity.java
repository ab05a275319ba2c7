/*
 * Loads one photographer's service from the server and shows it. onCreate reads the photographer
 * and service ids from the intent, finds the views, shows the loading dialog and posts a form
 * request. parseServiceDetail turns a status-200 reply into a ServiceDetailBean, and
 * bindServiceDetail fills the image pager, prices, intro, avatar, sales count and star rating from
 * it. The favorite link sends a favorite or cancel request according to the favorited flag, and
 * handleFavoriteResponse flips that flag and its label only once the server answers 200. The
 * confirm button opens PreOrderActivity with the ids and the real price, and every request goes
 * through one Volley queue that onDestroy stops.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.MyPageAdapter;
import com.garravik.photographer.bean.ImageTagBean;
import com.garravik.photographer.bean.ServiceDetailBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.GetScoreImageUtils;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSeriesActivity extends SuperActivity implements View.OnClickListener
{
	private ImageView backIv;
	private TextView favTv, titleTv;
	private ViewPager viewPager;
	private ViewGroup dotsLayout;
	private TextView timeTv, originPriceTv, realPriceTv, introTv, nicknameTv, orderCountTv, commentTv,dianmianTv;
	private Button sureBtn;
	private String title;
	/**
	 * Filled from intent extras in onCreate, with -1 when an extra is absent; both go into every
	 * request as cameraman_id and service_id.
	 */
	private Long photoId, seriesId;
	private ImageView servicePicIv, headPicIv, scoreIv;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	
	private RequestQueue requestQueue;
	LodingDialog loadingDialog;
	/**
	 * Each callback is built once with this activity and reused by every request of its kind;
	 * errorListener serves all three kinds of request.
	 */
	private Response.Listener<String> serviceDetailListener = new SelectSeriesServiceDetailListener(this);
	private Response.Listener<String> favoriteListener = new SelectSeriesFavoriteListener(this);
	private Response.Listener<String> unfavoriteListener = new SelectSeriesUnfavoriteListener(this);
	
	private Response.ErrorListener errorListener = new SelectSeriesErrorListener(this);
	
	/**
	 * Null until a detail reply parses; the confirm button falls back to a price of 0.0 while it
	 * is null.
	 */
	private ServiceDetailBean serviceDetail;
	
	/**
	 * Mirrors the server's favorite state; it decides which request the favorite link sends and
	 * which label the link shows.
	 */
	private boolean favorited;
	
	/**
	 * Without network the loading dialog closes, a message is shown and no request is queued. The
	 * ids go out as decimal strings, so a missing extra is sent as "-1".
	 */
	private void requestServiceDetail()
	{
		if(Utils.isNetworkAvailable(this))
		{
			String url = AppConstants.apiBaseUrl + "v2/cameraman/service_detail";
			
			Map<String, String> params = new HashMap<String, String>();
			// The token comes from the shared login state that SplashActivity stores when a saved
			// login is found.
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("cameraman_id","" + photoId);
			params.put("service_id", "" + seriesId);
			params.put("platform", "android");
			
			FormRequest request = new FormRequest(params, url, serviceDetailListener, errorListener);
			
			requestQueue.add(request);
		}
		else
		{
			loadingDialog.dismiss();
			showMessageRes(R.string.net_notice);
		}
	}
	
	/**
	 * 收藏/反收藏服务
	 * @param cmd 0 - 收藏 1 - 反收藏
	 */
	private void toggleFavorite(int cmd, Response.Listener<String> listener)
	{
		if(Utils.isNetworkAvailable(this))
		{
			String url;
			// Any cmd other than 1 is treated as a favorite request.
			if(cmd == 1)
				url = AppConstants.apiBaseUrl + "v2/member/cancel_favorite_service";
			else
				url = AppConstants.apiBaseUrl + "v2/member/favorite_service";
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			params.put("cameraman_id","" + photoId);
			params.put("service_id", "" + seriesId);
			params.put("platform", "android");
			
			FormRequest request = new FormRequest(params, url, listener, errorListener);
			
			requestQueue.add(request);
		}
		else
			showMessageRes(R.string.net_notice);
	}
	
	/**
	 * For statusCode "200", cmd 0 sets favorited and any other cmd clears it, then the label is
	 * refreshed; any other status shows the server's statusMsg and leaves the state unchanged.
	 */
	private void handleFavoriteResponse(int cmd, String result)
	{
		try
		{
			JSONObject root = new JSONObject(result);
			
			String statusCode = root.getString("statusCode");
			String statusMsg = root.getString("statusMsg");
			if(TextUtils.equals(statusCode, "200"))
			{
				if(cmd == 0)
					favorited = true;
				else
					favorited = false;
				
				updateFavoriteText();
			}
			else
				showMessage(statusMsg);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	// 供收藏回调使用
	static void deliverFavoriteResponse(SelectSeriesActivity activity, int cmd, String result)
	{
		// Static and package-visible, so code outside the class can reach the private handler
		// through a given activity instance.
		activity.handleFavoriteResponse(cmd, result);
	}
	
	/**
	 * Pager pages, one per thumbnail URL, rebuilt each time showImages runs with a non-empty list.
	 */
	private List<ImageView> imageViews;
	private MyPageAdapter pageAdapter;
	private RelativeLayout viewPagerLayout;
	
	/**
	 * Does nothing when urls is null or empty, so the pager layout keeps its initial visibility.
	 * Each page shows the thumbnail at its index and carries an ImageTagBean with that index and
	 * the whole original-size list; with three URLs the pages are tagged 0, 1 and 2, each holding
	 * the same three-entry original list.
	 */
	private void showImages(ArrayList<String> urls, ArrayList<String> orginUrls)
	{
		// This local config, with the focus placeholder, shadows the field that bindServiceDetail
		// uses for the avatar.
		BitmapDisplayConfig displayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.iv_default_focus);
		
		if(urls!=null&&urls.size()>0)
		{
			this.imageViews = new ArrayList<ImageView>();
			viewPagerLayout.setVisibility(View.VISIBLE);
			for(int i = 0; i < urls.size(); i++)
			{
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				
				String url = urls.get(i);
				
				// A null or empty URL shows the placeholder without starting a load.
				if(url == null || url.equals(""))
					imageView.setImageResource(R.drawable.iv_default_focus);
				else	
					bitmapUtils.display(imageView, urls.get(i), displayConfig);
				
				ImageTagBean imgBean= new ImageTagBean();
				imgBean.setPosition(i);
				imgBean.setImgList(orginUrls);
				
				imageView.setTag(imgBean);
				
				imageView.setOnClickListener(new SelectSeriesItemClickListener(this));
				
				imageViews.add(imageView);
			}
			
			// A single image gets no indicator; with n images, n dots of 20×20 px with 5 px
			// padding are appended, the first drawn as selected with viewpager_point2.
			if(urls.size() > 1)
			{
				dotViews = new ImageView[urls.size()];
				for(int i = 0; i < dotViews.length; i++)
				{
					ImageView dotImg = new ImageView(this);
					dotImg.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
					dotImg.setPadding(5, 5, 5, 5);
					dotViews[i] = dotImg;
					
					if(i == 0)
						dotViews[i].setImageResource(R.drawable.viewpager_point2);
					else
						dotViews[i].setImageResource(R.drawable.viewpager_point1);

					dotsLayout.addView(dotViews[i]);
				}
			}
			
			pageAdapter = new MyPageAdapter(imageViews);
			viewPager.setAdapter(pageAdapter);
		}
	}
	
	/**
	 * Page indicator dots, one per image, set only when there is more than one image.
	 */
	ImageView[] dotViews;
	
	private void updateFavoriteText()
	{
		if(favorited)
			favTv.setText("取消收藏");
		else
			favTv.setText("收藏");
	}
	
	/**
	 * Package-visible so it can be called from outside the class with the raw reply. A required
	 * field that is missing or of the wrong type throws JSONException, which drops the whole reply
	 * and binds nothing; pic_urls, detail_pic and cameraman_score are optional. Each pic_urls
	 * entry must hold both miniature_img_url and origin_img_url, which keeps the thumbnail and
	 * original lists index-aligned.
	 */
	final void parseServiceDetail(String result)
	{
		try
		{
			JSONObject root = new JSONObject(result);
			String statusCode = root.getString("statusCode");
			String statusMsg = root.getString("statusMsg");
			if(TextUtils.equals(statusCode, "200"))
			{
				JSONObject data = root.getJSONObject("data");
				
				serviceDetail = new ServiceDetailBean();
				
				serviceDetail.setName(data.getString("name"));
				if(data.has("pic_urls"))
				{
					JSONArray urlsArray = data.getJSONArray("pic_urls");
					ArrayList<String> urls = new ArrayList<String>();
					ArrayList<String> orginUrls = new ArrayList<String>();
					
					for(int i = 0; i < urlsArray.length(); ++i)
					{
						JSONObject jsonObject= urlsArray.getJSONObject(i);
						urls.add(jsonObject.getString("miniature_img_url"));
						orginUrls.add(jsonObject.getString("origin_img_url"));
					}
					serviceDetail.setPic_urls(urls);
					serviceDetail.setBig_urls(orginUrls);
				}
				serviceDetail.setDuration(data.getInt("duration"));
				serviceDetail.setOrigin_price(data.getDouble("origin_price"));
				serviceDetail.setReal_price(data.getDouble("real_price"));
				serviceDetail.setExtra_infor(data.getString("extra_infor"));
				if(data.has("detail_pic") )
					serviceDetail.setDetail_pic(data.getString("detail_pic"));
				serviceDetail.setCamera_man_url(data.getString("cameraman_url"));
				serviceDetail.setCamera_nick(data.getString("cameraman_nick"));
				if(data.has("cameraman_score"))
					serviceDetail.setCamera_score(data.getString("cameraman_score"));
				serviceDetail.setCameral_level_score(data.getInt("cameraman_level_score"));
				serviceDetail.setCameral_sale(data.getString("cameraman_sale"));
				serviceDetail.setFavorite_status(data.getString("favorite_status"));
				
				bindServiceDetail();
			}
			else
				showMessage(statusMsg);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs only after a successful parse, so serviceDetail is non-null here; the favorite state
	 * counts as set only for the exact string "true".
	 */
	private void bindServiceDetail()
	{
		if(serviceDetail.getFavorite_status() != null && TextUtils.equals("true", serviceDetail.getFavorite_status()))
			favorited = true;
		else
			favorited = false;
		
		updateFavoriteText();
		
		/**
		 * 添加图片
		 */
		showImages(serviceDetail.getPic_urls(), serviceDetail.getBig_urls());
		
		// Numbers are concatenated as they are, so a duration of 90 reads "90分钟" and a real price
		// of 199, held as a double, reads "199.0元".
		timeTv.setText(serviceDetail.getDuration() + "分钟");
		originPriceTv.setText("" + serviceDetail.getOrigin_price() + "元");
		realPriceTv.setText(serviceDetail.getReal_price() + "元");
		
		String introduce = serviceDetail.getExtra_infor();
		if(introduce == null || introduce.equals(""))
			introTv.setText("暂无额外说明信息");
		else
			introTv.setText(serviceDetail.getExtra_infor());
		
		// 拍摄服务样例图
		BitmapDisplayConfig config = XUtillsHelper.getDisplayConfig(this, R.drawable.iv_default_focus);
		String detailPic = serviceDetail.getDetail_pic();
		if(detailPic != null && !detailPic.equals(""))
			bitmapUtils.display(servicePicIv, serviceDetail.getDetail_pic(), config);
		
		// 摄影师头像
		String cameraUrl = serviceDetail.getCamera_man_url();
		if(cameraUrl != null && !cameraUrl.equals(""))
			bitmapUtils.display(headPicIv, cameraUrl, displayConfig);
		
		nicknameTv.setText(serviceDetail.getCamera_nick());
		// Sales arrive as a string and are parsed here; "1200" shows as 999+, while "999" shows as
		// it is.
		if(Integer.valueOf(serviceDetail.getCameral_sale()) > 999)
			orderCountTv.setText("接单量： 999+");
		else
			orderCountTv.setText("接单量： " + serviceDetail.getCameral_sale());
		
		// The comment text is left untouched when the reply had no cameraman_score.
		if(serviceDetail.getCamera_score()!=null)
		commentTv.setText("评价: " + serviceDetail.getCamera_score());
		
		// 显示星级图片
		ImageView scoreImages = GetScoreImageUtils.getScoreImages(serviceDetail.getCameral_level_score(), this);
		
		// Only the drawable is taken from the ImageView the helper builds; that view itself is not
		// added to the layout.
		scoreIv.setImageDrawable(scoreImages.getDrawable());
	}
	
	/**
	 * Must run after setContentView and after title is read from the intent, since it sets the
	 * title text.
	 */
	private void initViews()
	{
		backIv = (ImageView) findViewById(R.id.iv_take_back);
		favTv = (TextView) findViewById(R.id.tv_fav);
		
		titleTv = (TextView) findViewById(R.id.tv_take_title);
		titleTv.setText(title);
		
		viewPager = (ViewPager) findViewById(R.id.vp_select_series);
		dotsLayout = (ViewGroup) findViewById(R.id.vg_dots);
		viewPagerLayout = (RelativeLayout) findViewById(R.id.rl_viewpager);
		
		timeTv = (TextView) findViewById(R.id.tv_take_time);
		originPriceTv = (TextView) findViewById(R.id.tv_take_dianmian_price);
		originPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);	//中划线
		
		dianmianTv = (TextView) findViewById(R.id.tv_take_dianmian);
		dianmianTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);	//中划线
		
		realPriceTv = (TextView) findViewById(R.id.tv_take_act_price);
		introTv = (TextView) findViewById(R.id.tv_take_intruduce);
		
		servicePicIv = (ImageView) findViewById(R.id.iv_take_servie_pic);
		headPicIv = (ImageView) findViewById(R.id.iv_take_head_pic);
		
		nicknameTv = (TextView) findViewById(R.id.tv_take_nickname);
		
		scoreIv = (ImageView) findViewById(R.id.ll_pics);
		
		orderCountTv = (TextView) findViewById(R.id.tv_take_getorders);
		commentTv = (TextView) findViewById(R.id.tv_take_comment);
		
		sureBtn = (Button) findViewById(R.id.sure_btn);
	}
	
	/**
	 * Needs initViews first, because it uses the views that method finds.
	 */
	private void bindListeners()
	{
		backIv.setOnClickListener(this);
		favTv.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		
		viewPager.setOnPageChangeListener(new SelectSeriesPageListener(this));	
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.iv_take_back:
			finish();
			break;
		case R.id.tv_fav:
			// The request is chosen from the current state; favorited changes only when the reply
			// arrives, so the label flips after the server confirms.
			if(favorited)
				// 取消收藏
				toggleFavorite(1, unfavoriteListener);
			else
				// 收藏
				toggleFavorite(0, favoriteListener);
			break;
		case R.id.sure_btn:
			Intent intent = new Intent(this, PreOrderActivity.class);
			intent.putExtra("photoId", photoId);
			intent.putExtra("seriesId", seriesId);
			// Before the detail has loaded, the price passed on is 0.0.
			intent.putExtra("price", serviceDetail != null? serviceDetail.getReal_price() : 0.0);
			startActivity(intent);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because the framework rejects window features once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_select_series);
		
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
		bitmapUtils = new BitmapUtils(this);
		displayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.header_gray_default);
		
		// getLongExtra gives -1 for a missing id; any exception here is ignored, and the fields
		// keep whatever was assigned before it.
		try
		{
			title = getIntent().getStringExtra("title");
			photoId = getIntent().getLongExtra("photoId", -1);
			seriesId = getIntent().getLongExtra("seriesId", -1);
		}
		catch(Exception e)
		{
			
		}
		
		initViews();
		bindListeners();
		
		// The dialog is shown before the request; requestServiceDetail dismisses it itself when
		// there is no network.
		loadingDialog.show();
		requestServiceDetail();
	}

	@Override
	protected void onDestroy()
	{
		// Stopping the queue keeps queued requests from being dispatched once the activity is
		// being destroyed.
		requestQueue.stop();
		super.onDestroy();
	}
}
