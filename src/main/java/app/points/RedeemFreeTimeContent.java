/*
 * Builds the redeem free-time screen from four composable lambdas, picked by mode. Mode 0 wraps
 * mode 2 in AppTheme. Mode 2 lays out a Scaffold on Palette.screenBackground, with mode 3 as the
 * top bar and ComposeContent 27 as the body. Mode 3 draws a title bar with no title and no
 * actions. Mode 1 renders the activity's RedeemDialogContent. The two constructors differ only in
 * how mode is set: the one with the byte marker takes mode from its argument, and the other always
 * yields mode 1.
 */
package app.points;

import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity;
import composelambda.ComposableLambdas;
import concurrent.ComposeContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import graphics.Palette;
import material.Scaffolds;
import androidx.compose.runtime.Composer;
import runtime.RuntimeHelpers;
import app.theme.AppTheme;
import widgets.TopBars;

public final class RedeemFreeTimeContent implements Function2 {
    public final int mode;
    public final RedeemFreeTimeActivity activity;

    public RedeemFreeTimeContent(RedeemFreeTimeActivity redeemFreeTimeActivity, int mode, byte marker) {
        this.mode = mode;
        this.activity = redeemFreeTimeActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Modes 0, 2 and 3 skip their group when the changed check returns false; for
                // changed 2 the check gets 0 and false.
                int stableFlags = RedeemFreeTimeActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer, 1 & changed, (changed & 3) != 2)) {
                    AppTheme.render(false, (kotlin.jvm.functions.Function2) ComposableLambdas.rememberLambda(-1424590391, new RedeemFreeTimeContent(this.activity, 2, (byte) 0), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Mode 1 has no skip check. It reads the changed value only to unbox it, then calls
            // RedeemDialogContent with flags built from 1.
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int stableFlags = RedeemFreeTimeActivity.stableFlags;
                this.activity.RedeemDialogContent(composer2, RuntimeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) obj2;
                int stableFlags = RedeemFreeTimeActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer3, 1 & changed, (changed & 3) != 2)) {
                    long containerColor = Palette.screenBackground;
                    Scaffolds.scaffold(null, ComposableLambdas.rememberLambda(-2113501811, new RedeemFreeTimeContent(this.activity, 3, (byte) 0), composer3), null, null, null, 0, containerColor, 0L,
                            null, ComposableLambdas.rememberLambda(505122712, new ComposeContent(27, this.activity), composer3), composer3, 806879280, 445);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) obj;
                int changed = (Integer) obj2;
                int stableFlags = RedeemFreeTimeActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer4, changed & 1, (changed & 3) != 2)) {
                    TopBars.titleBar(null, null, null, 0L, this.activity, null, composer4, 0, 47);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Yields mode 1 whatever int is passed in; the int is not stored.
     */
    public RedeemFreeTimeContent(RedeemFreeTimeActivity redeemFreeTimeActivity, int i) {
        this.mode = 1;
        this.activity = redeemFreeTimeActivity;
    }
}
