/*
 * Runs one of two actions on a PointTaskDialog as a Runnable. Kind 0 sets the dialog's window
 * animations to -1, and any other kind closes the dialog through PointTaskDialog.dismissQuietly.
 */
package app.background;

import android.app.Dialog;
import android.view.Window;

public final class DialogRunnable implements Runnable {
    public final int kind;
    public final PointTaskDialog dialog;

    public DialogRunnable(PointTaskDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Dialog dialog = this.dialog;
                // Any throwable from the window call is swallowed, and a dialog without a window
                // is left as it is.
                try {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(-1);
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            default:
                PointTaskDialog.dismissQuietly(this.dialog);
                return;
        }
    }
}
