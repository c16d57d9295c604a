/*
 * Dialog cancel listener that reacts to any cancellation by passing its captured activity to the
 * static AccountViewModel.restartToMain, whichever dialog was cancelled.
 */
package app.account2;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    /** @see AccountViewModel#restartToMain */
    public final AccountViewModel owner;

    public final Activity activity;

    public DialogCancelListener(AccountViewModel owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AccountViewModel.restartToMain(this.activity);
    }
}
