/*
 * Displays the static terms layout, and its only behaviour is the toolbar back arrow, which
 * finishes the activity. initView must run before onClickListener because the listener is set on
 * the ivBack view bound there.
 */
package com.alrovex.solutionpoint.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrovex.solutionpoint.R;

public class TermsActivity extends AppCompatActivity {
    public TermsActivity instance;
    private LinearLayout llToolbar;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        instance = this;
        initView();
        onClickListener();
    }

    private void initView() {
        llToolbar = findViewById(R.id.llToolbar);
        ivBack = findViewById(R.id.ivBack);
    }

    private void onClickListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
