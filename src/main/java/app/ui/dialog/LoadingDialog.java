/*
 * Dialog whose behaviour is picked by a mode given at construction, with one Object field reused
 * for different roles. In mode 0 that field holds a loading view, which dismiss stops once and
 * then clears. In mode 1 it holds the key listener, so back presses become a synthetic back key
 * event sent to it. Mode 1 also wraps cancel and dismiss listeners before registering them. Any
 * other mode falls through to plain Dialog behaviour.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.transsion.widgetslib.view.OSLoadingView;

import app.privacy.CancelDispatcher;

public final class LoadingDialog extends Dialog {
    /**
     * An OSLoadingView in mode 0 or a DialogInterface.OnKeyListener in mode 1; the casts in each
     * method assume the matching mode.
     */
    public Object listener;
    public final int mode;

    public LoadingDialog(Context context, int themeResId, int mode) {
        super(context, themeResId);
        this.mode = mode;
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        switch (this.mode) {
            case 0:
                super.dismiss();
                // The dialog is dismissed before the view is stopped, and the field is nulled so a
                // second dismiss skips g().
                OSLoadingView oSLoadingView = (OSLoadingView) this.listener;
                if (oSLoadingView != null) {
                    oSLoadingView.g();
                    this.listener = null;
                    return;
                }
                return;
            default:
                super.dismiss();
                return;
        }
    }

    @Override // android.app.Dialog
    public void onBackPressed() {
        switch (this.mode) {
            case 1:
                DialogInterface.OnKeyListener onKeyListener = (DialogInterface.OnKeyListener) this.listener;
                // With no key listener set, a back press in mode 1 does nothing and the dialog
                // stays open.
                if (onKeyListener != null) {
                    // KeyEvent(1, 4) is ACTION_UP with KEYCODE_BACK, the same key code passed to
                    // onKey.
                    KeyEvent keyEvent = new KeyEvent(1, 4);
                    onKeyListener.onKey(this, 4, keyEvent);
                    return;
                }
                return;
            default:
                super.onBackPressed();
                return;
        }
    }

    @Override // android.app.Dialog
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        switch (this.mode) {
            case 1:
                // Registers a CancelDispatcher around the listener instead of the listener itself.
                super.setOnCancelListener(new CancelDispatcher(onCancelListener));
                return;
            default:
                super.setOnCancelListener(onCancelListener);
                return;
        }
    }

    @Override // android.app.Dialog
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        switch (this.mode) {
            case 1:
                // The wrapper holds the listener weakly, so the caller must keep its own
                // reference.
                super.setOnDismissListener(new DismissListenerWrapper(onDismissListener));
                return;
            default:
                super.setOnDismissListener(onDismissListener);
                return;
        }
    }

    @Override // android.app.Dialog
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        switch (this.mode) {
            case 1:
                super.setOnKeyListener(onKeyListener);
                // Stored so that onBackPressed can call it.
                this.listener = onKeyListener;
                return;
            default:
                super.setOnKeyListener(onKeyListener);
                return;
        }
    }
}
