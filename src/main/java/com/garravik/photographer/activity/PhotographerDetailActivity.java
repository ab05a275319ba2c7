/*
 * Shows one photographer's profile: it reads the photographer id from the launching intent, posts
 * a detail request through Volley, and parses the JSON reply into a PhotographerDetailsBean that
 * every later step reads. Once the reply parses, initViews fills the header, favorite button,
 * order count and the five fixed service slots, then checks the works tab. Checking a tab swaps
 * between a works fragment and an appraisal fragment; each is created once, given the same bean
 * and cached. Favorite and unfavorite taps share one request builder and one result handler, and
 * pull-to-refresh is passed on to whichever tab is showing.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.bean.PhotographerDetailsBean;
import com.garravik.photographer.bean.SeriesBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.fragment.AppraisalFragment;
import com.garravik.photographer.fragment.WorksFragment;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.GetScoreImageUtils;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshBase.Mode;
import com.garravik.photographer.view.refresh.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄影师
 *
 */
public class PhotographerDetailActivity extends SuperActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, OnRefreshListener<ScrollView> {
    private ImageView picView;
    private TextView nameText;
    /**
     * Despite its name, this view shows the photographer's score followed by "分", not a price.
     */
    private TextView avePriceText;
    private TextView collectText;
    private TextView typeText;
    private TextView typeText2;
    private TextView typeText3;
    /**
     * The five type, price and want-to-take views form five slots, each tied to one series name in
     * bindSeries; slot 1 matches "新生儿" and slot 5 matches "玩儿拍".
     */
    private TextView typeText4;
    private TextView typeText5;
    private TextView priceText;
    private TextView priceText2;
    private TextView priceText3;
    private TextView priceText4;
    private TextView priceText5;
    private TextView wantToTakeText;
    private TextView wantToTakeText2;
    private TextView wantToTakeText3;
    private TextView wantToTakeText4;
    private TextView wantToTakeText5;
    private TextView expText;
    /**
     * Shows the photographer's sale count, capped as text at "999+".
     */
    private TextView acceptText;
    private ImageView backButton;
    private LinearLayout picsLayout;

    /**
     * Each service row is made visible only when bindSeries finds a series with its name; rows
     * with no match keep the visibility set in the layout.
     */
    private RelativeLayout serviceLayout1;
    private RelativeLayout serviceLayout2;
    private RelativeLayout serviceLayout3;
    private RelativeLayout serviceLayout4;
    private RelativeLayout serviceLayout5;

    /**
     * These five views are the per-series buttons; each click opens SelectSeriesActivity for the
     * matching slot's series.
     */
    private TextView reverition;
    private TextView reverition2;
    private TextView reverition3;
    private TextView reverition4;
    private TextView reverition5;

    private TextView titleText;

    private RadioButton worksRadio;
    private RadioButton commentRadio;

    private String[] tabTitles = {"作品", "评价"};

    private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig displayConfig;

    /**
     * One queue, created in onCreate and stopped in onDestroy, carries the detail request and both
     * favorite requests.
     */
    private RequestQueue requestQueue;

    /**
     * This screen's own loading dialog, set in onCreate.
     */
    LodingDialog loadingDialog;

    /**
     * Dismisses the dialog shown in onCreate: the works list does once it loads or fails, and
     * this screen does when its detail request fails or it is destroyed.
     */
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Passes a raw response body through the same parsing and view-building path that a network
     * reply takes.
     */
    static void handleDetailResponse(PhotographerDetailActivity activity, String response) {
        activity.detailListener.onResponse(response);
    }

    /**
     * 摄影师id
     */
    private Long photographerId;

    /**
     * Both are reassigned before each transaction in onCreate's tab switching; neither holds state
     * between calls.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private WorksFragment worksFragment;
    private AppraisalFragment appraisalFragment;

    private Fragment currentFragment;

    /**
     * Caches the tab fragments by index, 0 for works and 1 for appraisal, so each is built at most
     * once and later only shown or hidden.
     */
    private Map<Integer, Fragment> fragmentMap;

