/*
 * Shows a month-by-month grid of one photographer's bookable dates and lets the user page between
 * months. onCreate reads the photographer id and the preselected bean, builds the grid, then
 * requests the current calls. The response is parsed in handleResponse, which buckets entries by
 * their "yyyy-MM" prefix and sorts the month keys in calendar order through compareMonths.
 * monthGroups and monthKeys stay index-aligned and monthIndex points into both, so the arrow
 * handlers only move that index and refresh the adapter. Only the id and the selected bean survive
 * recreation; the month data is fetched again each time.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.DateAdapter;
import com.garravik.photographer.bean.DatePackerBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 选择拍摄时间
 */

public class DatePackerActivity extends SuperActivity implements
        View.OnClickListener {
    /**
     * Sent as the camerId query parameter; comes from the "select_key" extra or, after recreation,
     * from the saved bundle.
     */
    private String photographerId;
    private RequestQueue requestQueue;
    private ImageView leftArrow, rightArrow;
    private GridView dateGrid;
    private DateAdapter adapter; //日期适配器
    private TextView monthText;
    /**
     * Date already chosen by the caller; handed to the adapter so it can mark it, and saved across
     * recreation.
     */
    private DatePackerBean currBean;
    //按月分组的预约信息，每组是该月的预约信息列表
    private List<List<DatePackerBean>> monthGroups = new ArrayList<List<DatePackerBean>>();
    /**
     * Same pattern as the month keys built in handleResponse, so compareMonths can parse them;
     * SimpleDateFormat is not thread-safe, so this instance is only used from UI callbacks.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    //当前选中的month索引
    private int monthIndex = 0;
    /**
     * Sorted month keys; entry i labels monthGroups entry i, so both lists must be filled in the
     * same order.
     */
    private List<String> monthKeys;
    //日期点击时间监听
    private View.OnClickListener amClickListener = new DatePackerAmClickListener(this);
    //日期的另一个点击监听
    private View.OnClickListener pmClickListener = new DatePackerPmClickListener(this);
    //日期请求数据时的回调--------getCurrentCalls
    private Response.Listener<String> responseListener = new DatePackerResponseListener(this);
    private Response.ErrorListener errorListener = new DatePackerErrorListener(this);


    /**
     * Both values may be null if the caller left the extras out; nothing here checks them.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        photographerId = intent.getStringExtra("select_key");
        currBean = (DatePackerBean) intent.getSerializableExtra("data");
    }


    private void initViews() {
        findViewById(R.id.root_layout).setOnClickListener(this);
        findViewById(R.id.parent_layout).setOnClickListener(this);
        leftArrow = (ImageView) findViewById(R.id.left_iv);
        leftArrow.setOnClickListener(this);
        monthText = (TextView) findViewById(R.id.month_tv);
        rightArrow = (ImageView) findViewById(R.id.right_iv);
        rightArrow.setOnClickListener(this);
        dateGrid = (GridView) findViewById(R.id.date_gv);
        // An empty ColorDrawable as selector hides the grid's default press and selection
        // highlight.
        dateGrid.setSelector(new ColorDrawable());
        // Starts with no dates; the list is supplied once the getCurrentCalls response arrives.
        adapter = new DateAdapter(this, null, amClickListener, pmClickListener);
        adapter.setSelectedDate(currBean);
        dateGrid.setAdapter(adapter);
    }


    /**
     * 日期解析
     */
    final void handleResponse(String res) {
        JSONObject jsonObject;
        try {
            // Any parse failure, missing key or bad entry below throws and is only printed by the
            // catch block, leaving the grid unchanged.
            jsonObject = new JSONObject(res);
            int state = jsonObject.getInt("state");
            String info = jsonObject.getString("info");
            // Any state of 1 or lower counts as success here; 2 forces a logout and anything else
            // just shows the server message.
            if (state <= 1) {
                String tempStr = jsonObject.getString("data");
                List<DatePackerBean> list = new Gson().fromJson(tempStr, new DatePackerListTypeToken(this).getType());
                //可以预约的时间列表
                Map<String, List<DatePackerBean>> map = new HashMap<String, List<DatePackerBean>>();

                LogUtils.d("pb", "list.size():" + list.size());
                //遍历
                for (DatePackerBean bean : list) {
                    // Each call_date is split on '-' and the first two parts form the month key,
                    // so an entry whose date is "yyyy-MM-dd" lands under "yyyy-MM"; a date without
                    // a dash makes dates[1] throw.
                    String[] dates = bean.getCall_date().split("\\-");
                    List<DatePackerBean> subList = map.get(dates[0] + "-"
                            + dates[1]);
                    if (subList == null) {
                        subList = new ArrayList<DatePackerBean>();
                        map.put(dates[0] + "-" + dates[1], subList);
                    }
                    subList.add(bean);
                }
                // HashMap keys come back in no fixed order, which is why the copy is sorted before
                // use.
                Set<String> keys = map.keySet();
                monthKeys = new ArrayList<String>();
                monthKeys.addAll(keys);

                // Orders keys chronologically, so index 0 is the earliest month and the right
                // arrow moves forward in time.
                Collections.sort(monthKeys, new DatePackerComparator(this));

                // Groups are appended, not replaced, in sorted key order so monthGroups[i] matches
                // monthKeys[i].
                for (String key : monthKeys) {
                    monthGroups.add(map.get(key));
                    LogUtils.d("pb", "map.get(key).size() : " + map.get(key).size());
                }

                // Opens on the earliest month; monthIndex is not reset here. With an empty list
                // get(0) throws and the catch ends the method without updating the grid.
                adapter.setDates(monthGroups.get(0));
                monthText.setText(monthKeys.get(0));
                adapter.notifyDataSetChanged();
            } else if (state == 2) {
                showToast(info);
                // State 2 is handled as an invalid session: the message is shown and the user is
                // logged out.
                Utils.logout(DatePackerActivity.this);
            } else {
                showToast(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前预约时间
     */
    private void loadCurrentCalls() {
        // Without a connection no request is queued and the grid stays empty until the screen is
        // reopened.
        String url;
        if (Utils.isNetworkAvailable(this)) {
            // Builds the getCurrentCalls GET URL from the photographer id plus the logged-in
            // user's token and id; the values are appended without URL encoding.
            url = AppConstants.apiBaseUrl
                    + "getCurrentCalls" + "?camerId=" + photographerId
                    + "&token=" + AppConstants.loginState.getToken()
                    + "&user_id=" + AppConstants.loginState.getUserID();
            StringRequest request = new StringRequest(url, responseListener,
                    errorListener);
            // The response is delivered to responseListener and failures to errorListener on the
            // main thread.
            requestQueue.add(request);
        } else {
            showToast(R.string.net_notice);
        }
    }

    /**
     * 通过时间 date1、date2的比较有三种结果，数值分别为1、0、-1。
     * 分别对应date1>date2、date1=date2、date1<date2
     */

    public int compareMonths(String month1, String month2) {
        // Stays 0 if either string fails to parse, so unparsable keys compare as equal.
        int result = 0;
        try {
            // Parsing with "yyyy-MM" gives the first instant of each month, so comparing epoch
            // milliseconds orders months by calendar.
            Date date1 = monthFormat.parse(month1);
            Date date2 = monthFormat.parse(month2);
            long time1 = date1.getTime();
            long time2 = date2.getTime();
            // For two keys in the same year, March yields a smaller time than November, so
            // compareMonths returns -1 for (March, November) and 1 for the reverse.
            if (time1 > time2) {
                result = 1;
            } else if (time1 == time2) {
                result = 0;
            } else {
                result = -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // parent_layout also has this listener but no case, so taps on it are consumed and do
        // nothing, while taps on root_layout close the screen.
        switch (view.getId()) {
            case R.id.root_layout:
                finish();
                break;

            case R.id.left_iv:
                // The monthIndex > 0 test stops at the first month; the size test holds whenever
                // the index is already in range.
                if (monthGroups.size() > monthIndex - 1 && monthIndex > 0) {
                    monthIndex = monthIndex - 1;
                    adapter.setDates(monthGroups.get(monthIndex));
                    monthText.setText(monthKeys.get(monthIndex));
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.right_iv:
                // Moves forward only while another group exists; with one month loaded neither
                // arrow changes anything.
                if (monthGroups.size() > monthIndex + 1) {
                    monthIndex = monthIndex + 1;
                    adapter.setDates(monthGroups.get(monthIndex));
                    monthText.setText(monthKeys.get(monthIndex));
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_date_packer);
        // A null bundle means a fresh start, so values come from the launching intent; otherwise
        // the saved copies are used.
        if (savedInstanceState == null) {
            readIntentExtras();
        } else {
            photographerId = savedInstanceState.getString("photographer_id");
            currBean = (DatePackerBean) savedInstanceState.getSerializable("currBean");
        }
        // One queue per activity, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        initViews();
        // Runs after initViews because handleResponse writes into the adapter and month label.
        loadCurrentCalls();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers; pending requests are not cancelled explicitly
        // here.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys match those read back in onCreate.
        outState.putString("photographer_id", photographerId);
        outState.putSerializable("currBean", currBean);
        super.onSaveInstanceState(outState);
    }
}
