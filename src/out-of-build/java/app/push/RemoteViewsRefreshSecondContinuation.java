/*
 * Carries the suspended state of MutableForeground.updateNotificationIcon as a Kotlin
 * ContinuationImpl. invokeSuspend saves the result, marks label and calls updateNotificationIcon
 * again with two nulls and itself.
 */
package app.push;

import android.widget.RemoteViews;
import app.core2.MutableForeground;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsRefreshSecondContinuation extends ContinuationImpl {
    public Object waitDays;
    public RemoteViews pointsValue;
    public RemoteViews unpaidDays;
    public int index;
    public Object result;
    public int label;
    public final MutableForeground owner;

    public RemoteViewsRefreshSecondContinuation(MutableForeground mutableForeground, Continuation continuation) {
        super(continuation);
        this.owner = mutableForeground;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the low bits stay, so label 3 becomes -2147483645.
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.updateNotificationIcon(null, null, this);
    }
}
