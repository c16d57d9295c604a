/*
 * Continuation for the view model's suspending advertise fetch. When resumed, it stores the
 * result, marks its label and calls fetchAdvertises again with itself as the continuation.
 */
package app.balance;

import coroutines.BaseContinuation;

public final class RestartableContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final BalanceViewModel owner;

    public RestartableContinuation(BalanceViewModel balanceViewModel, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = balanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its lower bits, so for example label 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return BalanceViewModel.fetchAdvertises(this.owner, false, this);
    }
}
