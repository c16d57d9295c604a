/*
 * Collects title, message, button texts and listeners, then turns them into a BaseDialog using the
 * type-1 layout. create() copies every field onto the dialog, shows it straight away, and then
 * narrows the window to a fraction of the screen width. The button setters resolve string
 * resources through the stored context.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welnorix.geniex.R;

import app.util3.IconDrawables;

public final class DialogBuilder {

    public final Context context;
    public String title;
    public CharSequence message;
    public String positiveText, negativeText;
    public int gravity;
    public boolean notCancelable;
    public View.OnClickListener positiveListener, negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * The returned dialog is already showing, so the caller does not call show() again.
     */
    public final BaseDialog create() {
        BaseDialog baseDialog = new BaseDialog(context, R.layout.lib_ui_layout_dialog_type_1);
        baseDialog.message = message;
        baseDialog.title = title;
        baseDialog.cancelText = negativeText;
        baseDialog.confirmText = positiveText;
        baseDialog.gravity = gravity;
        baseDialog.notCancelable = notCancelable;
        // Zero hides both icon images, because BaseDialog shows them only for values above zero.
        baseDialog.iconRes = 0;
        baseDialog.iconTitleRes = 0;
        baseDialog.cancelListener = negativeListener;
        baseDialog.confirmListener = positiveListener;
        baseDialog.context = context;
        baseDialog.positionType = 1;
        baseDialog.themeRes = R.style.ppDefaultDialogTheme;
        // The width is changed after show(), because show() triggers onCreate and the window setup
        // first.
        baseDialog.show();
        final Window dialogWindow = baseDialog.getWindow();
        final WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
        // The width is 91.6% of the screen width, truncated. For example, a 1080 px screen gives
        // 989.28, which becomes 989 px.
        dialogLayoutParams.width = (int) ((float) IconDrawables.getScreenWidth(context) * 0.916f);
        dialogWindow.setAttributes(dialogLayoutParams);
        return baseDialog;
    }

    /**
     * The resolved string is stored in title, and message keeps whatever value it had.
     */
    public final void setMessage(int resId) {
        if (context != null) {
            this.title = context.getString(resId);
        }
    }

    /**
     * When context is null, the text stays unset and the button is hidden, but the listener is
     * still stored.
     */
    public final void setPositiveButton(int resId, View.OnClickListener listener) {
        if (context != null) {
            this.positiveText = context.getString(resId);
        }
        this.positiveListener = listener;
    }

    public final void setNegativeButton(int resId, View.OnClickListener listener) {
        if (context != null) {
            this.negativeText = context.getString(resId);
        }
        this.negativeListener = listener;
    }
}
