/*
 * Coroutine body bound to a CouponCountLoader. When run, it passes its incoming result to f0_2.c
 * and then calls h(0) on the loader's refreshLock. Both ids behave the same in create, invoke and
 * invokeSuspend; the id is only copied into the new instance that create makes. invoke builds a
 * fresh copy bound to the given continuation and runs that copy's invokeSuspend directly.
 */
package app.message;

import ap.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import hd.f0_2;
import kotlin.jvm.functions.Function2;

/**
 * 协程任务。
 */
public final class SuspendLambdaTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int id;
    public final CouponCountLoader owner;

    public SuspendLambdaTask(CouponCountLoader couponCountLoader, Continuation continuation, int id) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.id = id;
        this.owner = couponCountLoader;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.id) {
            case 0:
                return new SuspendLambdaTask(this.owner, continuation, 0);
            default:
                return new SuspendLambdaTask(this.owner, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (id) {
            case 0:
                {
                    // Each invoke works on its own instance bound to the caller's continuation
                    // rather than on this one.
                    SuspendLambdaTask task = (SuspendLambdaTask) create(scope, continuation);
                    kotlin.Unit unit = Unit.a;
                    // invokeSuspend is given Unit as its input. invoke returns Unit whatever
                    // invokeSuspend returns.
                    task.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    SuspendLambdaTask task = (SuspendLambdaTask) create(scope, continuation);
                    kotlin.Unit unit = Unit.a;
                    task.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        int id = this.id;
        kotlin.Unit unit = Unit.a;
        CouponCountLoader owner = this.owner;
        switch (id) {
            case 0:
                {
                    // If f0_2.c throws, the following refreshLock.h(0) call is never reached.
                    f0_2.c(obj);
                    owner.refreshLock.h(0);
                    return unit;
                }
            default:
                {
                    f0_2.c(obj);
                    owner.refreshLock.h(0);
                    return unit;
                }
        }
    }
}
