package app.home2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import ap.Unit;

import ep.Continuation;

import fp.CoroutineSingletons;

import app.runtime.changes.c1_2;

import u2.PointerInputScope;

/**
 * Pointer input block that hands the drag callbacks and the anchor, threshold and speed to
 * OffsetDragHandler.
 */
public final class PointerInputHandler implements PointerInputEventHandler {
    public final float anchor;
    public final c1_2 onDragStart;
    public final c1_2 onDragEnd;
    public final float speed;
    public final float threshold;

    public PointerInputHandler(c1_2 onDragStart, c1_2 onDragEnd, float anchor, float threshold, float speed) {
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.anchor = anchor;
        this.threshold = threshold;
        this.speed = speed;
    }

    // Runs the gesture detector with the drag callbacks
    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object d = h0.d0_2.d(pointerInputScope, new OffsetDragHandler(this.onDragStart, this.onDragEnd, this.anchor, this.threshold, this.speed), continuation);
        // A suspended marker must be returned unchanged so the caller resumes later; any other
        // result becomes Unit.
        return d == CoroutineSingletons.COROUTINE_SUSPENDED ? d : Unit.INSTANCE;
    }
}
