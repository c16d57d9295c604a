/*
 * Two actions on a LoginUiModel. Case 0 returns a Boolean telling whether the login form may be
 * submitted. Any other case submits when the device is online and the form's submit flag is set,
 * or shows a no-internet toast when it is offline.
 */
package app.account.ui;

import android.content.res.Resources;

import app.overlay.NetworkState;
import kotlin.Unit;
import ads.events.LoginSubmitCoroutine;
import com.welnorix.geniex.R;
import app.support.UserSession;
import kotlin.jvm.functions.Function0;
import app.support2.ToastUtils;

public final class SubmitAction implements Function0 {
    public final int classId;
    public final LoginUiModel uiModel;

    public SubmitAction(LoginUiModel uiModel, int classId) {
        this.classId = classId;
        this.uiModel = uiModel;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        boolean enabled = true;
        switch (classId) {
            case 0: {
                LoginUiModel uiModel = this.uiModel;
                // For the "+234" country code, both inputs must also be non-empty and an option
                // chosen; for example, a valid account with an empty second input gives false.
                // Other codes check only the account length.
                if (UserSession.countryCode.equals("+234")) {
                    if (uiModel.firstInputState.getValue().length() <= 0 || uiModel.secondInputState.getValue().length() <= 0
                            || uiModel.optionState.getValue() == null || !uiModel.isAccountLengthValid()) {
                        enabled = false;
                    }
                } else {
                    enabled = uiModel.isAccountLengthValid();
                }
                // Returned boxed as a Boolean through Function0, so callers cast the result.
                return enabled;
            }
            default: {
                LoginUiModel uiModel = this.uiModel;
                boolean online = NetworkState.hasInternet;
                if (NetworkState.hasInternet) {
                    // When the submit flag is false, nothing is launched and no message is shown.
                    if (uiModel.submitEnabledState.getValue()) {
                        uiModel.launchBlock(new LoginSubmitCoroutine(uiModel, null, 8), true);
                    }
                } else {
                    try {
                        ToastUtils.ensureInitialized();
                        CharSequence text;
                        try {
                            text = ToastUtils.context.getResources().getText(R.string.no_internet_message);
                        } catch (Resources.NotFoundException e) {
                            text = String.valueOf(R.string.no_internet_message);
                        }
                        ToastUtils.show(text);
                    } catch (Throwable ignored) {}
                }
                return Unit.INSTANCE;
            }
        }
    }
}
