/*
 * Keeps DownloadRequest.verify's request, state machine and BalanceViewModel locals across
 * suspension, with the resumed result. invokeSuspend stores the result, sets label's top bit, e.g.
 * 1 becomes 0x80000001, and re-enters verify with this object.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import step.BalanceViewModel;

/** @see DownloadRequest#verify */
public final class VerifyContinuation extends ContinuationImpl {

    public DownloadRequest request;

    public DownloadStateMachine state;

    public BalanceViewModel balance;

    public Object result;

    public int label;

    public final DownloadRequest owner;

    public VerifyContinuation(DownloadRequest owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DownloadRequest.verify(this.owner, this);
    }
}
