/*
 * Carries the suspended state of MutableForeground.updatePushTop as a Kotlin ContinuationImpl.
 * invokeSuspend saves the result, marks label and calls updatePushTop again with two nulls and
 * itself.
 */
package app.push;

import android.widget.RemoteViews;
import app.core2.MutableForeground;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsRefreshFirstContinuation extends ContinuationImpl {
    public Object tierName;
    public RemoteViews percentage;
    public RemoteViews pointsValue;
    public int index;
    public Object result;
    public int label;
    public final MutableForeground owner;

    public RemoteViewsRefreshFirstContinuation(MutableForeground mutableForeground, Continuation continuation) {
        super(continuation);
        this.owner = mutableForeground;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Writing Integer.MIN_VALUE | label is the same as OR-assigning it: label 1 becomes
        // -2147483647, with the low bits kept.
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.updatePushTop(null, null, this);
    }
}
