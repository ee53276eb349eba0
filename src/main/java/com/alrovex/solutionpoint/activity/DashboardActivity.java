/*
 * Runs the home screen. On creation it binds views, requests the category list, looks up the
 * device position if App holds none, asks for the phone-call permission, wires the navigation
 * drawer and hooks the search box to the category adapter's filter. The server reply arrives in
 * multiPartRequest, which parses categories and slider image URLs. It then either builds the
 * two-column category grid or shows the empty view, and builds the banner slider when images
 * exist. The static instance field holds the activity and is set before the request so it can
 * serve as the Context everywhere.
 */
package com.alrovex.solutionpoint.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.alrovex.solutionpoint.Adapter.InfinitePagerAdapter;
import com.alrovex.solutionpoint.Adapter.ReviewListAdapter;
import com.alrovex.solutionpoint.Adapter.SliderPagerAdapter;
import com.alrovex.solutionpoint.App;
import com.alrovex.solutionpoint.Model.Category;
import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.utils.FragmentDrawer;
import com.alrovex.solutionpoint.utils.GPSTracker;
import com.alrovex.solutionpoint.utils.PolicyManager;
import com.alrovex.solutionpoint.ws.JsonParserUniversal;
import com.alrovex.solutionpoint.ws.NetworkCall;
import com.alrovex.solutionpoint.ws.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {


    public FrameLayout frm_list;
    public RecyclerView rvList;
    public ProgressBar progressbar;
    public ImageView drawerButton, img_empty;
    /**
     * Emptied and refilled on each successful category reply; the grid adapter is built over this
     * same list.
     */
    public ArrayList<Category> categoriesList = new ArrayList<>();
    public ArrayList<String> sliderImages = new ArrayList<>();
    public RelativeLayout mainLay;
    public LinearLayout lin_empty;
    /**
     * Null until a reply with at least one category reaches setData, which is why the search
     * listener checks it.
     */
    public ReviewListAdapter categoryAdapter;
    public Category catObj;
    PagerIndicator pagerIndicator;

    public JsonParserUniversal jParser;
    public LinearLayoutManager layoutManager;
    public PolicyManager policyManager;
    public SliderPagerAdapter sliderPagerAdapter;
    /**
     * Static reference to the running activity, set first in onCreate and passed as a Context to
     * NetworkCall, the adapters and the grid layout manager.
     */
    public static DashboardActivity instance;
    public SearchView searchView;
    public TextView tv_message;
    SliderLayout sliderLayout;
    private FragmentDrawer drawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks inside
        // it.
        setContentView(R.layout.activity_dashboard);
        instance = this;
        jParser = new JsonParserUniversal();
        initView();
        getData();
        // App.Latitude acts as a value shared across the app: once getLocation has stored one,
        // later creations of this activity in the same process skip the lookup. It must not be
        // null, or equalsIgnoreCase throws.
        if (App.Latitude.equalsIgnoreCase("")) {
            getLocation(instance);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int callPhonePermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 1; the callback at the end of the class only forwards the result to
                // the superclass.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        1);
            }
        }

        // Wired once here, so the first tap on drawerButton toggles the drawer and its rows work
        // however it was opened.
        setupDrawer(drawerButton);

        searchView = findViewById(R.id.searchView);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setMaxWidth(Integer.MAX_VALUE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // The adapter exists only once categories have been loaded
                if (categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(newText);
                }
                // Returning false leaves SearchView's own handling of the text change in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        });
    }


    /**
     * Reads the position through GPSTracker and stores it in App as strings, e.g. a latitude of
     * 12.5 becomes "12.5". When canGetLocation is false it only prints a message, but the App
     * fields are still assigned from whatever the tracker reports.
     */
    public void getLocation(final Context context) {

        GPSTracker gps = new GPSTracker(context);
        if (gps.canGetLocation) {
            gps.getLocation();
            System.out.println("Lat" + gps.getLatitude() + "Lon" + gps.getLongitude());
        } else {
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

    private void getData() {
        // The reply is not returned here; it is delivered to multiPartRequest.myResponseMethod
        // together with the service name.
        new NetworkCall(instance, Services.CATEGORY_LIST, false, multiPartRequest);

    }

    /**
     * Acts only when serviceName matches CATEGORY_LIST, ignoring case. The expected body is a
     * status boolean and a data object holding a Categories array and a SliderImages array of
     * objects with an Image string.
     */
    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String serviceName, String response) {
            try {
                if (serviceName.equalsIgnoreCase(Services.CATEGORY_LIST)) {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getBoolean("status")) {
                        categoriesList.clear();
                        JSONObject jObject = jObj.getJSONObject("data");
                        JSONArray jArray = jObject.getJSONArray("Categories");
                        for (int i = 0; i < jArray.length(); i++) {
                            Category category = (Category) jParser.parseJson(jArray.getJSONObject(i), new Category());
                            categoriesList.add(category);
                        }

                        // The slider array is read before any view changes. If it is missing, the
                        // JSONException lands in the catch below and the empty view is shown even
                        // though categories were parsed.
                        JSONArray image = jObject.getJSONArray("SliderImages");
                        for (int j = 0; j < image.length(); j++) {
                            JSONObject obj = image.getJSONObject(j);
                            String img = obj.getString("Image");
                            sliderImages.add(img);
                        }
                        // Example: a reply with zero categories but three slider images hides the
                        // grid and shows the empty view, yet still builds the slider.
                        if (categoriesList.size() > 0) {
                            rvList.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.GONE);
                            lin_empty.setVisibility(View.GONE);
                            setData();
                        } else {
                            rvList.setVisibility(View.GONE);
                            progressbar.setVisibility(View.GONE);
                            lin_empty.setVisibility(View.VISIBLE);
                        }
                        if (sliderImages.size() > 0) {
                            sliderPagerAdapter = new SliderPagerAdapter(instance, sliderImages);
                            new InfinitePagerAdapter(sliderPagerAdapter);

                            setupBannerSlider(sliderImages);
                        }


                    } else {
                        rvList.setVisibility(View.GONE);
                        progressbar.setVisibility(View.GONE);
                        lin_empty.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                // Any thrown exception, such as malformed JSON or a missing key, ends like a false
                // status: grid hidden, progress bar gone, empty view shown.
                rvList.setVisibility(View.GONE);
                progressbar.setVisibility(View.GONE);
                lin_empty.setVisibility(View.VISIBLE);
                e.printStackTrace();

            }
        }
    };

    private void initView() {
        drawerButton = findViewById(R.id.drawerButton);
        sliderLayout = findViewById(R.id.banner_slider);
        pagerIndicator = findViewById(R.id.banner_slider_indicator);

        frm_list = findViewById(R.id.frm_list);
        rvList = findViewById(R.id.rvList);
        progressbar = findViewById(R.id.progressbar);
        tv_message = findViewById(R.id.tv_message);
        img_empty = findViewById(R.id.img_empty);
        mainLay = findViewById(R.id.mainLay);
        lin_empty = findViewById(R.id.lin_empty);
        drawerFragment = (FragmentDrawer) getFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

    }

    /**
     * Adds one slider page per image, scaled to fit, with the Accordion transition preset. urls
     * ends up the same size as images and is used only for the count.
     */
    private void setupBannerSlider(List<String> images) {

        List<String> urls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            urls.add(images.get(i));

            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView

                    .image(images.get(i))
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            sliderLayout.addSlider(defaultSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);


        // Only a single image reaches this branch, since the caller skips an empty list. The
        // Accordion preset is replaced by a transformer that does nothing and the indicator is
        // hidden. With two or more images, the layout's own indicator view is attached and shown.
        if (urls.size() < 2) {
            sliderLayout.setPagerTransformer(false, new BaseTransformer() {
                @Override
                protected void onTransform(View view, float position) {

                }
            });
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        } else {
            sliderLayout.setCustomIndicator(pagerIndicator);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        }
    }

    /**
     * Required by FragmentDrawer.FragmentDrawerListener; a selection does nothing in this
     * activity.
     */
    @Override
    public void onDrawerItemSelected(View view, int position) {

    }

    /**
     * Uses drawerFragment from initView; if findFragmentById found no fragment there, this call
     * throws a NullPointerException.
     */
    public void setupDrawer(ImageView imageView) {
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), imageView, mainLay);
        drawerFragment.setDrawerListener(this);
    }

    private void setData() {
        // Two columns, so e.g. seven categories fill four rows, the last holding one card.
        rvList.setLayoutManager(new GridLayoutManager(instance, 2));
        categoryAdapter = new ReviewListAdapter(this, categoriesList);
        rvList.setHasFixedSize(true);
        rvList.setItemViewCacheSize(20);
        rvList.setDrawingCacheEnabled(true);
        rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // With no item animator, filtering swaps rows without change animations.
        rvList.setItemAnimator(null);
        rvList.setAdapter(categoryAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
