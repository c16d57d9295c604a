package com.welnorix.geniex.settings;

import app.balance.TaskCoroutine;

import app.device.telemetry.SimController;

import app.message.SimContentLambda;

import app.overlay.EventTracker;

import app.startup.StartupCoroutine;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.w0_2;

import app.ui.compose.z_2;

import com.welnorix.geniex.core.BaseActivity;

import app.runtime.changes.g1;
import app.runtime.changes.r;

import u1.d_2;

import workmanager.UiUtils;

public final class SimActivity extends BaseActivity {
    public static final int $stable = 0;

    /**
     * Compose-observable flags. refreshSimState sets exactly one of absent, ready and unknown.
     */
    public final g1 absentState = r.u(Boolean.FALSE);
    public AlertDialog loadingDialog;

    public final g1 loadingState = r.u(Boolean.FALSE);

    public final g1 unknownState = r.u(Boolean.FALSE);

    public final g1 readyState = r.u(Boolean.FALSE);

    /**
     * Empty until filled elsewhere, so the UI must handle blank strings.
     */
    public String simHint = "";
    public String simMessage = "";
    public String simSubtitle = "";
    public String simTitle = "";

    /**
     * Launches the SIM switch on the lifecycle scope, so the work is cancelled when the activity
     * is destroyed.
     */
    public final void switchSim(int index) {
        z_2.z(w0_2.g(this), null, null, new TaskCoroutine(index, this, null, 7), 3);
    }

    // SIM state: -1 unknown, 1 ready, 0 absent
    public final void refreshSimState() {
        // Any value other than -1, 0 or 1 leaves all three flags false.
        int simState = SimController.INSTANCE.simState;
        this.unknownState.setValue(Boolean.valueOf(simState == -1));
        this.readyState.setValue(Boolean.valueOf(simState == 1));
        this.absentState.setValue(Boolean.valueOf(simState == 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k.d_2.a(this, new d_2(new SimContentLambda(this, 0), true, -2117717388));
        // The dialog is shown before the startup coroutine launches, so it covers the first state
        // load.
        this.loadingDialog = UiUtils.createLoadingDialog(this, null, 14);
        this.loadingDialog.show();
        // The state is read synchronously so the first frame already reflects the current SIM
        // status.
        refreshSimState();
        this.loadingState.setValue(Boolean.FALSE);
        z_2.z(w0_2.g(this), null, null, new StartupCoroutine(this, null, 16), 3);
        EventTracker.INSTANCE.trackPageShow("sim");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AlertDialog d2 = this.loadingDialog;
        // The null check covers a destroy that happens before onCreate assigned the dialog.
        // Dismissing here keeps a showing dialog from outliving the activity window.
        if (d2 != null) {
            d2.dismiss();
        }
        EventTracker.INSTANCE.trackPageLeave("sim");
    }
}
