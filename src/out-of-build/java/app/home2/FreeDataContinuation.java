/*
 * Carries FreeDataViewModel.loadFreeDataConfig across suspensions. config, current and target keep
 * values between steps, and resuming re-enters that method with this continuation.
 */
package app.home2;

import com.welnorix.geniex.core.api.response.FreeDataConfigResponse;

import gp.ContinuationImpl;

// Coroutine state machine for loadFreeDataConfig
public final class FreeDataContinuation extends ContinuationImpl {
    public FreeDataConfigResponse.FreeDataConfig config;
    public FreeDataViewModel current;
    public FreeDataViewModel target;
    public Object result;
    public int label;
    public final FreeDataViewModel viewModel;

    public FreeDataContinuation(FreeDataViewModel freeDataViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = freeDataViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the re-entered method that it is being resumed
        // through this object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadFreeDataConfig(false, this);
    }
}
