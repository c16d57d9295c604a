/*
 * Supplies the composable content of the balance transfer screen as a function of a Composer and
 * an Integer of changed flags, with key choosing which piece runs. Key 0 wraps the screen in the
 * app theme and hands it a new instance with key 1. Key 1 builds a Scaffold with a transparent
 * container, filled by an instance with key 2 and a ComposeContentLambda with code 5. Any other
 * key draws the top title bar, whose text follows the view model's current state. Each branch runs
 * its body only when shouldExecute allows it, skips to the end of its group otherwise, and returns
 * the same value either way.
 */
package app.recharge.ui;

import androidx.compose.runtime.Composer;

import app.account.ui.ScaffoldCompat;
import app.compose.lambdas.CommonComponents;
import app.message.ComposerCompatKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppThemeKt;

import app.ui.compose.ComposeContentLambda;

import app.util3.StringResources;

import com.welnorix.balance.transfer.BalanceTransferActivity;
import com.welnorix.geniex.R;

// Composable bodies of the balance transfer screen, selected by key.
public final class BalanceTransferLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own branches, and every other value falls
     * to the title-bar branch.
     */
    public final int key;
    /**
     * Activity whose view model the title branch reads; it is also handed to each nested lambda so
     * all of them act on the same screen.
     */
    public final BalanceTransferActivity activity;

    public BalanceTransferLambda(BalanceTransferActivity balanceTransferActivity, int key) {
        this.key = key;
        this.activity = balanceTransferActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        BalanceTransferActivity balanceTransferActivity = this.activity;
        // Shared return value of every branch, whether its body ran or was skipped.
        Unit unit = ap.q.a;
        switch (this.key) {
            case 0: {
                // composerArg must be a Composer and changedArg a non-null Integer, or these casts
                // throw.
                Composer composer = (Composer) composerArg;
                // Only the low two bits of changed are read below: changed = 6 gives 6 & 3 = 2, so
                // shouldExecute receives false and 0, while changed = 3 gives true and 1.
                int changed = (Integer) changedArg;
                int flag = BalanceTransferActivity.DEFAULT_FLAG;
                // Runs the body unless the composer may skip this group
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    // The content is a key-1 instance on the same activity, so composition
                    // continues into the Scaffold branch; false and 48 are passed as the theme
                    // wrapper's other arguments.
                    AppThemeKt.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-542886753, new BalanceTransferLambda(balanceTransferActivity, 1), composer), composer, 48);
                } else {
                    // Lets the composer move past this group's recorded content without running
                    // the body.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                int flag = BalanceTransferActivity.DEFAULT_FLAG;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    long containerColor = ScaffoldCompat.transparent();
                    // The first slot gets a key-2 instance, which reaches the title-bar branch,
                    // and the three-argument slot gets ComposeContentLambda code 5; both are bound
                    // to this activity.
                    ScaffoldCompat.Scaffold((kotlin.jvm.functions.Function2) u1.i_2.c(-1562852765, new BalanceTransferLambda(balanceTransferActivity, 2), composer), containerColor, (kotlin.jvm.functions.Function3) u1.i_2.c(-1081964050, new ComposeContentLambda(5, balanceTransferActivity), composer), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                int flag = BalanceTransferActivity.DEFAULT_FLAG;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    // The state is read each time this branch runs, so the title is chosen again
                    // whenever this group recomposes.
                    RechargeState value = balanceTransferActivity.getViewModel().state.getValue();
                    // Only the sent transfer (TransferState) shows b_share_result. Every other
                    // state, null included, shows b_recharge_for_others.
                    String title = StringResources.stringResource(!(value instanceof TransferState) ? R.string.b_recharge_for_others : R.string.b_share_result, composer);
                    // Only the title and the activity are supplied; the other slots get null or
                    // 0L, and the trailing 0 and 45 are flag arguments.
                    CommonComponents.TopTitleBar(null, title, null, 0L, balanceTransferActivity, null, composer, 0, 45);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
