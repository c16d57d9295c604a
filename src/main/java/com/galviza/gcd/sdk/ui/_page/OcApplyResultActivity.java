/*
 * Shows the outcome of a card application that arrives as JSON in the intent, switching among
 * pending, success and failed layouts by its apply status, and fills a RecyclerView with items
 * fetched by a config query. initView reads the entry point and result from the intent, wires the
 * list, draws the current status and then attaches click listeners, while initData sends the query
 * with a callback built from this activity. While the status is pending, a lazily created poll
 * runnable is posted to a main-thread handler with a delay of pollInterval. It is removed on pause
 * and whenever success or failure is shown, and for some entry points a countdown runnable is
 * posted one second after the result appears. Every exit path sends a local broadcast before
 * finishing, and enterPoint decides which broadcast goes out, which labels appear and whether a
 * countdown starts.
 */
package com.galviza.gcd.sdk.ui._page;

import com.galviza.gcd.sdk.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cashier_desk.CashierBaseActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.galviza.gcd.sdk.http.req.OcEducateReq;
import com.galviza.gcd.sdk.http.resp.OcApplyResultData;
import com.galviza.gcd.sdk.http.resp.OcEducateData;
import com.galviza.gcd.sdk.http.resp.OcEducateResp;

import com.google.gson.Gson;


