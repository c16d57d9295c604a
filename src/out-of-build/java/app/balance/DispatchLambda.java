/*
 * Delays a call to one of twenty-two composable functions until invoke supplies a composer. Up to
 * three arguments are held in target, data and extra, plus an integer in changedFlags. invoke
 * switches on switchIndex and casts the stored objects to the types that branch's callee expects.
 * It then forwards the composer and flags derived through m1.r.D. The general constructor accepts
 * any switchIndex, while the four other constructors fix it at 2, 5, 6 or 9 and assign the fields
 * in their own orders.
 */
package app.balance;

import android.app.Activity;

import com.welnorix.geniex.account.AccountActivity;
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse;
import com.welnorix.geniex.core.api.response.RedeemDetail;
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail;
import com.welnorix.velmevia.api.response.RewardTask;

import adapter.CouponListener;
import ads.events.AdRewardScreens;
import app.freedata.ui.RedeemScreen;
import app.velmevia.api.RewardEntry;
import app.pay.PayResultState;
import app.pay.PaymentStatusScreens;
import app.points.FreeDataViewModel;
import app.points.RedeemScreenKt;
import app.progress.TrafficScreenKt;
import app.reward.ExchangeState;
import app.traffic2.TrafficViewModel;
import app.util3.BalanceComposablesKt;
import app.util3.BrushFactory;
import app.util3.ExchangeDetailComposablesKt;
import app.util3.SectionComposables;

/**
 * Composable call holder; switchIndex selects which composable is invoked with the captured values.
 */
public final class DispatchLambda implements pp.e_2 {
    /**
     * Values 0 to 20 select explicit cases. Any other value runs the default branch,
     * TrafficContent.
     */
    public final int switchIndex;
    /**
     * Typed as Object. If the stored value does not match what the chosen case expects, the error
     * only shows up as a ClassCastException inside invoke.
     */
    public final Object target;
    public final Object data;
    public final Object extra;
    /**
     * In most cases this is ORed with 1 and then passed through m1.r.D. Cases 2, 5 and 9 instead
     * pass it as a separate plain argument and compute m1.r.D(1) on their own.
     */
    public final int changedFlags;

