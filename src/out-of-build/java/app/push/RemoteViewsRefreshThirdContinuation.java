/*
 * Carries the suspended state of MutableForeground.updatePushDefault as a Kotlin ContinuationImpl.
 * invokeSuspend saves the result, marks label and calls updatePushDefault again with two nulls and
 * itself.
 */
package app.push;

import android.widget.RemoteViews;
import app.core2.MutableForeground;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsRefreshThirdContinuation extends ContinuationImpl {
    public Object waitDays;
    public RemoteViews percentage;
    public RemoteViews pointsValue;
    public int index;
    public Object result;
    public int label;
    public final MutableForeground owner;

    public RemoteViewsRefreshThirdContinuation(MutableForeground mutableForeground, Continuation continuation) {
        super(continuation);
        this.owner = mutableForeground;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR touches only the sign bit, so label 1 becomes -2147483647.
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.updatePushDefault(null, null, this);
    }
}
