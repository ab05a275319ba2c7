/*
 * Shows a photographer's works as a swipeable gallery with a "current/total" counter, a link to
 * the photographer's page, and share options. onCreate reads the selected work from the intent (or
 * from saved state), seeds the pager with that one image, then posts a production_list form
 * request. handleProductionList, given the response text, replaces the seed with the returned URLs
 * and jumps to the page whose item id equals the intent's position value. The imageUrls list is
 * shared with the pager adapter, so it is changed in place before notifyDataSetChanged. Sharing
 * takes the PhotoView of the current page and hands it to a background thread for WeChat or
 * community sharing.
 */
package com.garravik.photographer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.WorksLibraryBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

/**
 * 作品详情
 */
public class WorksDetailsActivity extends SuperActivity implements OnPageChangeListener, View.OnClickListener {

    private ImageView backImage;
    private TextView titleView;
    private ImageView rightImage;

    private TextView indexView;
    private ViewPager pager;
    private WorksDetailsPagerAdapter pagerAdapter;
    private Button infoButton;

    private WorksLibraryBean worksBean;

    /**
     * Same list object the adapter was built with; it holds the intent's image until
     * handleProductionList swaps in the server list.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    RequestQueue requestQueue;
    /**
     * Listeners are built at field initialisation and each keeps a reference to this activity.
     */
    private Listener<String> productionListener = new WorksDetailsResponseListener(this);
    ErrorListener productionErrorListener = new WorksDetailsErrorListener(this);
    Listener<String> publishListener = new WorksDetailsCommentListener(this);
    LodingDialog loadingDialog;

    private Dialog shareDialog;
    IWXAPI wxApi;

    BitmapUtils bitmapUtils;
    private BitmapDisplayConfig headerDisplayConfig;
    BitmapDisplayConfig emptyDisplayConfig;

    /**
     * Intent "position" value (default 0), compared with each returned item id to choose the
     * starting page.
     */
    private Long selectedPosition;
    /**
     * -1 when the intent has no service_id; in that case the list request leaves that parameter
     * out.
     */
    private Long serviceId;
    /**
     * Page to show after the list loads; stays 0 when no returned id matches selectedPosition.
     */
    private int currentIndex;

    /**
     * This also runs on recreation, where worksBean is then replaced by the one in the saved
     * bundle.
     */
    private void readIntentExtras() {
        worksBean = (WorksLibraryBean) getIntent().getSerializableExtra("select_key");
        selectedPosition = getIntent().getLongExtra("position", 0);
        serviceId = getIntent().getLongExtra("service_id", -1);
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.back_iv);
        backImage.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText("作品欣赏");
        rightImage = (ImageView) findViewById(R.id.right_iv);
        rightImage.setOnClickListener(this);
        rightImage.setVisibility(View.VISIBLE);

        indexView = (TextView) findViewById(R.id.index_tv);
        pager = (ViewPager) findViewById(R.id.pager);
        infoButton = (Button) findViewById(R.id.info_btn);
        infoButton.setOnClickListener(this);

