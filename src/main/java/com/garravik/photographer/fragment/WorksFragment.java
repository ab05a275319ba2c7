/*
 * Lists a photographer's works in a grid by paging the production_list endpoint. refresh("down")
 * loads page 0 and replaces the list; any other mode requests pageIndex + 1 and appends, and
 * pageIndex advances only when that page returned items. Each request is tagged with this
 * fragment, and earlier tagged requests are cancelled first, so only the newest one delivers a
 * reply. parseWorks merges replies into the works list that WorksAdapter displays. Taps open
 * LookPictureActivity on the full-size URLs.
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
import com.garravik.photographer.activity.LookPictureActivity;
import com.garravik.photographer.adapter.WorksAdapter;
import com.garravik.photographer.bean.PhotographerDetailsBean;
import com.garravik.photographer.bean.WorksLibraryBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of one photographer's works. The photographer comes in the arguments under "select_key",
 * and further pages load through refresh.
 */
public class WorksFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private RequestQueue requestQueue;

    private PhotographerDetailsBean photographer;

    private WorksAdapter worksAdapter;

    private List<WorksLibraryBean> works = new ArrayList<WorksLibraryBean>();

    private Response.Listener<String> responseListener = new WorksFragmentResponseListener(this);

    private Response.Listener<String> moreResponseListener = new WorksFragmentSimpleResponseListener(this);

    private Response.ErrorListener errorListener = new WorksFragmentErrorListener(this);
    /**
     * Only the exact string "down" is recognised; any other value is treated as a load-more.
     */
    private String pullMode = "down";

    /**
     * Holds the last page merged into works. Example: after a down load and one non-empty
     * load-more, it is 1, so the next load-more asks for page 2.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must hold a PhotographerDetailsBean under select_key, because requestWorks
        // reads its id for every request.
        photographer = (PhotographerDetailsBean) getArguments().getSerializable("select_key");

        requestQueue = Volley.newRequestQueue(getActivity());
    }

    @Override
    public void onDestroy() {
        // Stops the queue created in onCreate, which outlives any view recreations in between.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wroks, null);

        // initGrid must run before refresh so the adapter exists when a reply is parsed.
        initGrid(view);

        // Every view creation reloads from page 0.
        refresh("down");

        return view;
    }

    private void initGrid(View view) {
        // The inflated root itself is cast to GridView, so the layout's root must be a GridView or
        // this throws ClassCastException.
        GridView gridView = (GridView) view;


        // The adapter wraps the same works list, so parseWorks changes it in place and only needs
        // notifyDataSetChanged.
        worksAdapter = new WorksAdapter(getActivity(), works);
        gridView.setAdapter(worksAdapter);
        // An empty ColorDrawable as selector removes the visible press and selection highlight.
        gridView.setSelector(new ColorDrawable());
        gridView.setOnItemClickListener(this);
        // The shared xUtils bitmap loader pauses image loading while the grid scrolls or flings.
        gridView.setOnScrollListener(new PauseOnScrollListener(XUtillsHelper.getInstance(getActivity()), true, true));
    }

    private void requestWorks(Response.Listener<String> listener, int index) {

        // Cancelling earlier tagged requests stops a slow older page from arriving after a newer
        // one and being merged under the wrong pullMode.
        requestQueue.cancelAll(this);


        String url = AppConstants.apiBaseUrl + "v2/cameraman/production_list";

        Map<String, String> data = new HashMap<String, String>();
        data.put("session_id", AppConstants.loginState.getToken());
        data.put("cameraman_id", "" + photographer.getId());
        // The server always receives "average_desc"; the pullMode field only decides how the
        // response is merged.
        data.put("sort_type", "average_desc");
        data.put("platform", "android");
        data.put("page_index", index + "");

        FormRequest request = new FormRequest(data, url, listener, errorListener);
        // The tag is what the cancelAll(this) call above matches on.
        request.setTag(this);

        requestQueue.add(request);

    }

    /**
     * All items are parsed into temps before works is touched, so a bad entry that throws leaves
     * works and pageIndex unchanged.
     */
    final void parseWorks(String response) {
        try {
            JSONObject json = new JSONObject(response);

            String statusCode = json.getString("statusCode");
            String statusMsg = json.getString("statusMsg");

            if (TextUtils.equals(statusCode, "200")) {
                JSONArray array = json.getJSONArray("data");
                List<WorksLibraryBean> temps = new ArrayList<WorksLibraryBean>();

                for (int i = 0; i < array.length(); i++) {

                    JSONObject obj = array.getJSONObject(i);
                    WorksLibraryBean library = new WorksLibraryBean();
                    library.setId(obj.getLong("id"));
                    library.setMiniature_url(obj.getString("miniature_url"));
                    library.setOrigin_url(obj.getString("origin_url"));
                    library.setCameral_man_id(obj.getLong("cameraman_id"));

                    temps.add(library);
                }

                if (pullMode.equals("down")) {
                    works.clear();
                    pageIndex = 0;
                } else {
                    // An empty page leaves pageIndex as it is, so the next load-more asks for the
                    // same page again.
                    if (temps.size() > 0) {
                        pageIndex++;
                    }
                }

                works.addAll(temps);

                worksAdapter.notifyDataSetChanged();

            } else {
                showMessage(statusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The full-size URL list is rebuilt from works on each tap, and the tapped position is
        // passed as the starting index into it.
        ArrayList<String> datas = new ArrayList<String>();
        for (WorksLibraryBean w : works) {
            datas.add(w.getOrigin_url());
        }

        Intent in = new Intent(getActivity(), LookPictureActivity.class);
        in.putExtra("select_key", position);
        in.putExtra("data", datas);
        in.putExtra("title", "作品欣赏");
        startActivity(in);
    }

    /**
     * pullMode is set before the request because parseWorks reads it only when the response
     * arrives.
     */
    public void refresh(String mode) {
        this.pullMode = mode;
        if (pullMode.equals("down")) {
            requestWorks(responseListener, 0);
        } else {
            // A load-more asks for the page after the last merged one; pageIndex itself changes
            // only in parseWorks.
            requestWorks(moreResponseListener, pageIndex + 1);
        }
    }

}