import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import s6.OcEducateAdapter;
import com.yanzhenjie.nohttp.rest.Request;
import s6.OcEducateCallback;
import com.yanzhenjie.nohttp.able.Cancelable;
import s6.OcApplyCountdownRunnable;
import s6.OcApplyPollRunnable;
import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.util.BarUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OcApplyResultActivity extends CashierBaseActivity {
    /**
     * Lazily created map from view id to the View found for it; only findCachedView reads or
     * writes it.
     */
    public HashMap viewCache;

    /**
     * Parsed from the "oc_apply_result" extra in initView and left null when that extra is missing
     * or empty; every status check here then reads the status as 0, the pending case.
     */
    public OcApplyResultData applyResult;

    /**
     * Only read in showPending, where a value of 10 or more swaps the normal pending text for the
     * long one; nothing in this class changes it.
     */
    public int pollCount;

    /**
     * Number inserted into the close countdown texts on the success and failed screens; this class
     * only reads it.
     */
    public int countdown = 5;

    public final ArrayList<OcEducateData> educateList = new ArrayList<>();

    /**
     * The adapter is built with this same list instance, so the adapter and the field refer to one
     * list.
     */
    public final OcEducateAdapter educateAdapter = new OcEducateAdapter(this, this.educateList);

    /**
     * Delay in milliseconds before the poll runnable runs after each post, so 5000 gives five
     * seconds.
     */
    public final long pollInterval = 5000;

    /**
     * Defaults to "GENIEX_NORMAL" and is replaced in initView by the "oc_apply_enter_point" extra
     * when present. It picks the top-right button's visibility, the broadcast sent by the coupon
     * button, the back-button label and whether a countdown starts.
     */
    public String enterPoint = "GENIEX_NORMAL";

    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch views.
     */
    public final Handler pollHandler = new Handler(Looper.getMainLooper());

    /**
     * The runnable is built on first access and reused afterwards, so each removeCallbacks call
     * receives the same instance that postDelayed was given.
     */
    public final Lazy pollRunnableLazy = LazyKt.lazy(new PollRunnableProvider());
    public final Handler countdownHandler = new Handler(Looper.getMainLooper());
    /**
     * Same lazy pattern as the poll runnable: one instance for both posting in showSuccess or
     * showFailed and removal in onDestroy.
     */
    public final Lazy countdownRunnableLazy = LazyKt.lazy(new CountdownRunnableProvider());

    /**
     * Zero-argument Kotlin function that the lazy holder calls to build the poll runnable around
     * this activity.
     */
    public final class PollRunnableProvider extends Lambda implements Function0 {
        public PollRunnableProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new OcApplyPollRunnable(OcApplyResultActivity.this);
        }
    }

    /**
     * Zero-argument Kotlin function that the lazy holder calls to build the countdown runnable
     * around this activity.
     */
    public final class CountdownRunnableProvider extends Lambda implements Function0 {
        public CountdownRunnableProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new OcApplyCountdownRunnable(OcApplyResultActivity.this);
        }
    }

    /**
     * Static entry point that re-runs showApplyResult, which redraws the screen for the current
     * applyResult and starts or stops polling to match.
     */
    public static final void refreshApplyResult(OcApplyResultActivity activity) {
        activity.showApplyResult();
    }

    /**
     * Sends the action as a local broadcast within this process before finishing, so the broadcast
     * goes out even though the activity is closing.
     */
    public static final void finishWithBroadcast(OcApplyResultActivity activity, String action) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(action));
        activity.finish();
    }

    /**
     * Hands the request and its Cancelable to the base class's addCancelable, keyed by the
     * request.
     */
    public static final void putListener(OcApplyResultActivity activity, Request<?> key, Cancelable info) {
        activity.addCancelable(key, info);
    }

    /**
     * The checkNotNull calls throw if getWindow or getDecorView return null. The same window flag
     * is added and then cleared, after which the decor view's system UI visibility and another
     * flag are set and the status bar color is set to 0.
     */
    @Override
    public void setupStatusBar() {
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.addFlags(67108864);
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        window2.clearFlags(67108864);
        Window window3 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window3, "window");
        View decorView = window3.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        decorView.setSystemUiVisibility(1280);
        window3.addFlags(Integer.MIN_VALUE);
        window3.setStatusBarColor(0);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the "oc_active_finish" broadcast goes out and the
        // activity finishes itself.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("oc_active_finish"));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only countdown callbacks are removed here, because poll callbacks are already
            // removed in onPause, which runs before onDestroy.
            this.countdownHandler.removeCallbacks(getCountdownRunnable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops polling while the screen is not in the foreground; onResume posts it again if
            // the status is still pending.
            this.pollHandler.removeCallbacks(getPollRunnable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        int intValue;
        super.onResume();
        // A null result or a null status counts as 0, so polling restarts after a pause until a
        // non-zero status is set.
        OcApplyResultData ocApplyResultData = this.applyResult;
        if (ocApplyResultData != null) {
            Integer applyStatus = ocApplyResultData.getApplyStatus();
            if (applyStatus != null) {
                intValue = applyStatus.intValue();
            } else {
                intValue = 0;
            }
        } else {
            intValue = 0;
        }
        if (intValue == 0) {
            this.pollHandler.postDelayed(getPollRunnable(), this.pollInterval);
        }
    }

    @Override
    public void initView() {
        setupStatusBar();
        BarUtils.setStatusBarLightMode(this, true);
        // A missing entry-point extra falls back to "GENIEX_NORMAL", so enterPoint is never null.
        String stringExtra = getIntent().getStringExtra("oc_apply_enter_point");
        if (stringExtra == null) {
            stringExtra = "GENIEX_NORMAL";
        }
        this.enterPoint = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("oc_apply_result");
        // TextUtils.isEmpty is true for both null and "", so Gson only runs on non-empty JSON.
        // Malformed JSON would throw out of initView.
        if (!TextUtils.isEmpty(stringExtra2)) {
            this.applyResult = new Gson().fromJson(stringExtra2, OcApplyResultData.class);
        }
        int educateRvId = R.id.educate_rv;
        RecyclerView educate_rv = (RecyclerView) findCachedView(educateRvId);
        Intrinsics.checkNotNullExpressionValue(educate_rv, "educate_rv");
        // Orientation 1 with reverse false gives a vertical, top-to-bottom list.
        educate_rv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        RecyclerView educate_rv2 = (RecyclerView) findCachedView(educateRvId);
        Intrinsics.checkNotNullExpressionValue(educate_rv2, "educate_rv");
        educate_rv2.setAdapter(this.educateAdapter);
        OcApplyResultData ocApplyResultData = this.applyResult;
        if (ocApplyResultData != null) {
            Integer applyStatus = ocApplyResultData.getApplyStatus();
            if (applyStatus != null) {
                applyStatus.intValue();
            }
        }
        // The status screen is drawn before listeners are attached; for a pending result this also
        // makes the first poll post.
        showApplyResult();
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_oc_apply_result;
    }

    /**
     * The request body is the JSON of a request object built with "OK_CARD_PENDING_GENIEX"; the
     * response is parsed as OcEducateResp and handled by OcEducateCallback, which is given this
     * activity.
     */
    @Override
    public void initData() {
        com.galviza.gcd.sdk.http.req.OcEducateData ocEducateData = new com.galviza.gcd.sdk.http.req.OcEducateData("OK_CARD_PENDING_GENIEX");
        Api.POST("/api/v1/okCard/geniex/query/pendingConfig", new OcEducateReq(new Gson().toJson(ocEducateData)), new OcEducateCallback(this), OcEducateResp.class);
    }

    /**
     * The back image, the top-right text and the failed screen's back button all send
     * "oc_active_finish" and finish; only the coupon button picks its broadcast by entry point.
     */
    public final void initListeners() {
        ((ImageView) findCachedView(R.id.top_back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                OcApplyResultActivity.finishWithBroadcast(OcApplyResultActivity.this, "oc_active_finish");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) findCachedView(R.id.top_right_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                OcApplyResultActivity.finishWithBroadcast(OcApplyResultActivity.this, "oc_active_finish");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((Button) findCachedView(R.id.apply_back_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                OcApplyResultActivity.finishWithBroadcast(OcApplyResultActivity.this, "oc_active_finish");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((Button) findCachedView(R.id.use_coupon_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                OcApplyResultActivity activity;
                String action;
                // From the "GENIEX_NORMAL" entry the coupon button sends "oc_close_sdk"; from any
                // other entry point it sends "oc_active_finish".
                if (Intrinsics.areEqual(OcApplyResultActivity.this.enterPoint, "GENIEX_NORMAL")) {
                    activity = OcApplyResultActivity.this;
                    action = "oc_close_sdk";
                } else {
                    activity = OcApplyResultActivity.this;
                    action = "oc_active_finish";
                }
                OcApplyResultActivity.finishWithBroadcast(activity, action);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final Runnable getPollRunnable() {
        return (Runnable) this.pollRunnableLazy.getValue();
    }

    public final Runnable getCountdownRunnable() {
        return (Runnable) this.countdownRunnableLazy.getValue();
    }

    // Apply status: 0 is pending, 1 is success, anything else is a failure.
    public final void showApplyResult() {
        // Either a null result or a null status falls back to 0, so a screen opened without a
        // result shows the pending layout and starts polling.
        OcApplyResultData ocApplyResultData = this.applyResult;
        Integer applyStatus;
        int intValue;
        if (ocApplyResultData != null && (applyStatus = ocApplyResultData.getApplyStatus()) != null) {
            intValue = applyStatus.intValue();
        } else {
            intValue = 0;
        }
        if (intValue == 0) {
            showPending();
        } else if (intValue != 1) {
            showFailed();
        } else {
            showSuccess();
        }
    }

    public final void showPending() {
        // Each call posts the poll runnable once more, with no removal first.
        this.pollHandler.postDelayed(getPollRunnable(), this.pollInterval);
        TextView top_right_tv = (TextView) findCachedView(R.id.top_right_tv);
        Intrinsics.checkNotNullExpressionValue(top_right_tv, "top_right_tv");
        top_right_tv.setVisibility(View.GONE);
        ((LinearLayout) findCachedView(R.id.top_bar_ll)).setBackgroundColor(0);
        // The failed layout and the scroll view are null-checked before use, while the other views
        // here go through checkNotNull and throw if absent.
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.apply_failed_ll);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        NestedScrollView nestedScrollView = (NestedScrollView) findCachedView(R.id.apply_result_sv);
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.apply_success_ll);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "apply_success_ll");
        linearLayout2.setVisibility(View.GONE);
        LinearLayout apply_pending_ll = (LinearLayout) findCachedView(R.id.apply_pending_ll);
        Intrinsics.checkNotNullExpressionValue(apply_pending_ll, "apply_pending_ll");
        apply_pending_ll.setVisibility(View.VISIBLE);
        ImageView apply_result_bg_img = (ImageView) findCachedView(R.id.apply_result_bg_img);
        Intrinsics.checkNotNullExpressionValue(apply_result_bg_img, "apply_result_bg_img");
        apply_result_bg_img.setVisibility(View.VISIBLE);
        // For example, with pollCount at 10 the long pending text is set and the method returns;
        // at 9 the normal text is used.
        if (this.pollCount >= 10) {
            TextView pending_content_tv = (TextView) findCachedView(R.id.pending_content_tv);
            Intrinsics.checkNotNullExpressionValue(pending_content_tv, "pending_content_tv");
            pending_content_tv.setText(getString(R.string.pending_content_long));
            return;
        }
        TextView pending_content_tv2 = (TextView) findCachedView(R.id.pending_content_tv);
        Intrinsics.checkNotNullExpressionValue(pending_content_tv2, "pending_content_tv");
        pending_content_tv2.setText(getString(R.string.pending_content));
    }

    public final void showSuccess() {
        long creditQuota;
        DecimalFormat decimalFormat;
        // Polling stops as soon as a success is shown.
        this.pollHandler.removeCallbacks(getPollRunnable());
        // The top-right close text shows only for the "GENIEX_NORMAL" entry point.
        if (Intrinsics.areEqual(this.enterPoint, "GENIEX_NORMAL")) {
            TextView top_right_tv = (TextView) findCachedView(R.id.top_right_tv);
            Intrinsics.checkNotNullExpressionValue(top_right_tv, "top_right_tv");
            top_right_tv.setVisibility(View.VISIBLE);
        } else {
            TextView top_right_tv2 = (TextView) findCachedView(R.id.top_right_tv);
            Intrinsics.checkNotNullExpressionValue(top_right_tv2, "top_right_tv");
            top_right_tv2.setVisibility(View.GONE);
        }
        ((LinearLayout) findCachedView(R.id.top_bar_ll)).setBackgroundColor(0);
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.apply_failed_ll);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        NestedScrollView nestedScrollView = (NestedScrollView) findCachedView(R.id.apply_result_sv);
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.apply_success_ll);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "apply_success_ll");
        linearLayout2.setVisibility(View.VISIBLE);
        LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.apply_pending_ll);
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "apply_pending_ll");
        linearLayout3.setVisibility(View.GONE);
        ImageView apply_result_bg_img = (ImageView) findCachedView(R.id.apply_result_bg_img);
        Intrinsics.checkNotNullExpressionValue(apply_result_bg_img, "apply_result_bg_img");
        apply_result_bg_img.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findCachedView(R.id.apply_credit_amount_tv);
        Intrinsics.checkNotNullExpressionValue(textView, "apply_credit_amount_tv");
        // Stays "0.00" when the result or its quota is null or the quota is 0, so the label reads
        // "₦0.00".
        String str = "0.00";
        OcApplyResultData ocApplyResultData = this.applyResult;
        Long quota;
        if (ocApplyResultData != null && (quota = ocApplyResultData.getCreditQuota()) != null) {
            creditQuota = quota.longValue();
        } else {
            creditQuota = 0;
        }
        if (creditQuota != 0) {
            // The quota is in kobo; show it in naira with two decimals.
            double amount = creditQuota * 0.01d;
            try {
                // Rounds to two decimal places; if that throws, the unrounded product is kept.
                amount = BigDecimal.valueOf(amount).setScale(2, 4).doubleValue();
            } catch (Exception unused) {
            }
            try {
                BigDecimal value = BigDecimal.valueOf(amount);
                // Amounts under 100 in absolute value use "0.00", which keeps a leading zero that
                // the grouped pattern would drop, so 0.5 shows as "0.50" rather than ".50".
                if (Math.abs(amount) < 100.0d) {
                    decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                } else {
                    decimalFormat = new DecimalFormat(",###,###.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                }
                Intrinsics.checkNotNullExpressionValue(value, "valueNow");
                str = decimalFormat.format(value);
                Intrinsics.checkNotNullExpressionValue(str, "format.format(valueNow)");
            } catch (Exception e) {
                Log.e("TranslateUtil", "getAmountStringWithThousandCharacter: ", e);
                // When formatting fails, the label becomes just "₦".
                str = "";
            }
        }
        textView.setText("₦" + str);
        // Only the "GENIEX_PAY_PREVIEW" and "GENIEX_ACTIVITY" entry points show the installment
        // text and close tips, relabel the coupon button and start the countdown.
        if (Intrinsics.areEqual(this.enterPoint, "GENIEX_PAY_PREVIEW") || Intrinsics.areEqual(this.enterPoint, "GENIEX_ACTIVITY")) {
            TextView installment_content_tv = (TextView) findCachedView(R.id.installment_content_tv);
            Intrinsics.checkNotNullExpressionValue(installment_content_tv, "installment_content_tv");
            installment_content_tv.setVisibility(View.VISIBLE);
            LinearLayout linearLayout4 = (LinearLayout) findCachedView(R.id.close_tips_tv);
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "close_tips_tv");
            linearLayout4.setVisibility(View.VISIBLE);
            Button button = (Button) findCachedView(R.id.use_coupon_bt);
            Intrinsics.checkNotNullExpressionValue(button, "use_coupon_bt");
            button.setText(getString(R.string.use_now));
            TextView textView2 = (TextView) findCachedView(R.id.counter_tv);
            Intrinsics.checkNotNullExpressionValue(textView2, "counter_tv");
            textView2.setText(getString(R.string.close_countdown, Integer.valueOf(this.countdown)));
            // The first countdown tick runs one second after the success screen is drawn.
            this.countdownHandler.postDelayed(getCountdownRunnable(), 1000L);
        }
    }

    public final void showFailed() {
        // Polling stops as soon as a failure is shown.
        this.pollHandler.removeCallbacks(getPollRunnable());
        setStatusBarColor(-1);
        TextView top_right_tv = (TextView) findCachedView(R.id.top_right_tv);
        Intrinsics.checkNotNullExpressionValue(top_right_tv, "top_right_tv");
        top_right_tv.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.apply_failed_ll);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        NestedScrollView nestedScrollView = (NestedScrollView) findCachedView(R.id.apply_result_sv);
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.GONE);
        }
        ImageView apply_result_bg_img = (ImageView) findCachedView(R.id.apply_result_bg_img);
        Intrinsics.checkNotNullExpressionValue(apply_result_bg_img, "apply_result_bg_img");
        apply_result_bg_img.setVisibility(View.GONE);
        TextView failed_title_tv = (TextView) findCachedView(R.id.failed_title_tv);
        Intrinsics.checkNotNullExpressionValue(failed_title_tv, "failed_title_tv");
        failed_title_tv.setText(getString(R.string.apply_failed_title));
        // The back button reads "back to activity" only for the "GENIEX_ACTIVITY" entry point and
        // uses the plain back label otherwise.
        if (Intrinsics.areEqual(this.enterPoint, "GENIEX_ACTIVITY")) {
            Button button = (Button) findCachedView(R.id.apply_back_bt);
            Intrinsics.checkNotNullExpressionValue(button, "apply_back_bt");
            button.setText(getString(R.string.back_to_activity));
        } else {
            Button button2 = (Button) findCachedView(R.id.apply_back_bt);
            Intrinsics.checkNotNullExpressionValue(button2, "apply_back_bt");
            button2.setText(getString(R.string.apply_back));
        }
        TextView failed_content_tv = (TextView) findCachedView(R.id.oc_apply_failed_content_tv);
        Intrinsics.checkNotNullExpressionValue(failed_content_tv, "oc_apply_failed_content_tv");
        OcApplyResultData ocApplyResultData = this.applyResult;
        // The error text comes straight from the result; a null result passes null to setText.
        failed_content_tv.setText(ocApplyResultData != null ? ocApplyResultData.getErrorContent() : null);
        // On failure only "GENIEX_PAY_PREVIEW" shows the countdown, while success also shows it
        // for "GENIEX_ACTIVITY".
        if (Intrinsics.areEqual(this.enterPoint, "GENIEX_PAY_PREVIEW")) {
            TextView failed_counter_tv = (TextView) findCachedView(R.id.failed_counter_tv);
            Intrinsics.checkNotNullExpressionValue(failed_counter_tv, "failed_counter_tv");
            failed_counter_tv.setText(getString(R.string.close_countdown, Integer.valueOf(this.countdown)));
            LinearLayout failed_close_tips_tv = (LinearLayout) findCachedView(R.id.failed_close_tips_tv);
            Intrinsics.checkNotNullExpressionValue(failed_close_tips_tv, "failed_close_tips_tv");
            failed_close_tips_tv.setVisibility(View.VISIBLE);
            this.countdownHandler.postDelayed(getCountdownRunnable(), 1000L);
        }
    }

    /**
     * Calls findViewById once per id and caches the result. A null result is stored as well but
     * reads the same as a missing entry, so an absent view is looked up again on every call.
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
