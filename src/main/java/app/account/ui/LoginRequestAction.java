/*
 * Action that asks the auth view model to send a captcha, reading the phone and code from the
 * input model when it runs. Case 0 takes the route name from a FirstRegisterEvent, and any other
 * case takes it from a CaptchaLoginEvent.
 */
package app.account.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginRequestAction implements Function0 {
    public final int classId;
    public final AuthViewModel viewModel;
    public final InputViewModel input;
    public final AuthEvent event;

    public LoginRequestAction(AuthViewModel viewModel, InputViewModel input, AuthEvent event, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.input = input;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                InputViewModel input = this.input;
                String phone = input.getPhone();
                // The cast throws ClassCastException if the stored event has another type, so the
                // event passed to the constructor must match its classId.
                String routeName = ((FirstRegisterEvent) this.event).routeName;
                String code = input.getCode();
                AuthViewModel.sendCaptcha(this.viewModel, phone, routeName, code);
                break;
            }
            default: {
                InputViewModel input = this.input;
                String phone = input.getPhone();
                String routeName = ((CaptchaLoginEvent) this.event).routeName;
                String code = input.getCode();
                AuthViewModel.sendCaptcha(this.viewModel, phone, routeName, code);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
