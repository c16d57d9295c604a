/*
 * Calls the stored callback for any dialog button and ignores which one was pressed; kind decides
 * only whether the callback is checked for null first.
 */
package app.balance;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final pp.a_2 callback;
    public final int kind;

    public DialogClickListener(int kind, pp.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                callback.invoke();
                return;
            }
            case 1: {
                callback.invoke();
                return;
            }
            // Kinds other than 0 and 1 land here, and only this branch accepts a null callback.
            default: {
                pp.a_2 cb = callback;
                if (cb != null) {
                    cb.invoke();
                }
            }
        }
    }
}
