/*
 * A single click listener class serves two buttons of AdPopupDialog. Kind 0 forwards the dialog
 * and the clicked view to onAdClicked, and any other kind forwards them to onCloseClicked.
 */
package app.dialog.listener;

import android.view.View;

import com.welnorix.velmevia.dialog.impl.AdPopupDialog;

public final class AdPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final AdPopupDialog dialog;

    public AdPopupClickListener(AdPopupDialog adPopupDialog, int kind) {
        this.kind = kind;
        this.dialog = adPopupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdPopupDialog.onAdClicked(this.dialog, view);
                return;
            default:
                AdPopupDialog.onCloseClicked(this.dialog, view);
                return;
        }
    }
}
