package concurrent;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import app.freedata.ui.RedeemScreenKt;
import app.points.RedeemFreeTimeTask;
import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Scaffold bodies the screens build with a [kind]: 27 is the free-time redeem page (RedeemScreen's
 * redeemPage), whose redeem button runs the redeem checks (RedeemFreeTimeTask, kind 4).
 */
public final class ComposeContent implements Function3 {
    public final int kind;
    public final Object target;

    public ComposeContent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object padding, Object composerArg, Object changedArg) {
        switch (kind) {
            case 27: {
                RedeemFreeTimeActivity activity = (RedeemFreeTimeActivity) target;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                RedeemScreenKt.redeemPage((PaddingValues) padding, activity.getViewModel(),
                        new RedeemFreeTimeTask(activity, 4), composer, changed & 14);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("ComposeContent kind " + kind);
        }
    }
}
