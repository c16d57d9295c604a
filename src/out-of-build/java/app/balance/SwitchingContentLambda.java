/*
 * One Function2 class dispatches to nine different composable calls chosen by mode, casting the
 * captured objects back to the types each call needs. The typed constructors fix modes 1, 2, 3, 5,
 * 6, 7 and 8. The general constructor takes mode as an argument, and it is the only way to get 0
 * or 4. Each constructor stores its arguments in the shared slots in the order its branch of
 * invoke reads them, so the field names do not match positions in any call.
 */
package app.balance;

import accumulate.ui.AccumulateUi;
import app.activity.ActivityDetailViewModel;
import app.activity.ActivityScreensKt;
import app.compose.lambdas.CommonComponents;
import app.compose.lambdas.SkuSectionData;
import app.util3.BalanceComposablesKt;
import com.welnorix.geniex.core.api.response.AdvertiseItem;
import com.welnorix.geniex.core.api.response.BalanceAccountInfo;
import adapter.CouponListener;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pay.PayResultState;
import app.pay.PayResultViewModel;
import app.pay.PaymentStatusScreens;
import recharge.RechargeScreensKt;
import recharge.RechargeUiState;
import app.velmevia.api.RewardEntry;
import java.util.List;

public final class SwitchingContentLambda implements Function2 {
    /**
     * Fixed at construction. 8, and any value not matched by cases 0 to 7, reaches the default
     * branch and showPaymentState.
     */
    public final int mode;
    public final int changedFlags;
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;
    public final Object fifth;
    public final Object sixth;

    public SwitchingContentLambda(int changedFlags, u1.d_2 first, u1.d_2 second, Function2 fourth, Function2 third, l0.l2_2 fifth, Function2 sixth, int flags) {
        this.mode = 3;
        this.changedFlags = changedFlags;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * For mode 1 the argument order already matches SkuSectionWithDefaults, so invoke reads first,
     * second, fifth, third, sixth and fourth.
     */
    public SwitchingContentLambda(b2.r first, SkuSectionData second, Function0 fifth, Function1 third, Function0 sixth, Function0 fourth, int changedFlags) {
        this.mode = 1;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.sixth = sixth;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    public SwitchingContentLambda(b2.r first, ActivityDetailViewModel second, o0.u_2 third, Function1 fifth, Function2 fourth, Function1 sixth, int changedFlags) {
        this.mode = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
    }

    public SwitchingContentLambda(Integer first, String second, String third, List fourth, Function0 fifth, Function1 sixth, int changedFlags) {
        this.mode = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
    }

    /**
     * Modes 0 and 4 can only be built here. The caller must supply objects whose types match the
     * casts in that mode's branch, or invoke throws ClassCastException.
     */
    public SwitchingContentLambda(Object first, Object second, Object third, Function fourth, Function0 fifth, Function sixth, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
    }

    /**
     * For mode 7, fifth, sixth and third hold the callbacks in the order showPaymentScreen takes
     * them after the view model, and fourth holds the coupon listener.
     */
    public SwitchingContentLambda(l0.o1_2 first, PayResultViewModel second, Function0 fifth, Function0 sixth, Function0 third, CouponListener fourth, int changedFlags) {
        this.mode = 7;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * For mode 5 only first and third have declared types, so the other values are checked only by
     * how the c call uses them.
     */
    public SwitchingContentLambda(u1.d_2 first, Object second, Boolean third, Object fourth, Object fifth, Object sixth, int changedFlags) {
        this.mode = 5;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 8 uses the default branch, so its three callbacks go in fifth, sixth and fourth, in
     * showPaymentState's order.
     */
    public SwitchingContentLambda(PayResultState first, CouponListener second, RewardEntry third, Function0 fifth, Function0 sixth, Function0 fourth, int changedFlags) {
        this.mode = 8;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object source, Object plugin) {
        m1.q composer = (m1.q) source;
        switch (this.mode) {
            case 0:
                // Most branches OR changedFlags with 1 and run it through m1.r.D for the final
                // flags argument, and plugin is ignored in every mode.
                BalanceComposablesKt.BalanceCard((b2.r) first, (BalanceAccountInfo) second, (AdvertiseItem) third, (Function2) fourth, (Function0) fifth, (Function0) sixth, composer, m1.r.D(changedFlags | 1));
                break;
            case 1:
                CommonComponents.SkuSectionWithDefaults((b2.r) first, (SkuSectionData) second, (Function0) fifth, (Function1) third, (Function0) sixth, (Function0) fourth, composer, m1.r.D(changedFlags | 1));
                break;
            case 2:
                ActivityScreensKt.PageScaffold((b2.r) first, (ActivityDetailViewModel) second, (o0.u_2) third, (Function1) fifth, (Function2) fourth, (Function1) sixth, composer, m1.r.D(changedFlags | 1));
                break;
            case 3:
                // In mode 3, changedFlags is passed as data, as the first argument of i1.e1_2.b,
                // while the call's flags are fixed at D(1).
                i1.e1_2.b(changedFlags, (u1.d_2) first, (u1.d_2) second, (Function2) fourth, (Function2) third, (l0.l2_2) fifth, (Function2) sixth, composer, m1.r.D(1));
                break;
            case 4:
                RechargeScreensKt.RechargeSection((l0.o1_2) first, (RechargeUiState) second, (Function1) third, (Function1) fourth, (Function0) fifth, (u1.d_2) sixth, composer, m1.r.D(changedFlags | 1));
                break;
            case 5:
                ((u1.d_2) first).c(second, (Boolean) third, fourth, fifth, sixth, composer, m1.r.D(changedFlags) | 1);
                break;
            case 6:
                // Mode 6 always passes the fixed b2.o_2.b modifier first, so only the six captured
                // values vary between calls.
                AccumulateUi.TvSkuListContainer(b2.o_2.b, (Integer) first, (String) second, (String) third, (List) fourth, (Function0) fifth, (Function1) sixth, composer, m1.r.D(changedFlags | 1));
                break;
            case 7:
                PaymentStatusScreens.showPaymentScreen((l0.o1_2) first, (PayResultViewModel) second, (Function0) fifth, (Function0) sixth, (Function0) third, (CouponListener) fourth, composer, m1.r.D(changedFlags | 1));
                break;
            default:
                PaymentStatusScreens.showPaymentState((PayResultState) first, (CouponListener) second, (RewardEntry) third, (Function0) fifth, (Function0) sixth, (Function0) fourth, composer, m1.r.D(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