    /**
     * Stays null until a detail reply with status "200" is parsed, and it is replaced on every
     * such reply.
     */
    private PhotographerDetailsBean photographerDetails;

    /**
     * Each series id stays null until bindSeries meets a series of that name, and it is passed
     * as-is to SelectSeriesActivity.
     */
    private Long newbornSeriesId;

    private Long fullMonthSeriesId;

    private Long hundredDaySeriesId;

    private Long firstYearSeriesId;

    private Long playSeriesId;

    //收藏相关
    private boolean isFavorite;
    /**
     * Set in initViews, so pull-to-refresh only works once a detail reply has built the views.
     */
    private PullToRefreshScrollView scrollView;

    /**
     * Type 0 posts to the favorite endpoint and any other value posts to cancel_favorite, with the
     * same three form fields either way. The caller passes the matching listener, so the result
     * handler learns which action was sent. When the device is offline it shows a notice and sends
     * nothing.
     */
    private void requestFavorite(int type, Response.Listener<String> listener) {
        //网络不可用，直接返回，不走网络
        if (!Utils.isNetworkAvailable(this)) {
            showNotice(R.string.net_notice);
            return;
        }
        String apiUrl = null;
        if (type == 0) {
            apiUrl = AppConstants.apiBaseUrl + "v2/member/favorite";
        } else {
            apiUrl = AppConstants.apiBaseUrl + "v2/member/cancel_favorite";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("session_id", AppConstants.loginState.getToken());
        params.put("cameraman_id", photographerId + "");
        params.put("platform", "android");
        // Failures go to the shared error listener, which also dismisses the loading dialog.
        FormRequest detailRequest = new FormRequest(params, apiUrl, listener, errorListener);
        requestQueue.add(detailRequest);
    }

    /**
     * Applies a favorite or unfavorite reply. On status "200" the new state comes from the type
     * that was sent (0 means now favorited, 1 means not) rather than from the reply body, and the
     * button is redrawn. Any other status shows the server's statusMsg and leaves isFavorite
     * unchanged, and a body that fails to parse is only printed.
     */
    void handleFavoriteResult(int type, String result) {
        try {
            JSONObject jObject = new JSONObject(result);
            String statusCode = jObject.getString("statusCode");
            String statusMsg = jObject.getString("statusMsg");
            if (TextUtils.equals(statusCode, "200")) {

                if (type == 0) {
                    //当前是收藏状态
                    isFavorite = true;
                } else {
                    isFavorite = false;
                }
                //刷新收藏状态按钮
                updateFavoriteButton();
            } else {
                showMessage(statusMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached fragment for the index or builds one: index 0 gives a WorksFragment and
     * any other index an AppraisalFragment. Each gets the current photographerDetails under
     * "select_key" at creation, so it must be called only after a detail reply has been parsed.
     */
    private Fragment getFragment(int index) {
        Fragment fragment = null;
        fragment = fragmentMap.get(index);
        if (null == fragment) {
            if (index == 0) {
                fragment = new WorksFragment();
                
                Bundle args = new Bundle();
                args.putSerializable("select_key", photographerDetails);
                fragment.setArguments(args);
                
            } else {
                fragment = new AppraisalFragment();
                
                Bundle args = new Bundle();
                args.putSerializable("select_key", photographerDetails);
                fragment.setArguments(args);
            }
            fragmentMap.put(index, fragment);
        }
        return fragment;
    }

    /**
     * Parses the detail reply into a fresh bean. Every field is read only if present, so missing
     * keys keep the bean's defaults. The views are built only when the data carries a "services"
     * array; without one the bean is stored but nothing is drawn.
     */
    private Response.Listener<String> detailListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Even though a reply has arrived, an offline check here stops all parsing and shows
            // the notice instead.
            if (!Utils.isNetworkAvailable(PhotographerDetailActivity.this)) {
                showNotice(R.string.net_notice);
                return;
            }
            try {
                JSONObject jObject = new JSONObject(response);
                String statusCode = jObject.getString("statusCode");
                String statusMsg = jObject.getString("statusMsg");
                if (TextUtils.equals(statusCode, "200")) {
                    JSONObject object = jObject.getJSONObject("data");
                    photographerDetails = new PhotographerDetailsBean();
                    if (object.has("id")) {
                        photographerDetails.setId(object.getLong("id"));
                    }
                    if (object.has("miniature_url")) {
                        photographerDetails.setMiniature_url(object.getString("miniature_url"));
                    }

                    if (object.has("nick")) {
                        photographerDetails.setNick(object.getString("nick"));
                    }

                    if (object.has("score")) {
                        // The score is kept as a string and later shown as-is with "分" appended.
                        photographerDetails.setScore(object.getString("score"));
                    }
                    if (object.has("level_score")) {
                        photographerDetails.setLevel_score(object.getInt("level_score"));
                    }
                    if (object.has("sale")) {
                        photographerDetails.setSale(object.getInt("sale"));
                    }
                    if (object.has("sign_status")) {
                        photographerDetails.setSign_status(object.getString("sign_status"));
                    }
                    if (object.has("vouch_status")) {
                        photographerDetails.setVouch_status(object.getString("vouch_status"));
                    }

                    // An empty "exp" becomes 0 and any other value is parsed as an integer, e.g.
                    // "5" gives 5, which shows as "5年工作经验"; an absent key leaves the bean's
                    // default.
                    String exp = "";
                    if (object.has("exp")) {
                        exp = object.getString("exp");
                        if (exp == null || exp.equals("")) {
                            photographerDetails.setExp(0);
                        } else {
                            photographerDetails.setExp(Integer.parseInt(object.getString("exp")));
                        }
                    }

                    if (object.has("favorite_status")) {
                        photographerDetails.setFavorite_status(object.getString("favorite_status"));
                    }
                    if (object.has("services")) {
                        JSONArray jsonArray = object.getJSONArray("services");
                        ArrayList<SeriesBean> seriesList = new ArrayList<SeriesBean>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SeriesBean series = new SeriesBean();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("name")) {
                                series.setName(jsonObject.getString("name"));
                            }
                            if (jsonObject.has("id")) {
                                series.setId(jsonObject.getLong("id"));
                            }
                            if (jsonObject.has("price")) {
                                series.setPrice(jsonObject.getDouble("price"));
                            }
                            // The server's favorite_cnt is stored as the prospective customer
                            // count, which bindSeries shows as "N个人想拍".
                            if (jsonObject.has("favorite_cnt")) {
                                series.setProspective_customer_cnt(jsonObject.getInt("favorite_cnt"));
                            }
                            seriesList.add(series);
                        }
                        photographerDetails.setSeriesList(seriesList);
                        // Any exception thrown while building the views is printed, so a bad
                        // layout or value does not end the callback.
                        try {
                            initViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // On a non-200 status the loading dialog is dismissed here, since no works
                    // list will be created to do it.
                    dismissLoading();
                    showMessage(statusMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private int pageIndex = 0;
    private int pageCount = 0;

    /**
     * Shared by the detail and favorite requests. It always dismisses the loading dialog, but
     * shows the network error only when the device reports a connection, so an offline failure
     * shows no notice from here.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            dismissLoading();
            if (Utils.isNetworkAvailable(PhotographerDetailActivity.this)) {
                showNotice(R.string.network_error);
            }
        }
    };

    /**
     * Handles a favorite reply by passing type 0 to handleFavoriteResult, but only while the
     * network is available.
     */
    private Response.Listener<String> favoriteListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            if (Utils.isNetworkAvailable(PhotographerDetailActivity.this)) {
                handleFavoriteResult(0, response);
            } else {
                showNotice(R.string.net_notice);
            }
        }
    };
    /**
     * Handles an unfavorite reply by passing type 1 to handleFavoriteResult, with the same network
     * check.
     */
    private Response.Listener<String> cancelFavoriteListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            if (Utils.isNetworkAvailable(PhotographerDetailActivity.this)) {
                handleFavoriteResult(1, response);
            } else {
                showNotice(R.string.net_notice);
            }
        }

    };

    /**
     * Posts session token, photographer id and platform to the detail endpoint; replies go to
     * detailListener and failures to errorListener. It is called once, from onCreate, and does no
     * network check before sending.
     */
    private void requestDetail() {
        String apiUrl = AppConstants.apiBaseUrl + "v2/cameraman/detail";
        Map<String, String> params = new HashMap<String, String>();
        params.put("session_id", AppConstants.loginState.getToken());
        // A missing intent extra makes this "-1".
        params.put("cameraman_id", photographerId + "");
        params.put("platform", "android");

        FormRequest detailRequest = new FormRequest(params, apiUrl, detailListener,
                errorListener);

        requestQueue.add(detailRequest);
    }

    /**
     * Builds the screen from photographerDetails, which must already be set. It looks up views,
     * fills them and wires their listeners, and runs after every successful detail reply; a second
     * run appends another score image to picsLayout.
     */
    private void initViews() {

        scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_scroolview);
        scrollView.setMode(Mode.BOTH);
        scrollView.setOnRefreshListener(this);

        backButton = (ImageView) findViewById(R.id.back_iv);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_tv);
        titleText.setText("摄影师详情");

        picsLayout = (LinearLayout) findViewById(R.id.viewgroup_photodetial_pics);
        // The score image row is built from level_score and appended, not swapped in.
        picsLayout.addView(GetScoreImageUtils.getScoreImages(photographerDetails.getLevel_score(),
                this));

        expText = (TextView) findViewById(R.id.tv_exp);
        expText.setText(photographerDetails.getExp() + "年工作经验");

        picView = (ImageView) findViewById(R.id.pic_iv);
        bitmapUtils.display(picView, photographerDetails.getMiniature_url(), displayConfig);
        picView.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.name_tv);
        nameText.setText(photographerDetails.getNick());
        nameText.setOnClickListener(this);

        collectText = (TextView) findViewById(R.id.collect_tv);
        collectText.setOnClickListener(this);
        // Only the exact text "false" means not favorited; null, "true" or any other value is
        // treated as favorited.
        if (TextUtils.equals(photographerDetails.getFavorite_status(), "false")) {
            isFavorite = false;
        } else {
            isFavorite = true;
        }
        updateFavoriteButton();

        acceptText = (TextView) findViewById(R.id.accept_tv);
        // A sale of 1500 shows "999+", and 42 shows "42".
        if (Integer.valueOf(photographerDetails.getSale()) > 999) {
            acceptText.setText("999+");
        } else {
            acceptText.setText(photographerDetails.getSale() + "");
        }

        avePriceText = (TextView) findViewById(R.id.ave_price_tv);
        avePriceText.setText(photographerDetails.getScore() + "分");

        serviceLayout1 = (RelativeLayout) findViewById(R.id.ll_service1);
        serviceLayout2 = (RelativeLayout) findViewById(R.id.ll_service2);
        serviceLayout3 = (RelativeLayout) findViewById(R.id.ll_service3);
        serviceLayout4 = (RelativeLayout) findViewById(R.id.ll_service4);
        serviceLayout5 = (RelativeLayout) findViewById(R.id.ll_service5);

        reverition = (TextView) findViewById(R.id.tv_detail_reverition);
        reverition2 = (TextView) findViewById(R.id.tv_detail_reverition2);
        reverition3 = (TextView) findViewById(R.id.tv_detail_reverition3);
        reverition4 = (TextView) findViewById(R.id.tv_detail_reverition4);
        reverition5 = (TextView) findViewById(R.id.tv_detail_reverition5);

        reverition.setOnClickListener(this);
        reverition2.setOnClickListener(this);
        reverition3.setOnClickListener(this);
        reverition4.setOnClickListener(this);
        reverition5.setOnClickListener(this);

        typeText = (TextView) findViewById(R.id.tv_detail_type);
        typeText2 = (TextView) findViewById(R.id.tv_detail_type2);
        typeText3 = (TextView) findViewById(R.id.tv_detail_type3);
        typeText4 = (TextView) findViewById(R.id.tv_detail_type4);
        typeText5 = (TextView) findViewById(R.id.tv_detail_type5);

        priceText = (TextView) findViewById(R.id.tv_detail_price);
        priceText2 = (TextView) findViewById(R.id.tv_detail_price2);
        priceText3 = (TextView) findViewById(R.id.tv_detail_price3);
        priceText4 = (TextView) findViewById(R.id.tv_detail_price4);
        priceText5 = (TextView) findViewById(R.id.tv_detail_price5);

        wantToTakeText = (TextView) findViewById(R.id.tv_detail_wantto_take);
        wantToTakeText2 = (TextView) findViewById(R.id.tv_detail_wantto_take2);
        wantToTakeText3 = (TextView) findViewById(R.id.tv_detail_wantto_take3);
        wantToTakeText4 = (TextView) findViewById(R.id.tv_detail_wantto_take4);
        wantToTakeText5 = (TextView) findViewById(R.id.tv_detail_wantto_take5);
        // Must run after the slot views above are looked up, because it writes into them.
        bindSeries();
        worksRadio = (RadioButton) findViewById(R.id.works_rb);
        commentRadio = (RadioButton) findViewById(R.id.comment_rb);

        worksRadio.setOnCheckedChangeListener(this);
        commentRadio.setOnCheckedChangeListener(this);

        // Checking the works tab fires onCheckedChanged, which creates and adds the works
        // fragment. It comes last so the bean is complete when the fragment receives it.
        worksRadio.setChecked(true);
    }

    /**
     * 绑定各个系列
     */
    private void bindSeries() {
        // Matches each series to a slot by exact name; names outside the five are ignored, and a
        // repeated name rewrites the same slot and id. The price is shown through double-to-string
        // concatenation, so 1200 shows as "1200.0".
        if (photographerDetails.getSeriesList() == null) {
            return;
        }
        for (int i = 0; i < photographerDetails.getSeriesList().size(); i++) {
            SeriesBean series = photographerDetails.getSeriesList().get(i);
            if (TextUtils.equals(series.getName(), "新生儿")) {
                serviceLayout1.setVisibility(View.VISIBLE);
                typeText.setText(series.getName());
                priceText.setText(series.getPrice() + "");
                // A missing count shows as zero people.
                if (series.getProspective_customer_cnt() == null) {
                    wantToTakeText.setText("0个人想拍");
                } else {
                    wantToTakeText.setText(series.getProspective_customer_cnt() + "个人想拍");
                }
                newbornSeriesId = series.getId();
            } else if (TextUtils.equals(series.getName(), "满月")) {
                serviceLayout2.setVisibility(View.VISIBLE);
                serviceLayout2.setVisibility(View.VISIBLE);
                typeText2.setText(series.getName());
                priceText2.setText(series.getPrice() + "");
                if (series.getProspective_customer_cnt() == null) {
                    wantToTakeText2.setText("0个人想拍");
                } else {
                    wantToTakeText2.setText(series.getProspective_customer_cnt() + "个人想拍");
                }
                fullMonthSeriesId = series.getId();
            } else if (TextUtils.equals(series.getName(), "百天")) {
                serviceLayout3.setVisibility(View.VISIBLE);
                serviceLayout3.setVisibility(View.VISIBLE);
                typeText3.setText(series.getName());
                priceText3.setText(series.getPrice() + "");
                if (series.getProspective_customer_cnt() == null) {
                    wantToTakeText3.setText("0个人想拍");
                } else {
                    wantToTakeText3.setText(series.getProspective_customer_cnt() + "个人想拍");
                }
                hundredDaySeriesId = series.getId();
            } else if (TextUtils.equals(series.getName(), "周岁")) {
                serviceLayout4.setVisibility(View.VISIBLE);
                serviceLayout4.setVisibility(View.VISIBLE);
                typeText4.setText(series.getName());
                priceText4.setText(series.getPrice() + "");
                if (series.getProspective_customer_cnt() == null) {
                    wantToTakeText4.setText("0个人想拍");
                } else {
                    wantToTakeText4.setText(series.getProspective_customer_cnt() + "个人想拍");
                }
                firstYearSeriesId = series.getId();
            } else if (TextUtils.equals(series.getName(), "玩儿拍")) {
                serviceLayout5.setVisibility(View.VISIBLE);
                serviceLayout5.setVisibility(View.VISIBLE);
                typeText5.setText(series.getName());
                priceText5.setText(series.getPrice() + "");
                if (series.getProspective_customer_cnt() == null) {
                    wantToTakeText5.setText("0个人想拍");
                } else {
                    wantToTakeText5.setText(series.getProspective_customer_cnt() + "个人想拍");
                }
                playSeriesId = series.getId();
            }
        }
    }

    /**
     * The label names the action a tap will take: "取消收藏" with the gray star while favorited, "收藏"
     * with the plain star otherwise.
     */
    private void updateFavoriteButton() {
        if (isFavorite) {
            collectText.setText("取消收藏");
            collectText.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(R.drawable.collection_graystar), null, null, null);
        } else {
            collectText.setText("收藏");
            collectText.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(R.drawable.collection_star), null, null, null);
        }
    }

    /**
     * Sends "down" to the fragment of the checked tab. The refresh indicator is closed at once
     * rather than when the fragment finishes loading.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (worksRadio.isChecked()) {
            worksFragment.refresh("down");
        } else {
            appraisalFragment.refresh("down");
        }
        refreshView.onRefreshComplete();
    }

    /**
     * Same routing as pull-down, with "up" passed to the fragment.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (worksRadio.isChecked()) {
            worksFragment.refresh("up");
        } else {
            appraisalFragment.refresh("up");
        }
        refreshView.onRefreshComplete();
    }

    /**
     * Acts only on a check, not an uncheck. It hides the showing fragment, then adds the chosen
     * tab's fragment on first use or shows it afterward, and unchecks the other radio button. That
     * uncheck fires this method with isChecked false, which does nothing. For example, going
     * works, then comment, then works adds works, hides it and adds appraisal, then hides
     * appraisal and shows works.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            if (currentFragment != null) {
                // 判断当前fragment是否为空，不为空则隐藏
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.commit();
            }

            switch (buttonView.getId()) {
                case R.id.works_rb:
                    // A map lookup, not getFragment, decides between add and show: absent means
                    // first use, so the fragment is built and added.
                    worksFragment = (WorksFragment) fragmentMap.get(0);
                    // 判断需要显示的fragment是否为空
                    if (worksFragment == null) {
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        worksFragment = (WorksFragment) getFragment(0);
                        fragmentTransaction.add(R.id.fl_layout, worksFragment,
                                WorksFragment.class.getName());
                        fragmentTransaction.commit();
                    } else {
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.show(worksFragment);
                        fragmentTransaction.commit();
                    }
                    // Unchecking the other button here keeps the two tabs mutually exclusive in
                    // code.
                    commentRadio.setChecked(false);
                    currentFragment = worksFragment;
                    break;
                case R.id.comment_rb:
                    appraisalFragment = (AppraisalFragment) fragmentMap.get(1);

                    if (appraisalFragment == null) {
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        appraisalFragment = (AppraisalFragment) getFragment(1);
                        fragmentTransaction.add(R.id.fl_layout, appraisalFragment,
                                AppraisalFragment.class.getName());
                        fragmentTransaction.commit();
                    } else {
                        fragmentManager = getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.show(appraisalFragment);
                        fragmentTransaction.commit();
                    }
                    worksRadio.setChecked(false);
                    // Recording the shown fragment lets the next check hide it first.
                    currentFragment = appraisalFragment;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The picture and name open the introduction screen with the bean. The collect button sends
     * favorite or unfavorite based on current state. Each series button opens SelectSeriesActivity
     * with a title, that slot's series id and the photographer id. The series buttons read the
     * bean without a null check; their listeners are only set in initViews, after the bean exists.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.pic_iv:
                if (photographerDetails != null) {
                    intent = new Intent(PhotographerDetailActivity.this,
                            PhotographerIntroduceActivity.class);
                    intent.putExtra("select_key", photographerDetails);
                    startActivity(intent);
                } else {
                    showNotice(R.string.photographer_detail_notice);
                }
                break;
            case R.id.name_tv:
                if (photographerDetails != null) {
                    intent = new Intent(PhotographerDetailActivity.this,
                            PhotographerIntroduceActivity.class);
                    intent.putExtra("select_key", photographerDetails);
                    startActivity(intent);
                } else {
                    showNotice(R.string.photographer_detail_notice);
                }
                break;
            case R.id.collect_tv:
                // isFavorite changes only when the server confirms, so taps made before the reply
                // all send the same request.
                if (isFavorite) {
                    //执行取消收藏
                    requestFavorite(1, cancelFavoriteListener);
                } else {
                    //执行收藏
                    requestFavorite(0, favoriteListener);
                }
                break;
            case R.id.tv_detail_reverition:
                intent = new Intent(PhotographerDetailActivity.this, SelectSeriesActivity.class);
                // The titles passed on are their own strings and do not all match the names
                // bindSeries matches, e.g. "满月照" here against "满月".
                intent.putExtra("title", "新生儿");
                intent.putExtra("seriesId", newbornSeriesId);
                intent.putExtra("photoId", photographerDetails.getId());
                startActivity(intent);
                break;
            case R.id.tv_detail_reverition2:
                intent = new Intent(PhotographerDetailActivity.this, SelectSeriesActivity.class);
                intent.putExtra("title", "满月照");
                intent.putExtra("seriesId", fullMonthSeriesId);
                intent.putExtra("photoId", photographerDetails.getId());
                startActivity(intent);
                break;
            case R.id.tv_detail_reverition3:
                intent = new Intent(PhotographerDetailActivity.this, SelectSeriesActivity.class);
                intent.putExtra("title", "百天照");
                intent.putExtra("seriesId", hundredDaySeriesId);
                intent.putExtra("photoId", photographerDetails.getId());
                startActivity(intent);
                break;
            case R.id.tv_detail_reverition4:
                intent = new Intent(PhotographerDetailActivity.this, SelectSeriesActivity.class);
                intent.putExtra("title", "周岁照");
                intent.putExtra("seriesId", firstYearSeriesId);
                intent.putExtra("photoId", photographerDetails.getId());
                startActivity(intent);
                break;
            case R.id.tv_detail_reverition5:
                intent = new Intent(PhotographerDetailActivity.this, SelectSeriesActivity.class);
                intent.putExtra("title", "玩儿拍");
                intent.putExtra("seriesId", playSeriesId);
                intent.putExtra("photoId", photographerDetails.getId());
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here: the image loader, request queue, loading dialog and fragment cache must
     * all exist before requestDetail, because its callbacks use every one of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photographer_detail);
        bitmapUtils = XUtillsHelper.getInstance(this);
        displayConfig = XUtillsHelper.getDisplayConfig(this, R.drawable.header_gray_default);

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        loadingDialog = new LodingDialog(this);

        fragmentMap = new HashMap<Integer, Fragment>();

        // Falls back to -1 when the launching intent has no id.
        photographerId = getIntent().getLongExtra("select_key", -1);
        // The dialog stays up on success until the works list dismisses it; on failure the error
        // listener or the non-200 branch dismisses it.
        loadingDialog.show();
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and stops the queue's dispatchers before the activity is destroyed.
        dismissLoading();
        requestQueue.stop();
        super.onDestroy();
    }
}
