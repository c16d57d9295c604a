package com.galviza.gcd.sdk.ui.base;

import android.app.Activity;

/**
 * Base of the SDK's styled pages: a light status bar drawn over the page, and default hooks so a
 * page overrides only what it needs.
 */
public abstract class BaseStyleActivity extends BaseActivity {

    @Override
    public void init() {
        initStatusBar();
    }

    @Override
    public void process() {
    }

    /**
     * The page itself, for code in its inner classes.
     */
    public Activity getPageActivity() {
        return this;
    }
}
