/*
 * Draws the account screen as three nested composable levels chosen by kind. Each level builds the
 * next one as a new instance with the same activity and passes it through u1.i_2.c under a fixed
 * key. Kind 1 gives i1.e1_2.a the kind-2 instance, a colour from i2.s_2.i and a
 * ComposeContentLambda of kind 18. Kind 2 passes the activity to TopTitleBar. Each level returns
 * ap.q.a, and calls R instead of drawing when O returns false.
 */
package app.account.ui;

import app.compose.lambdas.CommonComponents;
import app.theme.AppThemeKt;
import app.ui.compose.ComposeContentLambda;
import com.welnorix.geniex.account.AccountActivity;

// Composable content of the account screen: theme (0), scaffold (1) and top bar (2).
public final class AccountScreenContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final AccountActivity accountActivity;

    public AccountScreenContent(AccountActivity accountActivity, int kind) {
        this.kind = kind;
        this.accountActivity = accountActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        AccountActivity accountActivity = this.accountActivity;
        ap.q unit = ap.q.a;
        switch (kind) {
            case 0: {
                // O gets the low flag bit and whether the low two bits differ from 2. For example,
                // changedFlags 3 passes 1 and true, and changedFlags 2 passes 0 and false.
                m1.q composer = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i2 = AccountActivity.NO_FLAGS;
                if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                    AppThemeKt.AppThemeWrapper(false, u1.i_2.c(-1966651423, new AccountScreenContent(accountActivity, 1), composer), composer, 48);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 1: {
                m1.q composer2 = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i3 = AccountActivity.NO_FLAGS;
                if (composer2.O(1 & changedFlags, (changedFlags & 3) != 2)) {
                    // The colour is read from the static field on every call and passed in the
                    // seventh argument position.
                    long containerColor = i2.s_2.i;
                    i1.e1_2.a(null, u1.i_2.c(-1180008795, new AccountScreenContent(accountActivity, 2), composer2), null, null, null, 0, containerColor, 0L, null,
                            u1.i_2.c(531276528, new ComposeContentLambda(18, accountActivity), composer2), composer2, 806879280, 445);
                } else {
                    composer2.R();
                }
                return unit;
            }
            default: {
                m1.q composer3 = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i4 = AccountActivity.NO_FLAGS;
                if (composer3.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // The activity goes in the fifth argument; the other parameters get null, 0L
                    // or 0.
                    CommonComponents.TopTitleBar(null, null, null, 0L, this.accountActivity, null, composer3, 0, 47);
                } else {
                    composer3.R();
                }
                return unit;
            }
        }
    }
}
