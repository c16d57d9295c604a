/*
 * Shows the wallet phone number and holder name from intent extras and asks the user to confirm
 * binding that wallet. Confirming opens the OTP screen with the phone number and closes this one.
 * The "later" text, the title bar's back action and the system back key all go through
 * onBackPressed, so the "FROM" extra decides for each of them whether only this screen closes or
 * the whole SDK stack does.
 */
package com.galviza.gcd.sdk.ui._page;

import com.galviza.gcd.sdk.R;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cashier_desk.CashierBaseActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.galviza.gcd.sdk.ui.view.TitleBar;


import java.util.HashMap;

import com.galviza.gcd.sdk.ActivityStack;

import kotlin.jvm.internal.Intrinsics;

public final class OcBindWalletActivity extends CashierBaseActivity {
    public HashMap viewCache;

    @Override
    public void onBackPressed() {
        // When FROM is "GATE", backing out exits the whole SDK instead of only closing this
        // screen. super is never called.
        if (Intrinsics.areEqual("GATE", getIntent().getStringExtra("FROM"))) {
            ActivityStack.getInstance().finishAll();
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        ((TitleBar) findCachedView(R.id.title_bar)).setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public final void onBack() {
                OcBindWalletActivity.this.onBackPressed();
            }
        });
        showWalletInfo();
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_oc_bind_wallet;
    }

    /**
     * Nothing is loaded; all content comes from intent extras in showWalletInfo.
     */
    @Override
    public void initData() {
    }

    public final void initListeners() {
        ((Button) findCachedView(R.id.confirm_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                Intent intent = new Intent(OcBindWalletActivity.this, OcBindWalletOtpActivity.class);
                // The number is read under "wallet_bind_phone_num" and passed on under the
                // different key "bind_phone_num".
                intent.putExtra("bind_phone_num",
                        OcBindWalletActivity.this.getIntent().getStringExtra("wallet_bind_phone_num"));
                OcBindWalletActivity.this.startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack, so backing
                // out of the OTP screen does not return here.
                OcBindWalletActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) findCachedView(R.id.later_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // "Later" uses the same path as back, so from "GATE" it ends every activity in the
                // stack.
                OcBindWalletActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void showWalletInfo() {
        TextView wallet_phone_num_tv = (TextView) findCachedView(R.id.wallet_phone_num_tv);
        Intrinsics.checkNotNullExpressionValue(wallet_phone_num_tv, "wallet_phone_num_tv");
        // A missing extra makes getStringExtra return null, and the text view is left empty.
        wallet_phone_num_tv.setText(getIntent().getStringExtra("wallet_bind_phone_num"));
        TextView open_name_tv = (TextView) findCachedView(R.id.open_name_tv);
        Intrinsics.checkNotNullExpressionValue(open_name_tv, "open_name_tv");
        open_name_tv.setText(getIntent().getStringExtra("wallet_bind_name"));
    }

    /**
     * Same per-id cache as in the result screen: a view that is not found is looked up again on
     * each call, since a stored null reads as no entry.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
