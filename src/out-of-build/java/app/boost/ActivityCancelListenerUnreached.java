package app.boost;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.welnorix.geniex.PermitActivity;
import com.welnorix.velmevia.pay.QrCodeActivity;
import com.welnorix.tools.boost.BoostMainActivity;

/**
 * Dialog cancel handler. kind fixes the activity's type, so a mismatched activity throws
 * ClassCastException.
 */
public final class ActivityCancelListenerUnreached implements DialogInterface.OnCancelListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityCancelListenerUnreached(int k, AppCompatActivity a) {
        this.kind = k;
        this.activity = a;
    }

    @Override
    public final void onCancel(DialogInterface arg) {
        int k = this.kind;
        AppCompatActivity a = this.activity;
        switch (k) {
            case 0 -> {
                ((BoostMainActivity) a).getViewModel().countLiveData.h(2);
            }
            case 1 -> {
                ((PermitActivity) a).finish();
            }
            // Any kind other than 0 or 1 reloads the QR code for the activity's current orderNo.
            default -> {
                QrCodeActivity qc = (QrCodeActivity) a;
                qc.loadCode(qc.orderNo);
            }
        }
    }
}
