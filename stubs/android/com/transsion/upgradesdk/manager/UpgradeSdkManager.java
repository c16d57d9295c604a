// Stand-in for the OS upgrade SDK's manager (no public artifact). The upgrade service cannot be
// reached here, so a check reports that no new version is out; the dialog is a plain alert.
package com.transsion.upgradesdk.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.transsion.upgradesdk.bean.UpgradeInfo;

public class UpgradeSdkManager {
    private static final UpgradeSdkManager INSTANCE = new UpgradeSdkManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    /** What the upgrade dialog is shown for. */
    public static class DialogParams {
        public final Activity activity;
        /** True when the user asked for the check; the dialog can then be closed without upgrading. */
        public final boolean manualCheck;
        public final UpgradeDialogCallback callback;

        public DialogParams(Activity activity, boolean manualCheck, UpgradeDialogCallback callback) {
            this.activity = activity;
            this.manualCheck = manualCheck;
            this.callback = callback;
        }
    }

    public static UpgradeSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, boolean debug) {
        this.context = context.getApplicationContext();
    }

    /** Checks for a new version; the callback hears on the main thread. */
    public void checkUpgradeTask(UpgradeInfoCallback callback) {
        if (context == null) {
            main.post(() -> callback.onRequestFail("NOT_INIT"));
            return;
        }
        main.post(() -> callback.onRequestSuccess(new UpgradeInfo(false, false, false, null)));
    }

    /** Shows the upgrade dialog. */
    public void showUpgradeDialog(DialogParams params) {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.activity)
                .setTitle("New version")
                .setPositiveButton("Upgrade", (dialog, which) -> params.callback.onDialogClick(which))
                .setCancelable(params.manualCheck);
        if (params.manualCheck) {
            builder.setNegativeButton("Later", (dialog, which) -> params.callback.onDialogClick(which));
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> params.callback.onDialogShow());
        dialog.setOnDismissListener(d -> params.callback.onDialogDismiss());
        dialog.show();
    }
}
