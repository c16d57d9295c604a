/*
 * Builds the redeem detail screen as three nested composable lambdas, picked by mode. Mode 0 wraps
 * mode 1 in AppTheme. Mode 1 lays out a Scaffold on the Palette.screenBackground color, with mode
 * 2 as the top bar and RedeemDetailBody mode 0 as the body. Mode 2 draws a title bar whose actions
 * are RedeemDetailBody mode 1. The title depends on the view model's step, so the bar carries text
 * only at one stage of the flow.
 */
package app.points;

import com.welnorix.geniex.R;
import com.welnorix.geniex.advertise.point.RedeemDetailActivity;
import composelambda.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import graphics.Palette;
import material.Scaffolds;
import resources.GroupedStrings;
import androidx.compose.runtime.Composer;
import app.theme.AppTheme;
import widgets.TopBars;

public final class RedeemDetailContent implements Function2 {
    public final int mode;
    public final RedeemDetailActivity activity;

    public RedeemDetailContent(RedeemDetailActivity redeemDetailActivity, int mode) {
        this.mode = mode;
        this.activity = redeemDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int stableFlags = RedeemDetailActivity.stableFlags;
                // Same skip check at every level: when it returns false, skipToGroupEnd keeps what
                // this group showed last time.
                if (m1.ComposerJoinKt.O(composer, changed & 1, (changed & 3) != 2)) {
                    AppTheme.render(false, (kotlin.jvm.functions.Function2) ComposableLambdas.rememberLambda(1402645577, new RedeemDetailContent(this.activity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                int stableFlags = RedeemDetailActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer2, 1 & changed, (changed & 3) != 2)) {
                    long containerColor = Palette.screenBackground;
                    Scaffolds.scaffold(null, ComposableLambdas.rememberLambda(382679565, new RedeemDetailContent(this.activity, 2), composer2), null, null, null, 0, containerColor, 0L, null,
                            ComposableLambdas.rememberLambda(863568280, new RedeemDetailBody(this.activity, 0), composer2), composer2, 806879280, 445);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) obj2;
                int stableFlags = RedeemDetailActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer3, changed & 1, (changed & 3) != 2)) {
                    String title;
                    // Step 3 gets the recharge-reward title. Any other step leaves the title null,
                    // including the starting value 1 of RedeemDetailViewModel.step.
                    if (this.activity.getViewModel().step == 3) {
                        title = GroupedStrings.groupedString(composer3, -1612121747, R.string.point_detail_title_recharge_reward, composer3, false);
                    } else {
                        // Opens and closes an empty replace group under key 1563900976, which
                        // takes the place of the groupedString call made with key -1612121747 in
                        // the other branch.
                        composer3.startReplaceGroup(1563900976);
                        composer3.endReplaceGroup();
                        title = null;
                    }
                    TopBars.titleBar(null, title, null, 0L, this.activity, ComposableLambdas.rememberLambda(1656813072, new RedeemDetailBody(this.activity, 1), composer3), composer3, 196608, 13);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
