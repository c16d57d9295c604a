/*
 * Carries the suspended state of MutableForeground.retrieveViews as a Kotlin ContinuationImpl;
 * invokeSuspend saves the result, marks label and calls retrieveViews again with two nulls and
 * itself.
 */
package app.push;

import android.widget.RemoteViews;
import app.core2.MutableForeground;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsRetrieveContinuation extends ContinuationImpl {
    public RemoteViews updated;
    public int index;
    public Object result;
    public int label;
    public final MutableForeground owner;

    public RemoteViewsRetrieveContinuation(MutableForeground mutableForeground, Continuation continuation) {
        super(continuation);
        this.owner = mutableForeground;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 2 becomes -2147483646, with the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.retrieveViews(null, null, this);
    }
}
