/*
 * Connects the close icon and the two dialog buttons to the dialog. The action code chosen in
 * BaseDialog.onCreate decides whether a stored listener runs before the dialog is dismissed.
 */
package app.ui.dialog2;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final BaseDialog dialog;

    public DialogClickListener(BaseDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 is the close icon and 1 is confirm. Every other code, including the 2 used for
        // cancel, runs the cancel listener. The caller's listener always runs before dismiss(), so
        // it still sees a showing dialog.
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                if (dialog.confirmListener != null) {
                    dialog.confirmListener.onClick(view);
                }
                dialog.dismiss();
                break;
            }
            default: {
                if (dialog.cancelListener != null) {
                    dialog.cancelListener.onClick(view);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
