/*
 * Holds one of three WatchAdGuideDialog actions, picked by kind when the lambda is built. Kind 0
 * builds a scale-in animator for the dialog root, kind 1 closes the dialog, and any other kind
 * runs the dialog's state callback before closing it. Both closing paths report the tap to
 * EventTracker under "coins_ads".
 */
package app.background;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.FrameLayout;

import kotlin.Unit;
import app.overlay.EventTracker;
import databinding.DialogWatchAdGuideBinding;
import kotlin.jvm.functions.Function0;

public final class CoinsAdsAction implements Function0 {
    public final int kind;
    public final WatchAdGuideDialog dialog;

    public CoinsAdsAction(WatchAdGuideDialog watchAdGuideDialog, int kind) {
        this.kind = kind;
        this.dialog = watchAdGuideDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        WatchAdGuideDialog watchAdGuideDialog = this.dialog;
        switch (i) {
            case 0:
                AnimatorSet animatorSet = new AnimatorSet();
                DialogWatchAdGuideBinding adBinding = watchAdGuideDialog.binding;
                // Both axes go 0 to 1, overshoot to 1.2 and settle at 1 over the 300 ms set below,
                // giving a pop. A null binding leaves the animator without a target. The set is
                // returned, not started, so the caller must start it.
                ObjectAnimator duration = ObjectAnimator.ofFloat(adBinding != null ? (FrameLayout) adBinding.getRoot() : null, "scaleX", new float[]{0.0f, 1.0f, 1.2f, 1.0f});
                DialogWatchAdGuideBinding adBinding2 = watchAdGuideDialog.binding;
                ObjectAnimator duration2 = ObjectAnimator.ofFloat(adBinding2 != null ? (FrameLayout) adBinding2.getRoot() : null, "scaleY", new float[]{0.0f, 1.0f, 1.2f, 1.0f});
                animatorSet.setDuration(300L);
                animatorSet.playTogether(duration, duration2);
                return animatorSet;
            case 1:
                watchAdGuideDialog.dismiss();
                EventTracker.INSTANCE.trackPopClick("coins_ads", "close");
                return unit;
            default:
                watchAdGuideDialog.state.invoke();
                watchAdGuideDialog.dismiss();
                EventTracker.INSTANCE.trackPopClick("coins_ads", "open");
                return unit;
        }
    }
}
