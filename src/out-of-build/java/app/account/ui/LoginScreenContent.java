package app.account.ui;

import app.balance.ActionReference;
import app.coroutine.BoundDispatchFunction;
import app.theme.AppThemeKt;
import com.welnorix.geniex.account.LoginActivity;

// Composable content of the login screen; kind 0 wraps kind 1 in the app theme.
public final class LoginScreenContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final LoginActivity loginActivity;
    public final AccountNavigator accountNavigator;

    public LoginScreenContent(LoginActivity loginActivity, AccountNavigator accountNavigator, int kind) {
        this.kind = kind;
        this.loginActivity = loginActivity;
        this.accountNavigator = accountNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 builds a kind 1 instance with the same activity and navigator and passes it to
        // the theme wrapper; any other kind renders the login screen itself.
        int kind = this.kind;
        ap.q unit = ap.q.a;
        switch (kind) {
            case 0: {
                m1.q composer = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i2 = LoginActivity.NO_FLAGS;
                // Content is emitted only when O returns true, given bit 0 of changedFlags and
                // whether the low two bits differ from 2; otherwise R() runs and nothing is drawn.
                if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                    AppThemeKt.AppThemeWrapper(false, u1.i_2.c(1229434447, new LoginScreenContent(this.loginActivity, this.accountNavigator, 1), composer), composer, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            default: {
                LoginActivity loginActivity = this.loginActivity;
                androidx.lifecycle.d1_2 loginViewModel = loginActivity.loginViewModel;
                m1.q composer2 = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i3 = LoginActivity.NO_FLAGS;
                if (composer2.O(1 & changedFlags, (changedFlags & 3) != 2)) {
                    InputViewModel inputViewModel = (InputViewModel) loginViewModel.getValue();
                    boolean changed = composer2.h(loginActivity);
                    Object rememberedValue = composer2.L();
                    m1.e_2 empty = m1.l_2.a;
                    // A new finish reference is built only when h reports the activity changed or
                    // L returns the empty marker; h0 stores it so later passes reuse the same
                    // instance.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ActionReference(0, loginActivity, LoginActivity.class, "finish", "finish()V", 0, 24);
                        composer2.h0(rememberedValue);
                    }
                    AccountScreensKt.ConfirmationDialog(inputViewModel, (pp.a_2) (wp.e_2) rememberedValue, composer2, 0);
                    // The auth state is read through a fresh loginViewModel.getValue() call rather
                    // than from inputViewModel above.
                    AuthEvent authEvent = (AuthEvent) ((InputViewModel) loginViewModel.getValue()).state.getValue();
                    InputViewModel inputViewModel2 = (InputViewModel) loginViewModel.getValue();
                    AuthViewModel authViewModel = (AuthViewModel) loginActivity.userViewModel.getValue();
                    AccountNavigator accountNavigator = this.accountNavigator;
                    boolean changed2 = composer2.h(accountNavigator);
                    Object rememberedValue2 = composer2.L();
                    if (changed2 || rememberedValue2 == empty) {
                        // Each navigator action below follows the same remember pattern keyed on
                        // accountNavigator; only the method name and the trailing number, 25 to
                        // 29, differ.
                        rememberedValue2 = new ActionReference(0, accountNavigator, AccountNavigator.class, "loginByPassword", "loginByPassword()V", 0, 25);
                        composer2.h0(rememberedValue2);
                    }
                    pp.a_2 function0 = (pp.a_2) (wp.e_2) rememberedValue2;
                    boolean changed3 = composer2.h(accountNavigator);
                    Object rememberedValue3 = composer2.L();
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new ActionReference(0, accountNavigator, AccountNavigator.class, "loginByCaptcha", "loginByCaptcha()V", 0, 26);
                        composer2.h0(rememberedValue3);
                    }
                    pp.a_2 function02 = (pp.a_2) (wp.e_2) rememberedValue3;
                    boolean changed4 = composer2.h(accountNavigator);
                    Object rememberedValue4 = composer2.L();
                    if (changed4 || rememberedValue4 == empty) {
                        rememberedValue4 = new ActionReference(0, accountNavigator, AccountNavigator.class, "showLoginLocalPickerDialog", "showLoginLocalPickerDialog()V", 0, 27);
                        composer2.h0(rememberedValue4);
                    }
                    pp.a_2 function03 = (pp.a_2) (wp.e_2) rememberedValue4;
                    boolean changed5 = composer2.h(accountNavigator);
                    Object rememberedValue5 = composer2.L();
                    if (changed5 || rememberedValue5 == empty) {
                        rememberedValue5 = new ActionReference(0, accountNavigator, AccountNavigator.class, "onForgetPassClick", "onForgetPassClick()V", 0, 28);
                        composer2.h0(rememberedValue5);
                    }
                    pp.a_2 function04 = (pp.a_2) (wp.e_2) rememberedValue5;
                    boolean changed6 = composer2.h(accountNavigator);
                    Object rememberedValue6 = composer2.L();
                    if (changed6 || rememberedValue6 == empty) {
                        rememberedValue6 = new ActionReference(0, accountNavigator, AccountNavigator.class, "sendAndGotoCaptchaForResetPW", "sendAndGotoCaptchaForResetPW()V", 0, 29);
                        composer2.h0(rememberedValue6);
                    }
                    pp.a_2 function05 = (pp.a_2) (wp.e_2) rememberedValue6;
                    boolean changed7 = composer2.h(accountNavigator);
                    Object rememberedValue7 = composer2.L();
                    if (changed7 || rememberedValue7 == empty) {
                        // verifyCaptcha takes one String, so it is wrapped as a one-argument
                        // BoundDispatchFunction and cast to pp.c_2, unlike the no-argument pp.a_2
                        // actions.
                        rememberedValue7 = new BoundDispatchFunction(1, accountNavigator, AccountNavigator.class, "verifyCaptcha", "verifyCaptcha(Ljava/lang/String;)V", 0, 12);
                        composer2.h0(rememberedValue7);
                    }
                    // Argument order matters: password, captcha, region picker, forgot password,
                    // reset captcha, then verifyCaptcha; the leading true and trailing 6 are
                    // passed as they are.
                    AccountScreensKt.LoginContent(true, authEvent, inputViewModel2, authViewModel, function0, function02, function03, function04, function05, (pp.c_2) (wp.e_2) rememberedValue7, composer2, 6);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
        }
    }
}
