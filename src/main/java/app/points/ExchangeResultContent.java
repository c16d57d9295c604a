/*
 * Builds the point-exchange result screen as three nested composable lambdas, picked by mode. Mode
 * 0 applies AppTheme around mode 1. Mode 1 lays out a Scaffold whose top bar is mode 2 and whose
 * body is ExchangeResultBody mode 0. Mode 2 draws a title bar showing the order_details string,
 * with ExchangeResultBody mode 1 as its actions. Each level hands the same activity down, and each
 * nested lambda is registered through ComposableLambdas.rememberLambda under its own fixed integer
 * key with the current composer.
 */
package app.points;

import com.welnorix.geniex.R;
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity;
import composelambda.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import helpers.StringLoader;
import material.Scaffolds;
import androidx.compose.runtime.Composer;
import app.theme.AppTheme;
import widgets.TopBars;

public final class ExchangeResultContent implements Function2 {
    /**
     * Picks the branch in invoke: 0 is the theme wrapper, 1 the scaffold, and any other value the
     * top bar.
     */
    public final int mode;
    public final PointExchangeResultActivity activity;

    public ExchangeResultContent(PointExchangeResultActivity pointExchangeResultActivity, int mode) {
        this.mode = mode;
        this.activity = pointExchangeResultActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int stableFlags = PointExchangeResultActivity.stableFlags;
                // The check gets the low bit of changed and whether the two low bits differ from
                // 2; for changed 2 it gets 0 and false. When it returns false, skipToGroupEnd
                // keeps what this group showed last time.
                if (m1.ComposerJoinKt.O(composer, changed & 1, (changed & 3) != 2)) {
                    AppTheme.render(false, (kotlin.jvm.functions.Function2) ComposableLambdas.rememberLambda(731696503, new ExchangeResultContent(this.activity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                int stableFlags = PointExchangeResultActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer2, 1 & changed, (changed & 3) != 2)) {
                    Scaffolds.scaffold(null, ComposableLambdas.rememberLambda(-380373957, new ExchangeResultContent(this.activity, 2), composer2), null, null, null, 0, 0L, 0L, null,
                            ComposableLambdas.rememberLambda(-2080887674, new ExchangeResultBody(this.activity, 0), composer2), composer2, 805306416, 509);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) obj2;
                int stableFlags = PointExchangeResultActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer3, changed & 1, (changed & 3) != 2)) {
                    // The title is read through the composer on each run of this branch, so it
                    // follows the current string resources.
                    String title = StringLoader.stringResource(R.string.order_details, composer3);
                    TopBars.titleBar(null, title, null, 0L, this.activity, ComposableLambdas.rememberLambda(723447550, new ExchangeResultBody(this.activity, 1), composer3), composer3, 196608, 13);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
