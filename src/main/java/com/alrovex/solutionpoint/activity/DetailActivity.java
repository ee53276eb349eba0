/*
 * Shows one listing taken from the intent, with no network call. The listing's image addresses
 * feed a SliderPagerAdapter wrapped in InfinitePagerAdapter, and each text field gets a fixed
 * label prefix through setText.
 */
package com.alrovex.solutionpoint.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alrovex.solutionpoint.Adapter.InfinitePagerAdapter;
import com.alrovex.solutionpoint.Adapter.SliderPagerAdapter;
import com.alrovex.solutionpoint.Model.Details;
import com.alrovex.solutionpoint.R;

/**
 * Shows the listing passed in the "obj" extra: its images in a repeating pager and its fields as
 * text.
 */
public class DetailActivity extends AppCompatActivity {
    public Details details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The extra must hold a serialized Details; any other type fails the cast.
        details = (Details) getIntent().getSerializableExtra("obj");

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new InfinitePagerAdapter(new SliderPagerAdapter(this, details.DetailsImages)));
        ((TextView) findViewById(R.id.tv_title)).setText(details.getTitle());
        setText(R.id.tvOwner, "Owner: ", details.getNameOfOwner());
        setText(R.id.tvMobile, "Mobile: ", details.getMobileNo());
        setText(R.id.tvEmail, "Email: ", details.getEmailId());
        setText(R.id.tvCity, "City: ", details.getCityName());
        setText(R.id.tvAbout, "About us: ", details.getAboutUs());
        setText(R.id.tvContact, "Contact: ", details.getContactUs());

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this screen, returning to whatever started it.
                finish();
            }
        });
    }

    /**
     * Joins label and value by string concatenation, e.g. "City: " plus the city name, and sets
     * the result on the TextView with the given id.
     */
    private void setText(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + value);
    }
}
