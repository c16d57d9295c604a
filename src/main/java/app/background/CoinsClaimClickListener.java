/*
 * Handles the two buttons of the claim-coins WatchAdGuideDialog and reports each tap to
 * EventTracker under "coins_claim_ads". Kind numbering is reversed from CoinsAdsAction: here kind
 * 0 opens and any other kind closes.
 */
package app.background;

import android.view.View;

import app.overlay.EventTracker;

public final class CoinsClaimClickListener implements View.OnClickListener {
    public final int kind;
    public final WatchAdGuideDialog dialog;

    public CoinsClaimClickListener(WatchAdGuideDialog watchAdGuideDialog, int kind) {
        this.kind = kind;
        this.dialog = watchAdGuideDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WatchAdGuideDialog watchAdGuideDialog = this.dialog;
                watchAdGuideDialog.state.invoke();
                watchAdGuideDialog.dismiss();
                EventTracker.INSTANCE.trackPopClick("coins_claim_ads", "open");
                return;
            // Any kind other than 0 only closes the dialog and does not run the state callback.
            default:
                WatchAdGuideDialog watchAdGuideDialog2 = this.dialog;
                watchAdGuideDialog2.dismiss();
                EventTracker.INSTANCE.trackPopClick("coins_claim_ads", "close");
                return;
        }
    }
}