        // Seeds the pager with the selected work's image so something shows before the request
        // returns; worksBean must be non-null here.
        imageUrls.add(worksBean.getOrigin_url());
        pagerAdapter = new WorksDetailsPagerAdapter(this, imageUrls);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
    }

    private void shareToWeixin(int scene) {
        if (!wxApi.isWXAppInstalled()) {
            showToast(R.string.no_install_wx);
        } else {

            // Looks up the child whose view id equals the current page index; if there is none, or
            // its image is not yet a loaded bitmap, nothing is shared.
            PhotoView photoView = (PhotoView) pager.findViewById(pager.getCurrentItem());
            if (photoView != null && (photoView.getDrawable() instanceof BitmapDrawable)) {
                // The scene value chosen by the dialog button is passed through unchanged.
                new WorksDetailsShareWxThread(this, photoView, scene).start();
            }
        }
    }

    /**
     * Handle result data that load production list.
     */
    void handleProductionList(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String statusCode = jsonObject.getString("statusCode");
            String statusMsg = jsonObject.getString("statusMsg");
            // The status code is compared as text, so a numeric 200 in the JSON still matches
            // through getString.
            if (TextUtils.equals(statusCode, "200")) {
                JSONArray array = jsonObject.getJSONArray("data");
                List<WorksLibraryBean> worksLibraryList = new ArrayList<WorksLibraryBean>();
                if (worksLibraryList.size() > 1) {
                    imageUrls.clear();
                }
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    WorksLibraryBean item = new WorksLibraryBean();
                    item.setId(object.getLong("id"));
                    item.setMiniature_url(object.getString("miniature_url"));
                    item.setOrigin_url(object.getString("origin_url"));
                    item.setCameral_man_id(object.getLong("cameraman_id"));
                    // Server URLs are appended after the seed entry, which still sits at index 0.
                    imageUrls.add(object.getString("origin_url"));
                    worksLibraryList.add(item);
                    if (selectedPosition.equals(item.getId())) {
                        currentIndex = index;
                    }
                }
                // Dropping the seed makes pager positions line up with loop indexes: seed plus 3
                // server URLs becomes those 3, and a match at index 2 opens page 2.
                if (imageUrls.size() > 0) {
                    imageUrls.remove(0);
                    pagerAdapter.notifyDataSetChanged();
                    // false jumps straight to the page without the scrolling animation.
                    pager.setCurrentItem(currentIndex, false);
                    // Counter is one-based, e.g. currentIndex 2 with 5 images shows "3/5".
                    indexView.setText((currentIndex + 1) + "/" + imageUrls.size());
                } else {
                    indexView.setText("");
                }
            } else {
                showToast(statusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load production list of {@code WorksLibraryBean}.
     */
    private void loadProductionList() {
        if (Utils.isNetworkAvailable(this)) {
            // Volley drops queued requests tagged with this activity before the new one is added.
            requestQueue.cancelAll(this);
            String url = AppConstants.apiBaseUrl + "v2/cameraman/production_list";
            Map<String, String> params = new HashMap<String, String>();
            params.put("session_id", AppConstants.loginState.getToken());
            params.put("sort_type", "average_desc");
            params.put("platform", "android");
            params.put("page_index", "0");
            // Long unboxes for the compare, so only a service_id actually supplied by the intent
            // is sent.
            if (!(serviceId == -1)) {
                params.put("service_id", serviceId + "");
            }
            // The list is filtered to the selected work's photographer.
            params.put("cameraman_id", worksBean.getCameral_man_id() + "");
            FormRequest request = new FormRequest(params, url, productionListener, productionErrorListener);
            requestQueue.add(request);
        } else {
            showToast(R.string.net_notice);
        }
    }

    final void handlePublishResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int state = jsonObject.getInt("state");
            String msg = jsonObject.getString("info");
            // state 1 means success, 2 shows the server message and logs the user out, anything
            // else just shows the message.
            if (state == 1) {
                showToast("发表成功");
            } else if (state == 2) {
                showToast(msg);
                Utils.logout(this);
            } else {
                showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShareDialog() {
        // The dialog and its three option listeners are built on the first call only and then
        // reused.
        if (shareDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
            ((TextView) view.findViewById(R.id.wx_friend_tv)).setOnClickListener(this);
            ((TextView) view.findViewById(R.id.wx_friend_range_tv)).setOnClickListener(this);
            ((TextView) view.findViewById(R.id.community_tv)).setOnClickListener(this);

            shareDialog = new Dialog(this, R.style.dialog_style);
            shareDialog.setContentView(view);
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // An empty drawable replaces the default window background behind the bottom-anchored
            // dialog.
            window.setBackgroundDrawable(new BitmapDrawable());
            android.view.WindowManager.LayoutParams param = window.getAttributes();
            param.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            param.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        }
        shareDialog.show();
    }

    private void shareToCommunity() {
        // Without a network nothing is shown but the notice; with one, the loading dialog appears
        // only once a loaded bitmap is found.
        if (Utils.isNetworkAvailable(this)) {
            PhotoView photoView = (PhotoView) pager.findViewById(pager.getCurrentItem());
            if (photoView != null && (photoView.getDrawable() instanceof BitmapDrawable)) {
                loadingDialog.show();
                new WorksDetailsShareTalkThread(this, photoView).start();
            }
        } else {
            showToast(R.string.net_notice);
        }
    }

    @Override
    public void finish() {
        // Dismisses the share dialog, if one was ever built, so its window is not left attached to
        // the finishing activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        super.finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                showShareDialog();
                break;
            case R.id.wx_friend_tv:
                // Each share option closes the dialog before starting its share.
                shareDialog.dismiss();
                shareToWeixin(1);
                break;
            case R.id.wx_friend_range_tv:
                shareDialog.dismiss();
                shareToWeixin(2);
                break;
            case R.id.community_tv:
                shareDialog.dismiss();
                shareToCommunity();
                break;
            case R.id.info_btn:
                intent = new Intent(this, PhotographerDetailActivity.class);
                // Passes the photographer's id, not the work, under select_key.
                intent.putExtra("select_key", worksBean.getCameral_man_id());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_details);
        readIntentExtras();
        // Saved state wins over the intent extra, so the bean restored on recreation is the one
        // initViews uses.
        if (savedInstanceState != null) {
            worksBean = (WorksLibraryBean) savedInstanceState.getSerializable("itemBean");
        }

        bitmapUtils = XUtillsHelper.getInstance(this);
        headerDisplayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.header_gray_default);
        emptyDisplayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.empty_photo);
        // The queue must exist before loadProductionList runs at the end of onCreate.
        requestQueue = Volley.newRequestQueue(this);

        loadingDialog = new LodingDialog(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // initViews needs worksBean and bitmap setup done; the list request comes last, once the
        // pager and adapter exist.
        initViews();
        loadProductionList();
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the queue this activity created.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Shows the selected page as one-based over the list size, or clears the counter when the
        // list is empty.
        if (imageUrls.size() > 0) {
            indexView.setText((index + 1) + "/" + imageUrls.size());
        } else {
            indexView.setText("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate under the same "itemBean" key.
        outState.putSerializable("itemBean", worksBean);
        super.onSaveInstanceState(outState);
    }
}
