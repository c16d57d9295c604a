/*
 * Shows the About screen as Compose content. It reports a page show to EventTracker in onCreate
 * and a page leave in onDestroy, both under the page name "AboutUs".
 */
package com.welnorix.geniex.settings;

import android.os.Bundle;

import app.message.AboutScreenLambda;

import app.overlay.EventTracker;

import com.welnorix.geniex.core.BaseActivity;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class AboutActivity extends BaseActivity {
    public static final int $stable = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent composition makes this the activity's root composition. The screen lambda
        // receives this activity.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(2135089972, true, new AboutScreenLambda(this, 0)));
        EventTracker.INSTANCE.trackPageShow("AboutUs");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventTracker eventTracker = EventTracker.INSTANCE;
        // The leave event uses the same page name as the show event in onCreate, so the two pair
        // up.
        EventTracker.INSTANCE.trackPageLeave("AboutUs");
    }
}
