/*
 * Handles the two RewardDialog buttons. Mode 0 runs the dialog's confirm callback, any other mode
 * runs its close callback, and both then dismiss the dialog.
 */
package app.guide;

import android.view.View;

import app.router.ActionDispatcher;

import callback.CloseCallback;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final RewardDialog dialog;

    public DialogButtonClickListener(RewardDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each callback is optional and runs before dismiss, so it sees the dialog still open; if
        // the callback throws, dismiss is not reached.
        switch (mode) {
            case 0: {
                ActionDispatcher confirm = dialog.onConfirm;
                if (confirm != null) {
                    confirm.invoke();
                }
                dialog.dismiss();
                break;
            }
            default: {
                CloseCallback close = dialog.onClose;
                if (close != null) {
                    close.invoke();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
