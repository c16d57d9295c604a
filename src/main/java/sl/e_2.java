package sl;

import androidx.compose.runtime.Composer;

import app.account.ui.AuthViewModel;
import app.account.ui.InputViewModel;
import app.coroutine3.AuthScreens;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The sign-in forms of AuthScreens under their R8 name, called in their compiled form. Only bit 0
 * of the callers' changed flags (a forced recomposition) is passed on: the forms are members of
 * AuthScreens, so their flag slots need not line up with R8's static forms, and each form compares
 * its arguments itself.
 */
public final class e_2 {

    private e_2() {
    }

    /** CaptchaField(captcha, textColor, autoFocus, variant, onCaptchaChange). */
    public static void a(String captcha, long textColor, boolean autoFocus, int variant, Function1 onCaptchaChange,
            Composer composer, int changed, int defaults) {
        AuthScreens.INSTANCE.CaptchaField(captcha, textColor, autoFocus, variant, onCaptchaChange, composer,
                changed & 1, defaults);
    }

    /** PhoneVerificationForm(showBack, uiModel, accountVM, scene, afterCaptchaChange, onDone, onResendClick). */
    public static void d(boolean showBack, InputViewModel uiModel, AuthViewModel accountViewModel, String scene,
            Function1 afterCaptchaChange, Function0 onDone, Function0 onResendClick, Composer composer, int changed) {
        AuthScreens.INSTANCE.PhoneVerificationForm(showBack, uiModel, accountViewModel, scene, afterCaptchaChange,
                onDone, onResendClick, composer, changed & 1);
    }

    /** PhoneInputForm(showBack, cc, phone, enabled, onPhoneChange, onDone, onCcClick). */
    public static void e(boolean showBack, String cc, String phone, boolean enabled, Function1 onPhoneChange,
            Function0 onDone, Function0 onCcClick, Composer composer, int changed) {
        AuthScreens.INSTANCE.PhoneInputForm(showBack, cc, phone, enabled, onPhoneChange, onDone, onCcClick, composer,
                changed & 1);
    }

    /** LoginForm(showBack, uiModel, enabled, onDone, onCcClick, onForgetPasswordClick). */
    public static void h(boolean showBack, InputViewModel uiModel, boolean enabled, Function0 onDone,
            Function0 onCcClick, Function0 onForgetPasswordClick, Composer composer, int changed) {
        AuthScreens.INSTANCE.LoginForm(showBack, uiModel, enabled, onDone, onCcClick, onForgetPasswordClick, composer,
                changed & 1);
    }

    /** RetentionDialog(setShowDialog, onNotNowClick, onRegisterNowClick). */
    public static void m(Function1 setShowDialog, Function0 onNotNowClick, Function0 onRegisterNowClick,
            Composer composer, int changed) {
        AuthScreens.INSTANCE.RetentionDialog(setShowDialog, onNotNowClick, onRegisterNowClick, composer, changed & 1);
    }

    /**
     * PhoneNumberField(modifier, phone, cc, containerColor, requestFocus, placeholder, onPhoneChange,
     * onCcClick, keyboardOptions, keyboardActions): defaults bits 8 and 9 stand for the keyboard options
     * and actions.
     */
    public static void t(Modifier modifier, String phone, String cc, long containerColor, boolean requestFocus,
            String placeholder, Function1 onPhoneChange, Function0 onCcClick, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, Composer composer, int changed, int defaults) {
        AuthScreens.INSTANCE.PhoneNumberField(modifier, phone, cc, containerColor, requestFocus, placeholder,
                onPhoneChange, onCcClick, keyboardOptions, keyboardActions, composer, changed & 1, 0, defaults);
    }

    /** AgreementCheckbox(checked, onCheckClick): the terms check row under the sign-up form. */
    public static void n(boolean checked, Function0 onCheckClick, Composer composer, int changed) {
        AuthScreens.INSTANCE.AgreementCheckbox(checked, onCheckClick, composer, changed & 1);
    }
}
