/*
 * Runs one of three actions on the recharge activity, chosen by $id. 0 finishes the activity, 1
 * opens the online customer service page, and any other id resets the view model's recharge state
 * to IdleRechargeState.
 */
package app.balance2;

import ap.q;

import com.welnorix.balance.recharge.BalanceRechargeActivity;

import app.support.SupportNavigator;

/**
 * Lambda for Recharge activity
 */
public final class RechargeActivityAction implements kotlin.jvm.functions.Function0 {

    public final int $id;
    public final BalanceRechargeActivity activity;

    public RechargeActivityAction(BalanceRechargeActivity activity, int i) {
        this.$id = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                int _v = BalanceRechargeActivity.defaultCode;
                activity.finish();
                return q.a;
            case 1:
                _v = BalanceRechargeActivity.defaultCode;
                SupportNavigator.openCustomerService(activity, "online", null, null);
                return q.a;
            // Any id other than 0 or 1 lands here, including negative values.
            default:
                _v = BalanceRechargeActivity.defaultCode;
                activity.getViewModel().setRechargeState(IdleRechargeState.INSTANCE);
                return q.a;
        }
    }
}
