/*
 * Adapts a pointer-input block to a plain function object. invoke hands the pointer scope and the
 * stored drag values to DragGesturesKt.detectDrags through an OffsetDragHandler, then passes back
 * either the suspension marker or Unit.
 */
package app.home2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PointerInputHandler implements Function2<PointerInputScope, Continuation<? super Unit>, Object> {
    public final float anchor;
    public final MutableFloatState onDragStart;
    public final MutableFloatState onDragEnd;
    public final float speed;
    public final float threshold;

    public PointerInputHandler(MutableFloatState onDragStart, MutableFloatState onDragEnd, float anchor, float threshold, float speed) {
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.anchor = anchor;
        this.threshold = threshold;
        this.speed = speed;
    }

    // Runs the gesture detector with the drag callbacks
    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        // The five values reach OffsetDragHandler in constructor order, and a fresh handler is
        // built on every invocation.
        Object d = DragGesturesKt.detectDrags(pointerInputScope, new OffsetDragHandler(this.onDragStart, this.onDragEnd, this.anchor, this.threshold, this.speed), continuation);
        // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend until detection resumes;
        // any other result is replaced by Unit.
        return d == CoroutineSingletons.COROUTINE_SUSPENDED ? d : Unit.INSTANCE;
    }
}
