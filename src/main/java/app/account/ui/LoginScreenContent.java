/*
 * Builds the login screen as nested composable functions: an instance of kind 0, called with a
 * composer and change flags, wraps a new kind-1 instance in AppThemeWrapper. The kind-1 instance
 * draws the confirmation dialog and then the login content. The kind-1 instance is always built
 * from the kind-0 instance's own activity and navigator, so both levels share them. The body takes
 * its view models from the activity's Lazy fields and passes LoginContent callbacks bound to the
 * activity's finish and to six AccountNavigator methods, each kept across calls in the composer's
 * remembered values.
 */
package app.account.ui;

import app.coroutine.BoundDispatchFunction;
import app.theme.AppThemeKt;
import com.welnorix.geniex.account.LoginActivity;

// Composable content of the login screen; kind 0 wraps kind 1 in the app theme.
public final class LoginScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke: 0 for the themed wrapper, any other value for the screen body.
     */
    public final int kind;
    public final LoginActivity loginActivity;
    public final AccountNavigator accountNavigator;

    /**
     * kind is the last argument, so new LoginScreenContent(activity, navigator, 1) builds the body
     * level.
     */
    public LoginScreenContent(LoginActivity loginActivity, AccountNavigator accountNavigator, int kind) {
        this.kind = kind;
        this.loginActivity = loginActivity;
        this.accountNavigator = accountNavigator;
    }

    /**
     * obj is the composer and obj2 the boxed change flags; both branches return kotlin.Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changedFlags = (Integer) obj2;
                int i2 = LoginActivity.NO_FLAGS;
                // The third argument is true unless the low two flag bits equal 2: changedFlags 2
                // gives false, and changedFlags 0 or 3 gives true. When O returns false, R is
                // called and nothing is drawn.
                if (m1.ComposerJoinKt.O(composer, changedFlags & 1, (changedFlags & 3) != 2)) {
                    // The kind-1 instance goes through u1.i_2.c under a fixed key before it
                    // reaches the theme wrapper as its content.
                    AppThemeKt.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(1229434447, new LoginScreenContent(this.loginActivity, this.accountNavigator, 1), composer), composer, 48);
                } else {
                    m1.ComposerJoinKt.R(composer);
                }
                return unit;
            }
            default: {
                LoginActivity loginActivity = this.loginActivity;
                kotlin.Lazy loginViewModel = loginActivity.loginViewModel;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changedFlags = (Integer) obj2;
                int i3 = LoginActivity.NO_FLAGS;
                if (m1.ComposerJoinKt.O(composer2, 1 & changedFlags, (changedFlags & 3) != 2)) {
                    InputViewModel inputViewModel = (InputViewModel) loginViewModel.getValue();
                    // The finish reference is rebuilt only when h reports the activity as changed
                    // or L returns the m1.l_2.a value; h0 then stores it for the next call.
                    boolean changed = m1.ComposerJoinKt.h(composer2, loginActivity);
                    Object rememberedValue = m1.ComposerJoinKt.L(composer2);
                    Object empty = m1.l_2.a;
                    if (changed || rememberedValue == empty) {
                        // The leading 0 matches the no-argument finish()V signature, which is why
                        // it is cast to Function0 on the next use.
                        rememberedValue = new AccountFunctionReference(0, loginActivity, LoginActivity.class, "finish", "finish()V", 0, 24);
                        m1.ComposerJoinKt.h0(composer2, rememberedValue);
                    }
                    AccountScreensKt.ConfirmationDialog(inputViewModel, (kotlin.jvm.functions.Function0) rememberedValue, composer2, 0);
                    AuthEvent authEvent = ((InputViewModel) loginViewModel.getValue()).state.getValue();
                    InputViewModel inputViewModel2 = (InputViewModel) loginViewModel.getValue();
                    AuthViewModel authViewModel = loginActivity.userViewModel.getValue();
                    AccountNavigator accountNavigator = this.accountNavigator;
                    // The six navigator callbacks below repeat this check-and-store step, all
                    // keyed only on accountNavigator. A different navigator instance rebuilds
                    // every one of them, while an unchanged one reuses the stored references.
                    boolean changed2 = m1.ComposerJoinKt.h(composer2, accountNavigator);
                    Object rememberedValue2 = m1.ComposerJoinKt.L(composer2);
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new BoundDispatchFunction(0, accountNavigator, AccountNavigator.class, "loginByPassword", "loginByPassword()V", 0, 25);
                        m1.ComposerJoinKt.h0(composer2, rememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue2;
                    boolean changed3 = m1.ComposerJoinKt.h(composer2, accountNavigator);
                    Object rememberedValue3 = m1.ComposerJoinKt.L(composer2);
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new BoundDispatchFunction(0, accountNavigator, AccountNavigator.class, "loginByCaptcha", "loginByCaptcha()V", 0, 26);
                        m1.ComposerJoinKt.h0(composer2, rememberedValue3);
                    }
                    kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) rememberedValue3;
                    boolean changed4 = m1.ComposerJoinKt.h(composer2, accountNavigator);
                    Object rememberedValue4 = m1.ComposerJoinKt.L(composer2);
                    if (changed4 || rememberedValue4 == empty) {
                        rememberedValue4 = new BoundDispatchFunction(0, accountNavigator, AccountNavigator.class, "showLoginLocalPickerDialog", "showLoginLocalPickerDialog()V", 0, 27);
                        m1.ComposerJoinKt.h0(composer2, rememberedValue4);
                    }
                    kotlin.jvm.functions.Function0 function03 = (kotlin.jvm.functions.Function0) rememberedValue4;
                    boolean changed5 = m1.ComposerJoinKt.h(composer2, accountNavigator);
                    Object rememberedValue5 = m1.ComposerJoinKt.L(composer2);
                    if (changed5 || rememberedValue5 == empty) {
                        rememberedValue5 = new BoundDispatchFunction(0, accountNavigator, AccountNavigator.class, "onForgetPassClick", "onForgetPassClick()V", 0, 28);
                        m1.ComposerJoinKt.h0(composer2, rememberedValue5);
                    }
                    kotlin.jvm.functions.Function0 function04 = (kotlin.jvm.functions.Function0) rememberedValue5;
                    boolean changed6 = m1.ComposerJoinKt.h(composer2, accountNavigator);
                    Object rememberedValue6 = m1.ComposerJoinKt.L(composer2);
                    if (changed6 || rememberedValue6 == empty) {
                        rememberedValue6 = new BoundDispatchFunction(0, accountNavigator, AccountNavigator.class, "sendAndGotoCaptchaForResetPW", "sendAndGotoCaptchaForResetPW()V", 0, 29);
                        m1.ComposerJoinKt.h0(composer2, rememberedValue6);
                    }
                    kotlin.jvm.functions.Function0 function05 = (kotlin.jvm.functions.Function0) rememberedValue6;
                    boolean changed7 = m1.ComposerJoinKt.h(composer2, accountNavigator);
                    Object rememberedValue7 = m1.ComposerJoinKt.L(composer2);
                    if (changed7 || rememberedValue7 == empty) {
                        // verifyCaptcha takes one String, so it is wrapped as a one-argument
                        // BoundDispatchFunction and cast to Function1, unlike the no-argument Function0
                        // actions.
                        rememberedValue7 = new BoundDispatchFunction(1, accountNavigator, AccountNavigator.class, "verifyCaptcha", "verifyCaptcha(Ljava/lang/String;)V", 0, 12);
                        m1.ComposerJoinKt.h0(composer2, rememberedValue7);
                    }
                    // LoginContent takes its arguments in a fixed order: a literal true, the state
                    // value, both view models, the five Function0 callbacks (password login,
                    // captcha login, local picker, forgot password, reset captcha), then
                    // verifyCaptcha. Swapping two Function0 arguments would still compile but
                    // would wire the wrong action to the screen.
                    AccountScreensKt.LoginContent(true, authEvent, inputViewModel2, authViewModel, function0, function02, function03, function04, function05, (kotlin.jvm.functions.Function1) rememberedValue7, composer2, 6);
                } else {
                    m1.ComposerJoinKt.R(composer2);
                }
                return unit;
            }
        }
    }
}
