/*
 * Shows a photographer's profile screen: the name and head image come from the bean passed in the
 * launching intent, and a form request then fetches the self-introduction and photo list from the
 * server. onCreate creates the image loader and request queue before the views and the details
 * step, because showDetails uses both. Parsing the reply fills two parallel URL lists, thumbnail
 * and original. showImages turns these lists into a row of tappable thumbnails whose tags carry
 * their index and the original list. An appraisal fragment for the same photographer is added to
 * the layout, and the back button closes the screen.
 */
package com.garravik.photographer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.ImageTagBean;
import com.garravik.photographer.bean.PhotographerDetailsBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.fragment.AppraisalFragment;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.refresh.PullToRefreshBase.Mode;
import com.garravik.photographer.view.refresh.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotographerIntroduceActivity extends SuperActivity implements OnClickListener{
	private ImageView headImage;
	private LinearLayout imageContainer;
	private TextView nameView;
	private TextView introduceView;
	private PhotographerDetailsBean photographerDetails;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	private RequestQueue requestQueue;
	private ImageView backButton;
	PullToRefreshScrollView scrollView;
	/**缩略图列表*/
	private List<String> miniatureUrls = new ArrayList<String>();
	/***原始图片列表*/
	private ArrayList<String> originUrls = new ArrayList<String>();
	private String selfIntroduction;
	AppraisalFragment appraisalFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private Listener<String> detailListener = new IntroduceResponseListener(this);
	private ErrorListener errorListener = new IntroduceErrorListener(this);
	private int pageIndex = 0;
	private OnClickListener pictureClickListener = new IntroducePictureClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photographer_introduce);
		if(getIntent()!=null)
		{
			// The bean is read under the key select_key; when it is absent the field stays null
			// and showDetails does nothing.
			photographerDetails = (PhotographerDetailsBean) getIntent().getSerializableExtra("select_key");
		}
		bitmapUtils = XUtillsHelper.getInstance(this);
        displayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.header_gray_default);
		requestQueue = Volley.newRequestQueue(this);
		// initViews must run before showDetails, which writes to the views found here.
		initViews();
		bindListeners();
		showDetails();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so requests still queued are not sent once the
		// screen is destroyed.
		requestQueue.stop();
		super.onDestroy();
	}
	
	private void initViews()
	{
		scrollView = (PullToRefreshScrollView) findViewById(R.id.pullscroll_photo_introduce);
		// Only pulling up from the bottom of the scroll view triggers the refresh listener.
		scrollView.setMode(Mode.PULL_FROM_END);
		scrollView.setOnRefreshListener(new IntroducePullRefreshListener(this));
		introduceView = (TextView) findViewById(R.id.tv_photointroduce_self);
		backButton = (ImageView) findViewById(R.id.iv_photo_introduce);
		nameView = (TextView) findViewById(R.id.tv_photointroduce_name);
		headImage = (ImageView) findViewById(R.id.iv_photointroduce_head);
		imageContainer = (LinearLayout) findViewById(R.id.ll_imgs);
	}
	
	private void bindListeners()
	{
		backButton.setOnClickListener(this);
	}
	
	
	
	
	final void parseDetailResponse(String response)
	{
		try {
			JSONObject json = new JSONObject(response);
			// Both keys are required, because getString throws when a key is absent, and that ends
			// in the catch with the screen unchanged.
			String statusCode = json.getString("statusCode");
			String statusMsg = json.getString("statusMsg");
			// The status is compared as text, so only the exact string 200 counts as success; any
			// other value shows the server's message.
			if (TextUtils.equals(statusCode, "200") ) {
				JSONObject data = json.getJSONObject("data");
				selfIntroduction = data.getString("self_introduction");
				JSONArray imgs = data.getJSONArray("header_profile");
				// Each entry adds to both lists at once, so index i in miniatureUrls and
				// originUrls names the same photo.
				for(int i = 0;i<imgs.length();i++)
				{
					JSONObject temp = imgs.getJSONObject(i);
					miniatureUrls.add(temp.getString("miniature_img_url"));
					originUrls.add(temp.getString("origin_img_url"));
				}
				showImages();
			}else {
				showMessage(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void showDetails()
	{
		
		if (photographerDetails != null) {
			nameView.setText(photographerDetails.getNick());
			bitmapUtils.display(headImage, photographerDetails.getMiniature_url(), displayConfig);
			requestDetails();
			 // The fragment gets the same bean under select_key and is placed in
			 // fl_layout_introduce, tagged with its class name so the fragment manager can find it
			 // by that tag.
			 appraisalFragment = new AppraisalFragment();
			 Bundle bundle = new Bundle();
			 bundle.putSerializable("select_key", photographerDetails);
			 appraisalFragment.setArguments(bundle);
			 fragmentManager = getSupportFragmentManager();
		     fragmentTransaction = fragmentManager.beginTransaction();
		     fragmentTransaction.add(R.id.fl_layout_introduce,appraisalFragment,AppraisalFragment.class.getName());
		     fragmentTransaction.commit();
		}
	}
	
	private void requestDetails()
	{
		if (Utils.isNetworkAvailable(this)) {
			String url = AppConstants.apiBaseUrl+"v2/cameraman/personal_detail";
			Map<String,String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			// Appending to an empty string turns the id into its decimal text, because form
			// parameters are strings.
			params.put("cameraman_id", photographerDetails.getId()+"");
			params.put("platform", "android");
			FormRequest formRequest = new FormRequest(params, url, detailListener, errorListener);
			requestQueue.add(formRequest);
		}else {
			// Without a network no request is queued, so the introduction and photos are not
			// filled in.
			showMessage(R.string.net_notice);
		}
	}
	
	private void showImages()
	{
		// A null or empty introduction shows placeholder text instead of the bracketed
		// introduction.
		if (selfIntroduction !=null && !"".equals(selfIntroduction)) {
			introduceView.setText("「 "+selfIntroduction+" 」");
		}else {
			introduceView.setText("暂无自我介绍");
		}
		if (miniatureUrls.size()>0) {
			for (int i = 0; i < miniatureUrls.size(); i++) {
				ImageView iv = new ImageView(this);
				iv.setScaleType(ScaleType.FIT_XY);
				// Sizes are raw pixels: each thumbnail is 150 by 150 with a 15 pixel left margin,
				// so three photos take 3 × 165 = 495 pixels of row width.
				LayoutParams params = new LayoutParams(150, 150);
				params.setMargins(15, 0, 0, 0);
				iv.setLayoutParams(params);
				bitmapUtils.display(iv, miniatureUrls.get(i), displayConfig);
				imageContainer.addView(iv);
				ImageTagBean tag = new ImageTagBean();
				tag.setPosition(i);
				// The tag carries the thumbnail's position together with the original-size URL
				// list, so a click handler can open the full image at that index; for the second
				// thumbnail the position is 1.
				tag.setImgList(originUrls);
				iv.setTag(tag);
				iv.setOnClickListener(new IntroduceTagClickListener(PhotographerIntroduceActivity.this));
			}
		}else {
			TextView textView = new TextView(this);
			textView.setText("暂无照片");
			imageContainer.addView(textView);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button is registered with this listener, and tapping it closes the screen.
		case R.id.iv_photo_introduce:
			finish();
			break;

		default:
			break;
		}
	}
}
