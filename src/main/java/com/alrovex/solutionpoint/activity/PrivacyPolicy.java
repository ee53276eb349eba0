/*
 * Reuses TermsActivity's screen logic over a different layout.
 */
package com.alrovex.solutionpoint.activity;

import com.alrovex.solutionpoint.R;

/**
 * Static privacy policy screen: TermsActivity's behaviour (the back arrow closes it) over the
 * privacy policy's layout, which holds the same llToolbar and ivBack.
 */
public class PrivacyPolicy extends TermsActivity {

    /**
     * Ignores the requested layout id, so the inherited setup always inflates the privacy layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_privacy_policy);
    }
}
