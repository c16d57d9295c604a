/*
 * Carries DownloadRequest.check's suspended locals (request, state machine, pending ApiException)
 * plus the resumed result. invokeSuspend records the result, sets label's top bit as a resumption
 * marker and calls check again with this object.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import step.ApiException;

/** @see DownloadRequest#check */
public final class CheckContinuation extends ContinuationImpl {

    public DownloadRequest request;

    public DownloadStateMachine state;

    public ApiException error;

    public Object result;

    public int label;

    public final DownloadRequest owner;

    public CheckContinuation(DownloadRequest owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DownloadRequest.check(this.owner, this);
    }
}
