/*
 * Pull-to-refresh grid of works, filtered by a service type and a sort order taken from the
 * fragment arguments. onCreateView reads the arguments, builds the grid and shows the loading
 * dialog before requesting page 0. Pulling down reloads page 0, and pulling up asks for pageIndex
 * + 1. Replies arrive through the refresh, load-more and error listener fields, each built with
 * this fragment. parseWorks takes a PullMode that decides whether the works list shown by the
 * adapter is replaced or appended to. Tapping an item opens WorksDetailsActivity for that work.
 */
package com.garravik.photographer.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.activity.WorksDetailsActivity;
import com.garravik.photographer.adapter.WorksLibraryAdapter;
import com.garravik.photographer.bean.ServiceTypeBean;
import com.garravik.photographer.bean.WorksLibraryBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.PullToRefreshGridView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 作品库Fragment
 *
 */
public class WorksLibraryFragment extends BaseFragment implements AdapterView.OnItemClickListener ,
        OnRefreshListener<GridView> {

    /**
     * 作品库Pull mode
     */
    public enum PullMode {
        /**
         * DOWN replaces the list and resets pageIndex to 0; UP appends and advances pageIndex only
         * when the page had items.
         */
        UP, DOWN
    }

    private RequestQueue requestQueue;
    PullToRefreshGridView pullToRefreshGridView;

    private WorksLibraryAdapter adapter;
    LodingDialog loadingDialog;
    /**
     * Read from the sort_type argument and sent unchanged with every request.
     */
    private String sortType;

    /**
     * Both requestWorks and onItemClick read this bean's id.
     */
    private ServiceTypeBean serviceType;

    private List<WorksLibraryBean> works = new ArrayList<WorksLibraryBean>();
    /**
     * Holds the last page merged; a DOWN reply resets it to 0 and a non-empty UP reply increments
     * it.
     */
    private int pageIndex = 0;
    private Response.Listener<String> refreshListener = new WorksLibraryDownListener(
            this);

    private Response.Listener<String> loadMoreListener = new WorksLibraryUpListener(
            this);

    private Response.ErrorListener errorListener = new WorksLibraryErrorListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue and dialog are made here so they exist before onCreateView uses them.
        requestQueue = Volley.newRequestQueue(getActivity());
        loadingDialog = new LodingDialog(getActivity());

    }

    @Override
    public void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wroks_library, null);

        Bundle args = getArguments();
        if (args != null) {
            sortType = args.getString("sort_type");
        }


        if (args.containsKey("select_key")) {
            serviceType = (ServiceTypeBean) args.getSerializable("select_key");
        }

        initViews(view);
        // The dialog is shown only for the first load; pull refreshes rely on the grid's own
        // indicator.
        loadingDialog.show();
        requestWorks(refreshListener, 0);
        return view;
    }

    private void initViews(View view) {

        pullToRefreshGridView = (PullToRefreshGridView) view
                .findViewById(R.id.refresh_lv);
        // BOTH enables the pull-down and pull-up gestures that call onPullDownToRefresh and
        // onPullUpToRefresh.
        pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshGridView.setOnItemClickListener(this);
        pullToRefreshGridView.setOnRefreshListener(this);
        RefreshViewUilts.setRefresh(pullToRefreshGridView);

        GridView gridView = pullToRefreshGridView.getRefreshableView();
        adapter = new WorksLibraryAdapter(getActivity(), works);

        gridView.setSelector(new ColorDrawable());
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new PauseOnScrollListener(XUtillsHelper
                .getInstance(getActivity()), true, true));

        // The adapter wraps the works list itself, so parseWorks changes it in place and only
        // needs to notify.
        gridView.setAdapter(adapter);

    }

    /**
     * Without a network it shows a notice and closes the loading dialog; no request is sent.
     */
    private void requestWorks(Response.Listener<String> listener, int index) {
        if (Utils.isNetworkAvailable(getActivity())) {
            String url = AppConstants.apiBaseUrl + "v2/cameraman/production_list";
            Map<String, String> data = new HashMap<String, String>();
            data.put("session_id", AppConstants.loginState.getToken());
            data.put("sort_type", sortType);
            data.put("platform", "android");
            data.put("page_index", index + "");
            // service_id comes from serviceType, so the select_key argument must have been
            // supplied.
            data.put("service_id", serviceType.getId() + "");

            FormRequest request = new FormRequest(data, url, listener,
                    errorListener);
            // Requests carry no tag and nothing cancels earlier ones, so two overlapping pulls
            // each deliver to their own listener.
            requestQueue.add(request);
        } else {
            showNotice(R.string.net_notice);
            loadingDialog.dismiss();
        }
    }

    /**
     * Items are parsed into newDatas first, so a bad entry that throws leaves works and pageIndex
     * unchanged; the exception is only printed.
     */
    void parseWorks(String response, PullMode mode) {

        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("statusCode");
            String msg = obj.getString("statusMsg");
            if (TextUtils.equals(status, "200")) {
                JSONArray data = obj.getJSONArray("data");

                List<WorksLibraryBean> newDatas = new ArrayList<WorksLibraryBean>();

                for (int i = 0; i < data.length(); i++) {
                    JSONObject worksJson = data.getJSONObject(i);
                    WorksLibraryBean libraryBean = new WorksLibraryBean();

                    libraryBean.setId(worksJson.getLong("id"));
                    libraryBean.setMiniature_url(worksJson.getString("miniature_url"));
                    libraryBean.setOrigin_url(worksJson.getString("origin_url"));
                    libraryBean.setCameral_man_id(worksJson.getLong("cameraman_id"));

                    newDatas.add(libraryBean);

                }

                // Example: a DOWN reply with 20 items sets pageIndex to 0 and shows those 20; a
                // following UP reply with 20 more makes it 1 with 40 shown; an empty UP reply then
                // leaves it at 1, so the next pull-up asks for page 2 again.
                if (mode == PullMode.DOWN) {
                    pageIndex = 0;
                    works.clear();
                } else {
                    if (newDatas.size() > 0) {
                        pageIndex++;
                    }
                }
                works.addAll(newDatas);
                adapter.notifyDataSetChanged();

            } else {
                showMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<GridView> pullToRefreshBase) {
        RefreshViewUilts.setState(pullToRefreshBase);
        // A pull-down always restarts from page 0, and its reply goes to refreshListener.
        requestWorks(refreshListener, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        RefreshViewUilts.setState(pullToRefreshBase);
        // pageIndex moves only when a reply is parsed, so repeated pull-ups before a reply all ask
        // for the same page.
        requestWorks(loadMoreListener, pageIndex + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {

        LogUtils.d("pb", "position ： " + position);
        // The "position" extra below carries the work id, not the grid position.
        WorksLibraryBean work = (WorksLibraryBean) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), WorksDetailsActivity.class);
        // The whole WorksLibraryBean is passed under select_key, together with the work id and the
        // service id used for this listing.
        intent.putExtra("select_key", work);
        intent.putExtra("position", work.getId());
        intent.putExtra("service_id", serviceType.getId());
        startActivity(intent);

    }
}
