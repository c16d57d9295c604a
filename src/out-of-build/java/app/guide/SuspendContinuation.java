/*
 * Continuation that resumes a StateMachine: invokeSuspend saves the result, ORs the sign bit into
 * label while keeping its lower bits, and re-enters owner.execute with itself.
 */
package app.guide;

import coroutine.BaseContinuation;

public final class SuspendContinuation extends BaseContinuation {

    public final StateMachine owner;

    public int label;
    public Object result;

    public SuspendContinuation(StateMachine owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.execute(0, this, false);
    }
}
