/*
 * Passes three BlinkLoop objects to aq.z_2.z along with the coroutine scope it runs in. There is
 * one BlinkLoop per group of three w0_2 values (start, middle, end), tagged 0, 1 and 2 in that
 * order. The nine values are captured when the object is built. create copies them into a new
 * instance and stores the scope argument on that copy. invoke builds such a copy and runs its body
 * straight away, and invokeSuspend reads the scope back from the field. The body never returns
 * COROUTINE_SUSPENDED, so invoke always yields Unit once the three calls return.
 */
package app.diagnostic.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.runtime.changes.w0_2;

import app.util3.ResultHelper;

public final class ToolStateCollector extends SuspendLambda implements Function2 {
    /**
     * This field is set only by create, and invokeSuspend casts it to CoroutineScope. The body
     * must therefore run on an instance produced by create.
     */
    public Object scope;
    public final w0_2 firstStart;
    public final w0_2 firstMiddle;
    public final w0_2 firstEnd;
    public final w0_2 secondStart;
    public final w0_2 secondMiddle;
    public final w0_2 secondEnd;
    public final w0_2 thirdStart;
    public final w0_2 thirdMiddle;
    public final w0_2 thirdEnd;

    public ToolStateCollector(w0_2 firstStart, w0_2 firstMiddle, w0_2 firstEnd, w0_2 secondStart, w0_2 secondMiddle, w0_2 secondEnd, w0_2 thirdStart, w0_2 thirdMiddle, w0_2 thirdEnd, Continuation continuation) {
        super(2, continuation);
        this.firstStart = firstStart;
        this.firstMiddle = firstMiddle;
        this.firstEnd = firstEnd;
        this.secondStart = secondStart;
        this.secondMiddle = secondMiddle;
        this.secondEnd = secondEnd;
        this.thirdStart = thirdStart;
        this.thirdMiddle = thirdMiddle;
        this.thirdEnd = thirdEnd;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ToolStateCollector toolStateCollector = new ToolStateCollector(this.firstStart, this.firstMiddle, this.firstEnd, this.secondStart, this.secondMiddle, this.secondEnd, this.thirdStart, this.thirdMiddle, this.thirdEnd, continuation);
        toolStateCollector.scope = value;
        return toolStateCollector;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // The work happens on a fresh copy, so this instance's own fields are not changed by
        // invoke.
        ToolStateCollector toolStateCollector = (ToolStateCollector) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        toolStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any BlinkLoop is built.
        ResultHelper.throwOnFailure(result);
        w0_2 secondEnd = this.secondEnd;
        w0_2 secondMiddle = this.secondMiddle;
        w0_2 secondStart = this.secondStart;
        // Starts one loop per group of three states.
        aq.z_2.z(coroutineScope, null, null, new BlinkLoop(this.firstStart, this.firstMiddle, this.firstEnd, null, 0), 3);
        // Every call passes null for the two middle arguments and 3 as the last. Only the w0_2
        // group and the tag differ between the three calls.
        aq.z_2.z(coroutineScope, null, null, new BlinkLoop(secondStart, secondMiddle, secondEnd, null, 1), 3);
        aq.z_2.z(coroutineScope, null, null, new BlinkLoop(this.thirdStart, this.thirdMiddle, this.thirdEnd, null, 2), 3);
        return Unit.INSTANCE;
    }
}
