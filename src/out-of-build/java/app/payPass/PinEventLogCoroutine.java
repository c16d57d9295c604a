package app.payPass;

import app.overlay.EventTracker;
import app.util3.f0_2;
import app.runtime.changes.d1_2;

/**
 * One class serves three pin screens. phase picks the page name to track: 0 old-pin confirm, 1
 * reset, any other value reset confirm.
 */
public final class PinEventLogCoroutine extends gp.j_2 implements pp.e_2 {
    public final int phase;
    public final d1_2 viewModel;
    public final int type;

    public PinEventLogCoroutine(d1_2 state, int type, ep.c_2 continuation, int phase) {
        super(2, continuation);
        this.phase = phase;
        this.viewModel = state;
        this.type = type;
    }

    @Override
    public final ep.c_2 create(Object obj, ep.c_2 continuation) {
        switch (phase) {
            case 0:
                int type = this.type;
                return new PinEventLogCoroutine(viewModel, type, continuation, 0);
            case 1:
                int type2 = this.type;
                return new PinEventLogCoroutine(viewModel, type2, continuation, 1);
            default:
                int type3 = this.type;
                return new PinEventLogCoroutine(viewModel, type3, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int phase = this.phase;
        aq.w_2 scope = (aq.w_2) obj;
        ep.c_2 continuation = (ep.c_2) obj2;
        switch (phase) {
            case 0:
                // Builds a fresh copy and runs its body once, then returns unit; no branch here
                // returns the suspended marker.
                PinEventLogCoroutine lambdaBlock = (PinEventLogCoroutine) create(scope, continuation);
                ap.q unit = ap.q.a;
                lambdaBlock.invokeSuspend(unit);
                return unit;
            case 1:
                PinEventLogCoroutine lambdaBlock2 = (PinEventLogCoroutine) create(scope, continuation);
                ap.q unit2 = ap.q.a;
                lambdaBlock2.invokeSuspend(unit2);
                return unit2;
            default:
                PinEventLogCoroutine lambdaBlock3 = (PinEventLogCoroutine) create(scope, continuation);
                ap.q unit3 = ap.q.a;
                lambdaBlock3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int phase = this.phase;
        ap.q unit = ap.q.a;
        int type = this.type;
        d1_2 state = this.viewModel;
        switch (phase) {
            case 0:
                fp.a_2 coroutineSingletons = fp.a_2.COROUTINE_SUSPENDED;
                f0_2.c(obj);
                // The page-show event is tracked first, the step is reported from g() next, and h
                // gets type last; keep this order so events stay in step.
                EventTracker.INSTANCE.trackPageShow("Balance_oldpinconfirm");
                PinResetScreensKt.reportStepEvent(state.g());
                state.h(type);
                return unit;
            case 1:
                fp.a_2 coroutineSingletons2 = fp.a_2.COROUTINE_SUSPENDED;
                f0_2.c(obj);
                EventTracker.INSTANCE.trackPageShow("Balance_resetpin");
                PinResetScreensKt.reportStepEvent(state.g());
                state.h(type);
                return unit;
            default:
                fp.a_2 coroutineSingletons3 = fp.a_2.COROUTINE_SUSPENDED;
                f0_2.c(obj);
                EventTracker.INSTANCE.trackPageShow("Balance_resetconfirm");
                PinResetScreensKt.reportStepEvent(state.g());
                state.h(type);
                return unit;
        }
    }
}
