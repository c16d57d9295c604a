/*
 * One dismiss listener type shared by several owners. The mode decides how target is cast and
 * which of its handlers receives the dismissal. Modes 0 to 4 each have a branch, and every other
 * value uses the default.
 */
package app.guide;

import android.app.Activity;
import android.content.DialogInterface;

import com.galviza.gcd.sdk.ui._page.v2.LoginCheckOtpPage;
import com.welnorix.balance.UnfreezeBalActivity;
import com.welnorix.velmevia.dialog.BasePopupDialog;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {

    public final int mode;
    /**
     * Its runtime type has to match the mode, or the cast in onDismiss throws ClassCastException.
     */
    public final Object target;

    public DismissDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            // Tells the SimSelectDialog its dialog is no longer shown by passing false to
            // setShowDialog.
            case 0: {
                ((SimSelectDialog) target).setShowDialog.invoke(Boolean.FALSE);
                return;
            }
            case 1: {
                ((pp.c_2) target).invoke(Boolean.FALSE);
                return;
            }
            case 2: {
                BasePopupDialog.handleDismiss((BasePopupDialog) target, dialog);
                return;
            }
            case 3: {
                LoginCheckOtpPage.UiHelper.onResultDismiss((LoginCheckOtpPage) target, dialog);
                return;
            }
            // Ends the UnfreezeBalActivity once its dialog has gone.
            case 4: {
                Activity activity = (UnfreezeBalActivity) target;
                int defaultValue = UnfreezeBalActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            default: {
                ((pp.a_2) target).invoke();
                return;
            }
        }
    }
}
