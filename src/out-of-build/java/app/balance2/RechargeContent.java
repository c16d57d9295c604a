package app.balance2;

import ap.q;

import com.welnorix.balance.recharge.BalanceRechargeActivity;
import com.welnorix.geniex.R;

import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import app.ui.compose.ComposeContentLambda;

import app.util3.w9_2;

import i1.e1_2;

import i2.s_2;

import app.runtime.changes.r;

/**
 * Case 0 wraps case 1 in the app theme. Case 1 builds the page with case 2 as its title bar. The
 * default case only calls renderExtras.
 */
public final class RechargeContent implements pp.e_2 {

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
                m1.q p = (m1.q) obj;
                int _i = ((Number) obj2).intValue();
                int _v = BalanceRechargeActivity.defaultCode;
                // Draws only when p.O accepts the low bit and whether the low two bits differ from
                // 2. Otherwise R() is called and nothing is drawn.
                if (p.O(_i & 1, (_i & 3) != 2)) {
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(-1256471837, new RechargeContent(activity, 1, (byte) 0), p), p, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return q.a;
            case 1:
                m1.q p2 = (m1.q) obj;
                _i = ((Number) obj2).intValue();
                _v = BalanceRechargeActivity.defaultCode;
                if (p2.O(_i & 1, (_i & 3) != 2)) {
                    activity.renderExtras(0, p2);

                    long _color = s_2.i;
                    // Case 2 supplies the title bar and ComposeContentLambda(1) the body.
                    // renderExtras(0) runs before both.
                    e1_2.a(null, u1.i_2.c(2018529447, new RechargeContent(activity, 2, (byte) 0), p2), null, null, null, 0, _color, 0L, null, u1.i_2.c(-1795549134, new ComposeContentLambda(1, activity), p2), p2, 806879280, 445);
                } else {
                    com.welnorix.geniex.R();
                }
                return q.a;
            case 2:
                m1.q p3 = (m1.q) obj;
                int _i2 = ((Number) obj2).intValue();
                int _v2 = BalanceRechargeActivity.defaultCode;
                if ((_i2 & 3) != 2) {
                    res = true;
                }
                if (p3.O(_i2 & 1, res)) {
                    RechargeState rowData = activity.getViewModel().getRechargeState();

                    // Status and idle states show the transaction detail title. Every other state
                    // shows the home title.
                    CommonComponents.TopTitleBar(null, w9_2.a(((rowData instanceof RechargeStatusState) || (rowData instanceof IdleRechargeState)) ? R.string.b_transaction_detail_title : R.string.b_transaction_home_title, p3), null, 0L, activity, null, p3, 0, 45);
                } else {
                    com.welnorix.geniex.R();
                }
                return q.a;
            default:
                m1.q p4 = (m1.q) obj;
                int _i3 = ((Number) obj2).intValue();
                _v2 = BalanceRechargeActivity.defaultCode;
                // The int passed to renderExtras comes from r.D(1), not from obj2.
                _i3 = r.D(1);
                activity.renderExtras(_i3, p4);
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
