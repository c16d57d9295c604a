// Stand-in for the OS upgrade SDK's callback of its upgrade dialog (no public artifact).
package com.transsion.upgradesdk.manager;

public interface UpgradeDialogCallback {
    void onDialogShow();

    void onDialogClick(int which);

    void onDialogDismiss();
}
