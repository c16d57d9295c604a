package com.welnorix.geniex.settings;

import android.os.Bundle;

import app.message.EmptyScreenLambda;

import com.welnorix.geniex.core.BaseActivity;

import u1.d_2;

/**
 * Only sets the screen content. Unlike its sibling pages, it tracks no show or leave events.
 */
public final class EmptyActivity extends BaseActivity {
    public static final int $stable = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k.d_2.a(this, new d_2(new EmptyScreenLambda(this, 0), true, 1880771380));
    }
}
