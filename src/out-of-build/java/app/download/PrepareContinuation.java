/*
 * Keeps DownloadRequest.prepare's request, state machine and TaskViewModel locals alive while it
 * is suspended, together with the resumed result. invokeSuspend stores the result, sets label's
 * sign bit and re-enters prepare with this object.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import step.TaskViewModel;

/** @see DownloadRequest#prepare */
public final class PrepareContinuation extends ContinuationImpl {

    public DownloadRequest request;

    public DownloadStateMachine state;

    public TaskViewModel task;

    public Object result;

    public int label;

    public final DownloadRequest owner;

    public PrepareContinuation(DownloadRequest owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DownloadRequest.prepare(this.owner, this);
    }
}
