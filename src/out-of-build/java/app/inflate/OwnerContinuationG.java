/*
 * Holds the suspended state of FreeDataTimer.loadFreeDataConfig. When resumed, it stores the
 * incoming result and sets the top bit of label to mark a resumption rather than a fresh call. It
 * then re-enters loadFreeDataConfig with itself, so that function can continue from where it
 * stopped.
 */
package app.inflate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuationG extends ContinuationImpl {

    public final FreeDataTimer owner;

    /**
     * Slot where the suspended function can keep a FreeDataTimer across a suspension.
     */
    public FreeDataTimer state;

    public Object result;

    public int label;

    public OwnerContinuationG(FreeDataTimer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return FreeDataTimer.loadFreeDataConfig(owner, this);
    }
}
