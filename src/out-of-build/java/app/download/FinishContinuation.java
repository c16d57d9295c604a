/*
 * Suspension state for DownloadRequest.finish, holding the request, state machine and AssetAdapter
 * locals with the resumed result. invokeSuspend stores the result, ORs Integer.MIN_VALUE into
 * label and calls finish again with this object.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import step.AssetAdapter;

/** @see DownloadRequest#finish */
public final class FinishContinuation extends ContinuationImpl {

    public DownloadRequest request;

    public DownloadStateMachine state;

    public AssetAdapter adapter;

    public Object result;

    public int label;

    public final DownloadRequest owner;

    public FinishContinuation(DownloadRequest owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DownloadRequest.finish(this.owner, this);
    }
}
