/*
 * A three-argument suspend lambda that takes a flow collector, a Throwable and a continuation.
 * invoke builds a fresh instance with the same Repository and variant, bound to the incoming
 * continuation, and runs its invokeSuspend with Unit. invokeSuspend only passes its argument to
 * hd.f0_2.c and returns Unit, so the collector and the error are never read and both variants
 * behave alike.
 */
package app.activity;

import app.data.Repository;

// Flow error handler that ignores the thrown error.
public final class CoroutineActionLambda extends gp.j_2 implements pp.f_2 {
    public final int switching_field;
    public final Repository content;

    public CoroutineActionLambda(Repository repository, ep.c_2 continuation, int i) {
        // The 3 given to the superclass is the lambda's arity, matching the three parameters of
        // invoke.
        super(3, continuation);
        this.switching_field = i;
        this.content = repository;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.switching_field;
        dq.j_2 flowCollector = (dq.j_2) obj;
        Throwable th = (Throwable) obj2;
        ep.c_2 continuation = (ep.c_2) obj3;
        switch (i) {
            case 0:
                // A new instance is built on each call so that it carries the caller's
                // continuation; the receiver's own continuation is not reused.
                CoroutineActionLambda coroutineActionLambda = new CoroutineActionLambda(this.content, continuation, 0);
                ap.q unit = ap.q.a;
                coroutineActionLambda.invokeSuspend(unit);
                return unit;
            default:
                CoroutineActionLambda arrow = new CoroutineActionLambda(this.content, continuation, 1);
                ap.q unit2 = ap.q.a;
                arrow.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.switching_field;
        ap.q unit = ap.q.a;
        switch (i) {
            case 0:
                fp.a_2 coroutineSingletons = fp.a_2.COROUTINE_SUSPENDED;
                // The resume value goes through hd.f0_2.c and then Unit is returned, so neither
                // variant ever returns the suspended marker.
                hd.f0_2.c(obj);
                return unit;
            default:
                fp.a_2 arrow2 = fp.a_2.COROUTINE_SUSPENDED;
                hd.f0_2.c(obj);
                return unit;
        }
    }
}
