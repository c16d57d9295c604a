/*
 * Activity whose onCreate only sets Compose content built from EmptyScreenLambda, with no tracking
 * or other setup.
 */
package com.welnorix.geniex.settings;

import android.os.Bundle;

import app.message.EmptyScreenLambda;

import com.welnorix.geniex.core.BaseActivity;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class EmptyActivity extends BaseActivity {
    public static final int $stable = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the base activity setup is done first. The null
        // parent makes it the root composition.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(1880771380, true, new EmptyScreenLambda(this, 0)));
    }
}
