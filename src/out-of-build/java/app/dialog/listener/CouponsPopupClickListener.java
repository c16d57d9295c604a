/*
 * Dispatches clicks for two buttons of CollectedCouponsPopupDialog. Kind 0 goes to
 * onMyVouchersClicked with the dialog and the clicked view.
 */
package app.dialog.listener;

import android.view.View;

import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog;

public final class CouponsPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final CollectedCouponsPopupDialog dialog;

    public CouponsPopupClickListener(CollectedCouponsPopupDialog collectedCouponsPopupDialog, int kind) {
        this.kind = kind;
        this.dialog = collectedCouponsPopupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CollectedCouponsPopupDialog.onMyVouchersClicked(this.dialog, view);
                return;
            // Any kind other than 0 is treated as the close button.
            default:
                CollectedCouponsPopupDialog.onCloseClicked(this.dialog, view);
                return;
        }
    }
}
