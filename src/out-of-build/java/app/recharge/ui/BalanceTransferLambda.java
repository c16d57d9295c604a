package app.recharge.ui;

import app.compose.lambdas.CommonComponents;

import app.theme.AppThemeKt;

import app.ui.compose.ComposeContentLambda;

import app.util3.StringResources;

import com.welnorix.balance.transfer.BalanceTransferActivity;
import com.welnorix.geniex.R;

// Composable bodies of the balance transfer screen, selected by key.
public final class BalanceTransferLambda implements pp.e_2 {
    public final int key;
    public final BalanceTransferActivity activity;

    public BalanceTransferLambda(BalanceTransferActivity balanceTransferActivity, int key) {
        this.key = key;
        this.activity = balanceTransferActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        BalanceTransferActivity balanceTransferActivity = this.activity;
        ap.q unit = ap.q.a;
        switch (this.key) {
            case 0: {
                // composerArg must be an m1.q and changedArg a non-null Integer, or these casts
                // throw.
                m1.q composer = (m1.q) composerArg;
                int changed = (Integer) changedArg;
                int flag = BalanceTransferActivity.DEFAULT_FLAG;
                // Runs the body unless the composer may skip this group
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    AppThemeKt.AppThemeWrapper(false, u1.i_2.c(-542886753, new BalanceTransferLambda(balanceTransferActivity, 1), composer), composer, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            case 1: {
                m1.q composer = (m1.q) composerArg;
                int changed = (Integer) changedArg;
                int flag = BalanceTransferActivity.DEFAULT_FLAG;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    long containerColor = i2.s_2.i;
                    i1.e1_2.a(null, u1.i_2.c(-1562852765, new BalanceTransferLambda(balanceTransferActivity, 2), composer), null, null, null, 0, containerColor, 0L, null, u1.i_2.c(-1081964050, new ComposeContentLambda(5, balanceTransferActivity), composer), composer, 806879280, 445);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            default: {
                m1.q composer = (m1.q) composerArg;
                int changed = (Integer) changedArg;
                int flag = BalanceTransferActivity.DEFAULT_FLAG;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    TransferState value = (TransferState) balanceTransferActivity.getViewModel().state.getValue();
                    // Only a state that is a FlowHandlerImpl and not an ApiException shows
                    // b_share_result. Every other state, null included, shows
                    // b_recharge_for_others.
                    String title = StringResources.stringResource((value instanceof ApiException) || !(value instanceof FlowHandlerImpl) ? R.string.b_recharge_for_others : R.string.b_share_result, composer);
                    CommonComponents.TopTitleBar(null, title, null, 0L, balanceTransferActivity, null, composer, 0, 45);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
        }
    }
}
