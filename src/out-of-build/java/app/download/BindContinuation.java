/*
 * Saves DownloadSession.await's suspended state: pendingCall keeps a local across suspension and
 * result receives the resumed value. On resumption invokeSuspend stores that value, sets label's
 * sign bit and re-enters await with this object.
 */
package app.download;

import app.ui.compose.AccountScreenState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** @see DownloadSession#await */
public final class BindContinuation extends ContinuationImpl {

    public AccountScreenState pendingCall;

    public Object result;

    public int label;

    public final DownloadSession owner;

    public BindContinuation(DownloadSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DownloadSession.await(this.owner, this);
    }
}
