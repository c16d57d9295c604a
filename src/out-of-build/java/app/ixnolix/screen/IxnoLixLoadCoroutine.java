/*
 * A coroutine body with three variants that share a scope and a w0_2 state holding a
 * ResultAnimate. Each variant reads the state. When it is non-null, the variant launches a
 * ResultAnimateDelayer in the stored scope, handing it the same state and its own index of 0, 1 or
 * 2. The create method copies scope, state and kind into a fresh instance, and invoke runs that
 * copy's body at once without suspending.
 */
package app.ixnolix.screen;

import app.netspeed.NetSpeedComposables;
import app.util3.ResultHelper;

import app.ui.compose.w_2;
import app.ui.compose.z_2;

import com.welnorix.tools.common.resultanimate.ResultAnimate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.runtime.changes.w0_2;

import powersave.ui.PowerSaveScreenKt;

public final class IxnoLixLoadCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    /**
     * This is the scope that the follow-up delayer launches into. It is carried through create, so
     * each copy launches into this same scope.
     */
    public final w_2 scope;
    /**
     * This state is read to decide whether to launch, and it is handed on to ResultAnimateDelayer
     * so both work on one value.
     */
    public final w0_2 resultState;

    public IxnoLixLoadCoroutine(w_2 coroutineScope, w0_2 mutableState2, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.scope = coroutineScope;
        this.resultState = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                w0_2 mutableState2 = this.resultState;
                return new IxnoLixLoadCoroutine(this.scope, mutableState2, continuation, 0);
            case 1:
                w0_2 mutableState22 = this.resultState;
                return new IxnoLixLoadCoroutine(this.scope, mutableState22, continuation, 1);
            default:
                w0_2 mutableState23 = this.resultState;
                return new IxnoLixLoadCoroutine(this.scope, mutableState23, continuation, 2);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                IxnoLixLoadCoroutine coroutineCreate = (IxnoLixLoadCoroutine) create((w_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutineCreate.invokeSuspend(unit);
                return unit;
            case 1:
                IxnoLixLoadCoroutine coroutineCreate2 = (IxnoLixLoadCoroutine) create((w_2) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                coroutineCreate2.invokeSuspend(unit2);
                return unit2;
            default:
                IxnoLixLoadCoroutine coroutineCreate3 = (IxnoLixLoadCoroutine) create((w_2) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                coroutineCreate3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        w0_2 mutableState2 = this.resultState;
        switch (this.kind) {
            case 0:
                ResultHelper.throwIfFailed(obj);
                List lightPositions = IxnoLixScreen.lightPositions;
                // A null value means nothing is waiting to animate, so no delayer is launched.
                ResultAnimate resultAnimate = (ResultAnimate) mutableState2.getValue();
                if (resultAnimate != null) {
                    // The delayer index always equals this branch's kind: 0 here, and 1 and 2 in
                    // the branches below.
                    z_2.z(this.scope, null, null, new ResultAnimateDelayer(mutableState2, null, 0), 3);
                }
                return unit;
            case 1:
                ResultHelper.throwIfFailed(obj);
                float iconSize = NetSpeedComposables.iconSize;
                ResultAnimate resultAnimate2 = (ResultAnimate) mutableState2.getValue();
                if (resultAnimate2 != null) {
                    z_2.z(this.scope, null, null, new ResultAnimateDelayer(mutableState2, null, 1), 3);
                }
                return unit;
            // Kind 2 and any other value fall here.
            default:
                ResultHelper.throwIfFailed(obj);
                float strokeWidth = PowerSaveScreenKt.BatteryStrokeWidth;
                ResultAnimate resultAnimate3 = (ResultAnimate) mutableState2.getValue();
                if (resultAnimate3 != null) {
                    z_2.z(this.scope, null, null, new ResultAnimateDelayer(mutableState2, null, 2), 3);
                }
                return unit;
        }
    }
}
