/*
 * Continuation for AuthViewModel.login that holds five String slots, a Login slot, the last result
 * and a label. On resume it stores the result, sets the top bit of label, and calls login again
 * with all five arguments null and itself as the continuation.
 */
package app.account.ui;

import com.welnorix.geniex.core.api.response.Login;
import gp.ContinuationImpl;

public final class LoginSuspendCall extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public Login L$5;
    public Object result;
    public int label;
    public final AuthViewModel viewModel;

    public LoginSuspendCall(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.viewModel.login(null, null, null, null, null, this);
    }
}
