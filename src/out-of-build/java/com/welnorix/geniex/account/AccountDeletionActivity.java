package com.welnorix.geniex.account;

import android.os.Bundle;

import com.welnorix.geniex.core.BaseActivity;

import u1.d_2;

import app.account.ui.AccountDeletionScreen;

@SuppressWarnings("unused")
public final class AccountDeletionActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android requires the super call in onCreate, and it must run before content is set.
        super.onCreate(savedInstanceState);
        k.d_2.a(this, new d_2(new AccountDeletionScreen(this, 0), true, -490723526));
    }
}
