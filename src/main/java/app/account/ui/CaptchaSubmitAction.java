/*
 * Click actions for the captcha activity. Case 0 submits the entered account, operator, captcha
 * and country code, plus the activity's password, to the view model. Any other case asks for a new
 * captcha with account, operator and country code, then reports a resend click.
 */
package app.account.ui;

import app.overlay.EventTracker;
import kotlin.Unit;
import com.welnorix.geniex.account.CaptchaActivity2;
import kotlin.jvm.functions.Function0;

public final class CaptchaSubmitAction implements Function0 {
    public final int classId;
    public final CaptchaActivity2 activity;

    public CaptchaSubmitAction(CaptchaActivity2 activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        CaptchaActivity2 activity = this.activity;
        switch (classId) {
            case 0: {
                int stable = CaptchaActivity2.$stable;
                // The values are read from the activity's states when the action runs, not when it
                // is built, so the latest input is sent.
                activity.getViewModel().submitCaptcha(activity.accountState.getValue(), activity.operatorState.getValue(),
                        activity.captchaState.getValue(), activity.countryCodeState.getValue(), activity.password);
                return unit;
            }
            default: {
                int stable = CaptchaActivity2.$stable;
                AuthViewModel viewModel = activity.getViewModel();
                String account = activity.accountState.getValue();
                androidx.compose.runtime.MutableState operatorState = activity.operatorState;
                AuthViewModel.sendCaptcha(viewModel, account, (String) operatorState.getValue(), activity.countryCodeState.getValue());
                // The operator value is read again after sendCaptcha returns and passed to the
                // tracker.
                EventTracker.INSTANCE.trackResendClick((String) operatorState.getValue());
                return unit;
            }
        }
    }
}
