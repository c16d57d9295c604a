/*
 * Shows the SIM status screen in Compose, driven by four boolean MutableState flags and four text
 * fields. onCreate sets the content, shows a loading dialog, reads the SIM state into the flags,
 * sets loadingState to false, then launches a StartupCoroutine in the lifecycle scope. switchSim
 * launches a TaskCoroutine for a chosen index. onDestroy dismisses the dialog if one exists and
 * records the page leave.
 */
package com.welnorix.geniex.settings;

import app.balance.TaskCoroutine;

import app.device.telemetry.SimController;

import app.message.SimContentLambda;

import app.overlay.EventTracker;

import app.startup.StartupCoroutine;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import com.welnorix.geniex.core.BaseActivity;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import workmanager.UiUtils;

public final class SimActivity extends BaseActivity {
    public static final int $stable = 0;

    /**
     * Compose state read by the content. A write triggers recomposition, but with structural
     * equality, writing an equal value counts as no change.
     */
    public final MutableState absentState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Null until onCreate creates it, which is why onDestroy checks for null before dismissing.
     */
    public AlertDialog loadingDialog;

    public final MutableState loadingState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState unknownState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState readyState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * These are plain fields, not Compose state, so changing them alone does not cause
     * recomposition. They start empty.
     */
    public String simHint = "";
    public String simMessage = "";
    public String simSubtitle = "";
    public String simTitle = "";

    public final void switchSim(int index) {
        // The coroutine runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed. It receives the index and this activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskCoroutine(index, this, null, 7));
    }

    // SIM state: -1 unknown, 1 ready, 0 absent
    public final void refreshSimState() {
        int simState = SimController.INSTANCE.getSimState();
        // At most one of the three flags becomes true. Any other value, for example 5, leaves all
        // three false.
        this.unknownState.setValue(Boolean.valueOf(simState == -1));
        this.readyState.setValue(Boolean.valueOf(simState == 1));
        this.absentState.setValue(Boolean.valueOf(simState == 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-2117717388, true, new SimContentLambda(this, 0)));
        // The dialog is kept in a field so that onDestroy can dismiss it.
        this.loadingDialog = UiUtils.createLoadingDialog(this, null, 14);
        this.loadingDialog.show();
        refreshSimState();
        this.loadingState.setValue(Boolean.FALSE);
        // Launched after the first state read, so the flags already hold initial values when the
        // coroutine begins.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartupCoroutine(this, null, 16));
        EventTracker.INSTANCE.trackPageShow("sim");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AlertDialog d2 = this.loadingDialog;
        // The null check covers a destroy that happens before onCreate assigned the dialog.
        if (d2 != null) {
            d2.dismiss();
        }
        EventTracker.INSTANCE.trackPageLeave("sim");
    }
}
