/*
 * Continuation for AuthViewModel.register that holds three String slots, a Register slot, the last
 * result and a label. On resume it stores the result, sets the top bit of label, and calls
 * register again with five null arguments and itself as the continuation.
 */
package app.account.ui;

import com.welnorix.geniex.core.api.response.Register;
import gp.ContinuationImpl;

public final class RegisterSuspendCall extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public String L$2;
    public Register L$3;
    public Object result;
    public int label;
    public final AuthViewModel viewModel;

    public RegisterSuspendCall(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.viewModel.register(null, null, null, null, null, this);
    }
}
