package app.balance2;

import ap.q;

import androidx.compose.runtime.Composer;

import app.account.ui.ScaffoldCompat;
import app.message.ComposerCompatKt;
import kotlin.jvm.functions.Function2;

import com.welnorix.balance.recharge.BalanceRechargeActivity;
import com.welnorix.geniex.R;

import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import app.ui.compose.ComposeContentLambda;

import app.util3.w9_2;


/**
 * Case 0 wraps case 1 in the app theme. Case 1 builds the page with case 2 as its title bar. The
 * default case only runs the activity's order effect (RechargeViewModelProvider).
 */
public final class RechargeContent implements Function2 {

    public final int $id;
    public final BalanceRechargeActivity activity;

    public RechargeContent(BalanceRechargeActivity activity, int i) {
        this.$id = 3;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean res = false;
        switch ($id) {
            case 0:
                Composer p = (Composer) obj;
                int _i = ((Number) obj2).intValue();
                int _v = BalanceRechargeActivity.defaultCode;
                // Draws only when shouldExecute accepts the low bit and whether the low two bits
                // differ from 2. Otherwise the group is skipped and nothing is drawn.
                if (ComposerCompatKt.shouldExecute(p, (_i & 3) != 2, _i & 1)) {
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-1256471837, new RechargeContent(activity, 1, (byte) 0), p), p, 48);
                } else {
                    p.skipToGroupEnd();
                }
                return q.a;
            case 1:
                Composer p2 = (Composer) obj;
                _i = ((Number) obj2).intValue();
                _v = BalanceRechargeActivity.defaultCode;
                if (ComposerCompatKt.shouldExecute(p2, (_i & 3) != 2, _i & 1)) {
                    activity.RechargeViewModelProvider(p2, 0);

                    long _color = ScaffoldCompat.transparent();
                    // Case 2 supplies the title bar and ComposeContentLambda(1) the body.
                    // The order effect runs before both.
                    ScaffoldCompat.Scaffold((kotlin.jvm.functions.Function2) u1.i_2.c(2018529447, new RechargeContent(activity, 2, (byte) 0), p2), _color, (kotlin.jvm.functions.Function3) u1.i_2.c(-1795549134, new ComposeContentLambda(1, activity), p2), p2, 0);
                } else {
                    p2.skipToGroupEnd();
                }
                return q.a;
            case 2:
                Composer p3 = (Composer) obj;
                int _i2 = ((Number) obj2).intValue();
                int _v2 = BalanceRechargeActivity.defaultCode;
                if ((_i2 & 3) != 2) {
                    res = true;
                }
                if (ComposerCompatKt.shouldExecute(p3, res, _i2 & 1)) {
                    RechargeState rowData = activity.getViewModel().getRechargeState();

                    // Status and idle states show the transaction detail title. Every other state
                    // shows the home title.
                    CommonComponents.TopTitleBar(null, w9_2.a(((rowData instanceof RechargeStatusState) || (rowData instanceof IdleRechargeState)) ? R.string.b_transaction_detail_title : R.string.b_transaction_home_title, p3), null, 0L, activity, null, p3, 0, 45);
                } else {
                    p3.skipToGroupEnd();
                }
                return q.a;
            default:
                Composer p4 = (Composer) obj;
                int _i3 = ((Number) obj2).intValue();
                _v2 = BalanceRechargeActivity.defaultCode;
                // The int passed to the effect comes from m1.r.D(1), not from obj2.
                _i3 = m1.r.D(1);
                activity.RechargeViewModelProvider(p4, _i3);
                return q.a;
        }
    }

    /**
     * The byte only selects this overload, where $id takes the given i.
     */
    public RechargeContent(BalanceRechargeActivity activity, int i, byte b) {
        this.$id = i;
        this.activity = activity;
    }
}
