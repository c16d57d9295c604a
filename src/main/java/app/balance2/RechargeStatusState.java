/*
 * A recharge state holding a recharge-status query response. RechargeContent shows the detail
 * title for it, as it does for IdleRechargeState.
 */
package app.balance2;

import com.welnorix.geniex.core.api.response.QueryRechargeStatusResponse;

public final class RechargeStatusState extends RechargeState {

    public final QueryRechargeStatusResponse response;

    public RechargeStatusState(QueryRechargeStatusResponse queryRechargeStatusResponse) {
        this.response = queryRechargeStatusResponse;
    }
}
