/*
 * Loads the listings of one sub-category and shows them in a RecyclerView. onCreate reads the
 * title, builds the views, then reads the sub-category id and sends DETAIL_LIST. The reply arrives
 * on the main thread in multiPartRequest, which parses each entry into a Details through
 * JsonParserUniversal. It then either creates the adapter or shows the empty view. The search
 * listener reaches the adapter only after that first successful load.
 */
package com.alrovex.solutionpoint.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrovex.solutionpoint.Adapter.DetailListAdapter;
import com.alrovex.solutionpoint.Model.Details;
import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.ws.JsonParserUniversal;
import com.alrovex.solutionpoint.ws.NetworkCall;
import com.alrovex.solutionpoint.ws.Services;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the listings of the sub-category passed in the "id" extra, with the "title" extra as the
 * header and a search field that filters them by city or title.
 */
public class DetailListActivity extends AppCompatActivity {
    public DetailListActivity instance;
    public FrameLayout frm_list;
    public RecyclerView rvList;
    public ProgressBar progressbar;
    public TextView tv_message, tv_title;
    public ImageView img_empty;
    public LinearLayout lin_empty;
    public SearchView searchView;
    public JsonParserUniversal jParser;
    public DetailListAdapter detailListAdapter;
    private ImageView ivBack;
    /**
     * Both start as empty text but are replaced in onCreate by the intent extras, which come back
     * null when an extra is absent.
     */
    public String id = "", name = "";
    public ArrayList<Details> detailsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        instance = this;
        jParser = new JsonParserUniversal();
        name = getIntent().getStringExtra("title");
        initView();
        id = getIntent().getStringExtra("id");
        // The request is built from id, so id must be read before getData runs.
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("SubCatID", id);
        // false means no progress dialog; the layout's own progress bar is hidden once listings
        // arrive.
        new NetworkCall(instance, Services.DETAIL_LIST, map, false, multiPartRequest);
    }

    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String methodName, String result) {
            try {
                if (methodName.equalsIgnoreCase(Services.DETAIL_LIST)) {
                    JSONObject response = new JSONObject(result);
                    if (response.getBoolean("status")) {
                        // Cleared first so that a second reply replaces the list rather than
                        // appending to it.
                        detailsList.clear();
                        // Expects a reply shaped as status plus data.Details. A missing key throws
                        // and lands in the catch, which shows the empty view.
                        JSONArray dArray = response.getJSONObject("data").getJSONArray("Details");
                        for (int i = 0; i < dArray.length(); i++) {
                            // Each entry fills a fresh Details: keys that match its public String
                            // or ArrayList fields set them, and other keys are ignored.
                            detailsList.add((Details) jParser.parseJson(dArray.getJSONObject(i), new Details()));
                        }
                        if (detailsList.size() > 0) {
                            frm_list.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.GONE);
                            lin_empty.setVisibility(View.GONE);
                            setData();
                        } else {
                            frm_list.setVisibility(View.GONE);
                            lin_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        frm_list.setVisibility(View.GONE);
                        lin_empty.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any parse failure shows the empty view instead of the list, including the empty
                // body NetworkCall delivers when the service can't be reached.
                frm_list.setVisibility(View.GONE);
                lin_empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    };

    private void initView() {
        frm_list = findViewById(R.id.frm_list);
        rvList = findViewById(R.id.rvList);
        progressbar = findViewById(R.id.progressbar);
        tv_message = findViewById(R.id.tv_message);
        img_empty = findViewById(R.id.img_empty);
        lin_empty = findViewById(R.id.lin_empty);
        ivBack = findViewById(R.id.ivBack);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(name);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only once listings have been loaded.
                if (detailListAdapter != null) {
                    detailListAdapter.getFilter().filter(newText);
                }
                // Returning false leaves the SearchView's own default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    private void setData() {
        // Called from the callback on each successful load. It builds a new adapter over
        // detailsList, and that adapter is what the search listener then filters.
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        detailListAdapter = new DetailListAdapter(instance, detailsList);
        // With no item animator, rows change in place without animation when the filter changes
        // the list.
        rvList.setItemAnimator(null);
        rvList.setAdapter(detailListAdapter);
    }
}
