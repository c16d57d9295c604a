/*
 * Cleans up after a HomeFragment dialog closes: every kind drops the fragment's connectDialog
 * reference, and kind 0 first sets showConnectingDialog to false.
 */
package app.home2;

import android.content.DialogInterface;

// Dismiss listener for the HomeFragment dialogs; the kind selects the cleanup
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final HomeFragment fragment;

    public DialogDismissListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                // onDismiss runs for any way the dialog is dismissed, so this reset does not
                // depend on which button closed it.
                homeFragment.showConnectingDialog.setValue(Boolean.FALSE);
                homeFragment.connectDialog = null;
                return;
            }
            default:
                this.fragment.connectDialog = null;
                return;
        }
    }
}
