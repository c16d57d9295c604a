/*
 * Suspension state for DownloadRequest.handle, holding only the resumed result and the label.
 * invokeSuspend saves the result, ORs Integer.MIN_VALUE into label, then calls handle on the owner
 * with this object.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** @see DownloadRequest#handle */
public final class HandleContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final DownloadRequest owner;

    public HandleContinuation(DownloadRequest owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(this);
    }
}
