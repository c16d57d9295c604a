/*
 * Holds DownloadRequest.resolve's suspended locals (request, state machine, FlowHandlerImpl) and
 * the resumed result. invokeSuspend saves the result, sets label's sign bit, then calls resolve
 * with null for its middle argument and this object as continuation.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import step.FlowHandlerImpl;

/** @see DownloadRequest#resolve */
public final class ResolveContinuation extends ContinuationImpl {

    public DownloadRequest request;

    public DownloadStateMachine state;

    public FlowHandlerImpl handler;

    public Object result;

    public int label;

    public final DownloadRequest owner;

    public ResolveContinuation(DownloadRequest owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DownloadRequest.resolve(this.owner, null, this);
    }
}
