/*
 * Lists the subcategories of one category in a two-column grid. The category id and screen title
 * arrive as the Intent extras "id" and "title". getData posts the id as CatID to
 * Services.SUB_CATEGORY_LIST through NetworkCall, and the multiPartRequest callback parses the
 * JSON reply into SubCategory objects. It then either fills the grid through setData or shows the
 * empty-state layout. Before loading, getLocation fills the shared App.Latitude and App.Longitude
 * if no earlier screen has set them.
 */
package com.alrovex.solutionpoint.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrovex.solutionpoint.Adapter.SubCategoryListAdapter;
import com.alrovex.solutionpoint.App;
import com.alrovex.solutionpoint.Model.SubCategory;
import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.utils.GPSTracker;
import com.alrovex.solutionpoint.utils.Utils;
import com.alrovex.solutionpoint.ws.JsonParserUniversal;
import com.alrovex.solutionpoint.ws.NetworkCall;
import com.alrovex.solutionpoint.ws.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubCategoryActivity extends AppCompatActivity {
    public SubCategoryActivity instance;
    public FrameLayout frm_list;
    public RecyclerView rvList;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressbar;
    public TextView tv_message, tv_title;
    public ImageView img_empty;
    public LinearLayout lin_empty;
    public JsonParserUniversal jParser;
    private ImageView ivBack;
    /**
     * The empty defaults are overwritten by the Intent extras in onCreate, and getStringExtra
     * gives null when an extra is absent.
     */
    public String id="", name="";
    public SubCategory catObj;
    /**
     * Reused across replies and cleared before each successful parse, so a repeated reply does not
     * duplicate rows.
     */
    public ArrayList<SubCategory> subCategoriesList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        instance = this;
        jParser = new JsonParserUniversal();
        // The title is read before initView because initView writes it into tv_title.
        name = getIntent().getStringExtra("title");
        initView();
        id = getIntent().getStringExtra("id");
        // An empty App.Latitude means no screen has stored coordinates yet, so they are read here.
        // The sub-category request below sends only CatID, so it runs either way.
        if (App.Latitude.equalsIgnoreCase("")){
            getLocation(instance);
        }
        getData();

    }


    /**
     * Sends CatID=id; the reply reaches multiPartRequest, which matches it by the
     * SUB_CATEGORY_LIST method name.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("CatID", id);
        new NetworkCall(instance, Services.SUB_CATEGORY_LIST, map, false, multiPartRequest);
    }
    /**
     * Single callback for network replies, which ignores any other method name. The expected reply
     * shape is {"status": true, "data": {"SubCategories": [ ... ]}}.
     */
    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String methodName, String result) {
            try {
                if (methodName.equalsIgnoreCase(Services.SUB_CATEGORY_LIST)) {
                    JSONObject response = new JSONObject(result);
                    // A false status shows the empty-state layout, the same as a reply with zero
                    // subcategories.
                    if (response.getBoolean("status")) {
                        subCategoriesList.clear();
                        JSONArray sArray = response.getJSONObject("data").getJSONArray("SubCategories");
                        for (int i = 0; i < sArray.length(); i++) {
                            // JsonParserUniversal fills a fresh SubCategory from each array
                            // element. The cast is needed because parseJson's return is not typed
                            // as SubCategory.
                            SubCategory subCategory = (SubCategory) jParser.parseJson(sArray.getJSONObject(i), new SubCategory());
                            subCategoriesList.add(subCategory);
                        }

                        // The progress bar is hidden on this branch, while the empty branches
                        // below change only frm_list and lin_empty.
                        if (subCategoriesList.size() > 0) {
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
                // Any parse failure, such as a missing "data" key or a reply that is not JSON,
                // also shows the empty-state layout.
                frm_list.setVisibility(View.GONE);
                lin_empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    };


    /**
     * Binds the views; the back arrow calls onBackPressed, which is not overridden here and so
     * finishes the activity.
     */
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


    }

    /**
     * Runs on each non-empty successful reply and builds a new adapter over subCategoriesList,
     * laid out two per row. The item view cache of 20 keeps that many off-screen rows bound, and a
     * null item animator turns off change animations.
     */
    private void setData() {
        rvList.setLayoutManager(new GridLayoutManager(instance, 2));
        SubCategoryListAdapter subCategoryListAdapter = new SubCategoryListAdapter(SubCategoryActivity.this, subCategoriesList);
        rvList.setHasFixedSize(true);
        rvList.setItemViewCacheSize(20);
        rvList.setDrawingCacheEnabled(true);
        rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rvList.setItemAnimator(null);
        rvList.setAdapter(subCategoryListAdapter);
    }

    /**
     * Follows the same steps as SplashActivity.getLocation but does not open the dashboard
     * afterwards; it only refreshes App.Latitude and App.Longitude.
     */
    public void getLocation(Context context ) {
        // create class object
        GPSTracker gps = new GPSTracker(context);

        // check if GPS enabled
        if(gps.canGetLocation){

            gps.getLocation();

            System.out.println("Lat"+gps.getLatitude()+"Lon"+gps.getLongitude());
        }else{
            // can't get location
            System.out.println("Unable");
        }


        new Geocoder(context, Locale.getDefault());

        try {
            App.Latitude = String.valueOf(gps.getLatitude());
            App.Longitude = String.valueOf(gps.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls getLocation only when both location permissions are granted under request code 1. In
     * every other case it shows a toast and leaves the loaded list as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            // Index 0 is coarse and index 1 is fine, in request order.
            boolean coarseGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean fineGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (coarseGranted && fineGranted) {
                if (requestCode == 1) {
                    getLocation(SubCategoryActivity.this);
                }
            } else {
                Utils.showToast("you have to allow Location Permission",instance);
            }
        } else {
            Utils.showToast("you have to allow Location Permission",instance);
        }
    }
}