    /**
     * Does not check switchIndex or whether the arguments fit the types that case will cast them
     * to.
     */
    public DispatchLambda(int changedFlags, int switchIndex, Object target, Object data, Object extra) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.switchIndex) {
            case 0:
                ((Number) changed).intValue();
                // Example: changedFlags = 6 gives 6 | 1 = 7, and 7 is what reaches m1.r.D.
                BalanceComposablesKt.TaskEntry((b2.r) this.target, (QueryAccumulateTaskResponse) this.data, (pp.e_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 1:
                ((Number) changed).intValue();
                SectionComposables.SectionWithScope((b2.r) this.target, (m1.o1_2) this.data, (u1.d_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 2:
                // Here changed is neither cast nor read. changedFlags goes to showClaimedSummary
                // as its first argument, ahead of the three strings.
                int updateChangedFlags = m1.r.D(1);
                AdRewardScreens.showClaimedSummary(this.changedFlags, (String) this.target, (String) this.data, (String) this.extra, (m1.q) composer, updateChangedFlags);
                return ap.q.a;
            case 3:
                ((Number) changed).intValue();
                ExchangeDetailComposablesKt.LifecycleObserverEffect((androidx.lifecycle.x_2) this.target, (c6.h_2) this.data, (pp.c_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 4:
                ((Number) changed).intValue();
                BrushFactory.BrushContent((f1.l_2) this.target, (b2.e_2) this.data, (u1.d_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 5:
                ((Number) changed).intValue();
                // g0.h_2.b takes m1.r.D(1) before the raw changedFlags, the reverse of how case 2
                // orders them.
                g0.h_2.b((b2.r) this.target, (g0.c_2) this.data, (pp.c_2) this.extra, (m1.q) composer, m1.r.D(1), this.changedFlags);
                return ap.q.a;
            case 6:
                ((Number) changed).intValue();
                // data is passed before target here. This matches the constructor at 483, which
                // stores the item in data and the modifier in target.
                g0.h_2.a((g0.c_2) this.data, (b2.r) this.target, (u1.d_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 7:
                ((Number) changed).intValue();
                ExchangeDetailComposablesKt.ExchangeDetailScreen((l0.o1_2) this.target, (ExchangeState) this.data, (pp.a_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 8:
                ((Number) changed).intValue();
                ExchangeDetailComposablesKt.ExchangeDetailContent((l0.o1_2) this.target, (ExchangeCommodityDetail) this.data, (pp.a_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 9:
                ((Number) changed).intValue();
                // data and extra are passed without casts, and changedFlags goes in as the third
                // argument.
                p0.k_2.d((p0.x_2) this.target, this.data, this.changedFlags, this.extra, (m1.q) composer, m1.r.D(1));
                return ap.q.a;
            case 10:
                ((Number) changed).intValue();
                ((p0.u0_2) this.target).d(this.data, (u1.d_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 11:
                ((Number) changed).intValue();
                // target must hold the AccountActivity whose AccountContent is called, with data
                // cast to Activity.
                AccountActivity accountActivity = (AccountActivity) this.target;
                accountActivity.AccountContent((Activity) this.data, (l0.o1_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 12:
                ((Number) changed).intValue();
                ((u0.k1_2) this.target).b((Object[]) this.data, (pp.c_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 13:
                ((Number) changed).intValue();
                ((u1.d_2) this.target).d(this.data, this.extra, (m1.q) composer, m1.r.D(this.changedFlags) | 1);
                return ap.q.a;
            case 14:
                ((Number) changed).intValue();
                // Cases 14, 16 and 17 to 19 call screen functions in the same shape: three
                // captured values, then the composer and m1.r.D(changedFlags | 1).
                RedeemScreenKt.redeemAction((RedeemDetail) this.target, (pp.c_2) this.data, (pp.c_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 15:
                ((Number) changed).intValue();
                ((y1.d_2) this.target).d(this.data, (u1.d_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 16:
                ((Number) changed).intValue();
                RedeemScreen.redeemPage((l0.o1_2) this.target, (FreeDataViewModel) this.data, (pp.a_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 17:
                ((Number) changed).intValue();
                PaymentStatusScreens.showPaymentSuccess((PayResultState) this.target, (CouponListener) this.data, (RewardEntry) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 18:
                ((Number) changed).intValue();
                PaymentStatusScreens.showRewardTask((RewardTask) this.target, (CouponListener) this.data, (RewardEntry) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 19:
                ((Number) changed).intValue();
                PaymentStatusScreens.showQrCode((l0.o1_2) this.target, (String) this.data, (androidx.lifecycle.g0_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            case 20:
                ((Number) changed).intValue();
                z0.j_2.c((x0.g_2) this.target, (b1.g_2) this.data, (pp.a_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
            default:
                ((Number) changed).intValue();
                // Reached by switchIndex 21 and by any other value above 20 or below 0.
                TrafficScreenKt.TrafficContent((l0.o1_2) this.target, (TrafficViewModel) this.data, (pp.a_2) this.extra, (m1.q) composer, m1.r.D(this.changedFlags | 1));
                return ap.q.a;
        }
    }

    /**
     * Fixes switchIndex at 2 and stores three strings, matching the String casts case 2 applies to
     * target, data and extra.
     */
    public DispatchLambda(int changedFlags, String target, int mask, String data, String extra) {
        this.switchIndex = 2;
        this.changedFlags = changedFlags;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Fixes switchIndex at 5. Here changedFlags is the last parameter, whereas it comes first in
     * the general constructor.
     */
    public DispatchLambda(b2.r modifier, g0.c_2 item, pp.c_2 callback, int mask, int changedFlags) {
        this.switchIndex = 5;
        this.target = modifier;
        this.data = item;
        this.extra = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes switchIndex at 6. The item goes into data and the modifier into target, reversing the
     * parameter order, and case 6 reads them back in that same reversed order.
     */
    public DispatchLambda(g0.c_2 item, b2.r modifier, u1.d_2 content, int changedFlags) {
        this.switchIndex = 6;
        this.data = item;
        this.target = modifier;
        this.extra = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes switchIndex at 9. data and extra keep their Object types because case 9 forwards them
     * uncast to p0.k_2.d.
     */
    public DispatchLambda(p0.x_2 target, Object data, int changedFlags, Object extra, int mask) {
        this.switchIndex = 9;
        this.target = target;
        this.data = data;
        this.changedFlags = changedFlags;
        this.extra = extra;
    }
}
