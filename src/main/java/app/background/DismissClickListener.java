/*
 * Closes a PointTaskDialog on click. Every kind does the same dismiss, so kind only tells
 * instances apart.
 */
package app.background;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final PointTaskDialog dialog;

    public DismissClickListener(PointTaskDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PointTaskDialog dialog = this.dialog;
        // The three branches are identical, so a new kind needs no case here unless it should act
        // differently.
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
