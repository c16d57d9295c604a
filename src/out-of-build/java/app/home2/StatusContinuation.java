/*
 * Resumption state of FreeDataViewModel.refreshSurplus; resuming stores the result and re-enters
 * that method with both boolean arguments false.
 */
package app.home2;

import gp.ContinuationImpl;

// Coroutine state machine for refreshSurplus
public final class StatusContinuation extends ContinuationImpl {
    public boolean forceRefresh;
    public boolean notifyUser;
    public Object result;
    public int label;
    public final FreeDataViewModel viewModel;

    public StatusContinuation(FreeDataViewModel freeDataViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = freeDataViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resumption of an existing state machine.
        this.label |= Integer.MIN_VALUE;
        return FreeDataViewModel.refreshSurplus(this.viewModel, false, false, this);
    }
}
