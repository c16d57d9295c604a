/*
 * Carries the suspended state of MutableForeground.updatePushBottom as a Kotlin ContinuationImpl.
 * invokeSuspend saves the result, marks label and calls updatePushBottom again with two nulls and
 * itself.
 */
package app.push;

import android.widget.RemoteViews;
import app.core2.MutableForeground;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsRefreshFourthContinuation extends ContinuationImpl {
    public Object data;
    public RemoteViews percentage;
    public RemoteViews unpaidDays;
    public int index;
    public Object result;
    public int label;
    public final MutableForeground owner;

    public RemoteViewsRefreshFourthContinuation(MutableForeground mutableForeground, Continuation continuation) {
        super(continuation);
        this.owner = mutableForeground;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646 and the low bits are
        // unchanged.
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.updatePushBottom(null, null, this);
    }
}
