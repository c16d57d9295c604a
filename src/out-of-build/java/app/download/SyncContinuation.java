/*
 * Suspension state for DownloadRequest.sync, keeping the request, state machine and
 * EmptyDiffCallback locals plus the resumed result. invokeSuspend records the result, ORs
 * Integer.MIN_VALUE into label and calls sync on the owner with this object.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import step.EmptyDiffCallback;

/** @see DownloadRequest#sync */
public final class SyncContinuation extends ContinuationImpl {

    public DownloadRequest request;

    public DownloadStateMachine state;

    public EmptyDiffCallback callback;

    public Object result;

    public int label;

    public final DownloadRequest owner;

    public SyncContinuation(DownloadRequest owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
