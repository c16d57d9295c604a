/*
 * A dialog click listener that calls loadCode on the QrCodeActivity with its orderNo. Both switch
 * branches do the same thing, so neither kind nor the clicked button index changes the outcome.
 */
package app.pay;

import android.content.DialogInterface;

import com.welnorix.velmevia.pay.QrCodeActivity;

/** Reloads the QR code for the current order when a dialog button is clicked. */
public final class QrCodeRetryClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final QrCodeActivity activity;

    public QrCodeRetryClickListener(QrCodeActivity qrCodeActivity, int i) {
        this.kind = i;
        this.activity = qrCodeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                QrCodeActivity qrCodeActivity = this.activity;
                // orderNo is read when the click happens, not at construction, so the reload uses
                // whatever order the activity holds at that point.
                qrCodeActivity.loadCode(qrCodeActivity.orderNo);
                return;
            default:
                QrCodeActivity qrCodeActivity2 = this.activity;
                qrCodeActivity2.loadCode(qrCodeActivity2.orderNo);
                return;
        }
    }
}
