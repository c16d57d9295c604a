/*
 * Runs a one-shot coroutine that logs that a PIN reset step was shown and then moves a shared int
 * state to a new step. phase picks the page name: 0 logs Balance_oldpinconfirm, 1 logs
 * Balance_resetpin, and any other value logs Balance_resetconfirm. invoke uses create to build a
 * fresh copy bound to the given continuation and runs that copy's invokeSuspend once. That body
 * passes the incoming value to f0_2.c, tracks the page show, reports the state's current value
 * through PinResetScreensKt.reportStepEvent, and then stores type into the state.
 */
package app.payPass;

import app.overlay.EventTracker;
import hd.f0_2;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PinEventLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied into every instance made by create, which maps any value other than 0 or 1 to 2, so
     * phase 5 yields a copy with phase 2 and the same logging.
     */
    public final int phase;
    /**
     * The MutableIntState that invokeSuspend first reads for reporting and then overwrites with
     * type.
     */
    public final MutableIntState viewModel;
    public final int type;

    /**
     * The 2 given to super is the parameter count, matching the scope and continuation that invoke
     * receives.
     */
    public PinEventLogCoroutine(MutableIntState state, int type, Continuation continuation, int phase) {
        super(2, continuation);
        this.phase = phase;
        this.viewModel = state;
        this.type = type;
    }

    /** The step content's form: no continuation yet (LaunchedEffect creates the running copy). */
    public PinEventLogCoroutine(MutableIntState state, int type, int phase) {
        this(state, type, null, phase);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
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
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (phase) {
            case 0:
                // The body has no suspension point, so invoke finishes all the work inside this
                // call and then returns the Unit itself.
                PinEventLogCoroutine lambdaBlock = (PinEventLogCoroutine) create(scope, continuation);
                Unit unit = ap.q.a;
                lambdaBlock.invokeSuspend(unit);
                return unit;
            case 1:
                PinEventLogCoroutine lambdaBlock2 = (PinEventLogCoroutine) create(scope, continuation);
                Unit unit2 = ap.q.a;
                lambdaBlock2.invokeSuspend(unit2);
                return unit2;
            default:
                PinEventLogCoroutine lambdaBlock3 = (PinEventLogCoroutine) create(scope, continuation);
                Unit unit3 = ap.q.a;
                lambdaBlock3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int phase = this.phase;
        Unit unit = ap.q.a;
        int type = this.type;
        MutableIntState state = this.viewModel;
        switch (phase) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                f0_2.c(obj);
                EventTracker.INSTANCE.trackPageShow("Balance_oldpinconfirm");
                // The old value must be reported before it is replaced: with the state at 1 and
                // type 2, reportStepEvent receives 1 and the state ends at 2.
                PinResetScreensKt.reportStepEvent(state.getIntValue());
                state.setIntValue(type);
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                f0_2.c(obj);
                EventTracker.INSTANCE.trackPageShow("Balance_resetpin");
                PinResetScreensKt.reportStepEvent(state.getIntValue());
                state.setIntValue(type);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                f0_2.c(obj);
                EventTracker.INSTANCE.trackPageShow("Balance_resetconfirm");
                PinResetScreensKt.reportStepEvent(state.getIntValue());
                state.setIntValue(type);
                return unit;
        }
    }
}
