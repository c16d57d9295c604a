package com.welnorix.geniex.account;

import android.os.Bundle;

import com.welnorix.geniex.core.BaseActivity;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.account.ui.AccountDeletionScreen;

@SuppressWarnings("unused")
public final class AccountDeletionActivity extends BaseActivity {

    /**
     * The stability flag the Compose compiler gives the classes it compiles (0: unstable); this
     * class is Java, so it is declared here for the screen's compiled-form body, which reads it.
     */
    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android requires the super call in onCreate, and it must run before content is set.
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-490723526, true, new AccountDeletionScreen(this, 0)));
    }
}
