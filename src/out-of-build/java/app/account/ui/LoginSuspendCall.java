package app.account.ui;

import com.welnorix.geniex.core.api.response.Login;
import gp.ContinuationImpl;

/**
 * Frame for a suspended AuthViewModel.login call. It holds five strings, a Login response, the
 * resume result and the label.
 */
public final class LoginSuspendCall extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public Login L$5;
    public Object result;
    public int label;
    public final AuthViewModel this$0;

    public LoginSuspendCall(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so login is re-entered with this frame.
        this.label |= 0x80000000;
        return this.this$0.login(null, null, null, null, null, this);
    }
}
