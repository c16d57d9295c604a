/*
 * Adapts a dialog dismiss callback in one of two modes, chosen by the constructor used. Mode 0
 * tears down an input dialog's keyboard tracking: it cancels running offset and revert animators,
 * unregisters the window layout consumer and detaches the edit text's global layout listener. It
 * then forwards to the helper's own listener and resets its dismissed flag. Mode 1 forwards to a
 * listener held weakly, so the wrapper alone does not keep it alive.
 */
package app.ui.dialog;

import android.animation.ValueAnimator;
import android.content.DialogInterface;

import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;

import com.transsion.widgetslib.widget.editext.ExtendedEditText;

import java.lang.ref.WeakReference;

import app.dialog.FlexWindowAction;
import app.dialog.WindowHangDetector;
import app.dialog.WindowKeyboardAdjuster;

public final class DismissListenerWrapper implements DialogInterface.OnDismissListener {
    /**
     * 0 when built from an InputDialogHelper and 1 when built from a listener; onDismiss casts
     * target according to it.
     */
    public final int mode;
    public final Object target;

    public DismissListenerWrapper(InputDialogHelper inputDialogHelper) {
        this.mode = 0;
        this.target = inputDialogHelper;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        switch (this.mode) {
            case 0:
                InputDialogHelper inputDialogHelper = (InputDialogHelper) this.target;
                WindowHangDetector windowHangDetector = inputDialogHelper.transitionState;
                // Animator and layout cleanup runs only when the detector asks for a hang check
                // and an adjuster exists.
                if (windowHangDetector.shouldCheckHung() && windowHangDetector.getAdjuster() != null) {
                    WindowKeyboardAdjuster windowKeyboardAdjuster = windowHangDetector.getAdjuster();
                    ValueAnimator valueAnimator = windowKeyboardAdjuster.getOffsetAnimator();
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        windowKeyboardAdjuster.getOffsetAnimator().cancel();
                    }
                    ValueAnimator valueAnimator2 = windowKeyboardAdjuster.getRevertAnimator();
                    if (valueAnimator2 != null && valueAnimator2.isRunning()) {
                        windowKeyboardAdjuster.getRevertAnimator().cancel();
                    }
                    WindowInfoTrackerCallbackAdapter consumerRegistry = (WindowInfoTrackerCallbackAdapter) windowKeyboardAdjuster.getWindowInfoTracker().getValue();
                    // Unregisters the consumer only when both the tracker adapter and the consumer
                    // exist, so a dismiss before registration skips this step.
                    if (consumerRegistry != null && windowKeyboardAdjuster.getConsumer() != null) {
                        consumerRegistry.removeWindowLayoutInfoListener(windowKeyboardAdjuster.getConsumer());
                    }
                    windowKeyboardAdjuster.withWindow(new FlexWindowAction(windowKeyboardAdjuster, 5));
                }
                // Removes the layout listener once and nulls the field, so a later dismiss does
                // not try to remove it again.
                if (inputDialogHelper.globalLayoutListener != null && inputDialogHelper.editText != null && inputDialogHelper.editText.getViewTreeObserver() != null) {
                    inputDialogHelper.editText.getViewTreeObserver().removeOnGlobalLayoutListener(inputDialogHelper.globalLayoutListener);
                    inputDialogHelper.globalLayoutListener = null;
                }
                // The caller's listener runs after the internal cleanup, so it sees the layout
                // listener already detached.
                DialogInterface.OnDismissListener onDismissListener = inputDialogHelper.dismissListener;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
                ExtendedEditText extendedEditText = inputDialogHelper.editText;
                if (extendedEditText != null) {
                    extendedEditText.a();
                }
                // Cleared on every mode-0 dismiss, whether or not a user listener was set.
                inputDialogHelper.dismissed = false;
                return;
            default:
                // The referent may already have been collected, and then the dismiss is silently
                // dropped.
                DialogInterface.OnDismissListener onDismissListener2 = (DialogInterface.OnDismissListener) ((WeakReference) this.target).get();
                if (onDismissListener2 != null) {
                    onDismissListener2.onDismiss(dialog);
                    return;
                }
                return;
        }
    }

    /**
     * Only a WeakReference is kept, so the caller must hold the listener strongly elsewhere or the
     * callback can vanish.
     */
    public DismissListenerWrapper(DialogInterface.OnDismissListener dismissListener) {
        this.mode = 1;
        this.target = new WeakReference(dismissListener);
    }
}
