/*
 * Handles the back key for a privacy dialog held through a weak reference, so the listener never
 * keeps the dialog alive. On a single back release it either consumes the key or dismisses the
 * dialog and notifies the shared config holder.
 */
package app.privacy;

import android.content.DialogInterface;
import android.view.KeyEvent;

import config.ConfigHolder;

import java.lang.ref.WeakReference;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final WeakReference dialogRef;

    public BackKeyListener(PrivacyDialogFragment dialog) {
        dialogRef = new WeakReference<>(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        final PrivacyDialogFragment target = (PrivacyDialogFragment) dialogRef.get();
        if (target == null) {
            return false;
        }
        // Only a non-repeated release gets here, so the press half of a tap or a held key never
        // dismisses twice.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && event.getRepeatCount() == 0) {
            if (!target.isDialogShown && PrivacyDialogFragment.checkScreenPinned(target)) {
                return true;
            }
            // Returning false after dismissing leaves the event unconsumed for the dialog's own
            // key handling.
            target.dismissAllowingStateLoss();
            final ConfigHolder configHolder = PrivacyDialogFragment.globalConfigHolder;
            if (configHolder != null) {
                configHolder.onDismissed();
            }
        }
        return false;
    }
}
