/*
 * Holds the inputs of one recharge submission and, each time it is invoked with no arguments,
 * passes them unchanged to RechargeScreenKt.submitRecharge. Nothing is checked here, so null
 * handling and failures are those of submitRecharge.
 */
package app.balance4;

import app.executor.RechargeScreenKt;
import app.assets.m2_2;
import app.coroutine2.d2_2;
import g2.w_2;
import java.util.List;
import app.runtime.changes.d1_2;
import app.runtime.changes.r2_2;
import pp.a_2;
import pp.c_2;

public final class PaymentContentInvoker implements a_2 {
    public final r2_2 callback;
    public final w_2 channel;
    public final m2_2 context;
    public final c_2 onDone;
    public final String orderId;
    public final d2_2 rEq;
    public final aq.w_2 scope;
    public final d1_2 state;
    public final List subscriptions;
    public final String uid;

    /**
     * Parameter names differ from the fields they fill: state goes to callback, pageHolder to rEq,
     * cacheConfig to state and function1 to onDone.
     */
    public PaymentContentInvoker(String str, w_2 w_2, m2_2 m2_2, aq.w_2 coroutineScope, String str2, List list, r2_2 state, d2_2 pageHolder, d1_2 cacheConfig, c_2 function1) {
        this.orderId = str;
        this.channel = w_2;
        this.context = m2_2;
        this.scope = coroutineScope;
        this.uid = str2;
        this.subscriptions = list;
        this.callback = state;
        this.rEq = pageHolder;
        this.state = cacheConfig;
        this.onDone = function1;
    }

    @Override
    public final Object invoke() {
        d1_2 cacheConfig = this.state;
        c_2 function1 = this.onDone;
        RechargeScreenKt.submitRecharge(this.orderId, this.channel, this.context, this.scope, this.uid, this.subscriptions, this.callback, this.rEq, cacheConfig, function1);
        return ap.q.a;
    }
}
