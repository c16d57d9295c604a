/*
 * Holds the suspended state of CouponCountLoader.refreshCouponCount between resumptions. count,
 * index and result hold values across suspension, and label tracks progress. On resumption,
 * invokeSuspend re-enters refreshCouponCount with the owner and this continuation.
 */
package app.message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * refreshCouponCount 的协程续体。
 */
public final class ViewModelContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public Object result;
    public int label;
    public final CouponCountLoader owner;

    public ViewModelContinuation(CouponCountLoader couponCountLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = couponCountLoader;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before re-entry so refreshCouponCount can read it from
        // result.
        this.result = obj;
        // 标记为恢复执行
        this.label |= Integer.MIN_VALUE;
        // This same continuation is passed back, so the fields saved earlier remain available to
        // the resumed call.
        return CouponCountLoader.refreshCouponCount(this.owner, this);
    }
}
