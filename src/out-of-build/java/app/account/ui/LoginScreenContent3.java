package app.account.ui;

import editor.ime.ActionInvoker;
import app.theme.AppThemeKt;
import com.welnorix.geniex.account.LoginActivity3;

// Composable content of the alternative login screen; kind 0 wraps kind 1 in the app theme.
public final class LoginScreenContent3 implements pp.e_2 {
    public final int kind;
    public final LoginActivity3 loginActivity3;
    public final AccountNavigator accountNavigator;

    public LoginScreenContent3(LoginActivity3 loginActivity3, AccountNavigator accountNavigator, int kind) {
        this.kind = kind;
        this.loginActivity3 = loginActivity3;
        this.accountNavigator = accountNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        ap.q unit = ap.q.a;
        AccountNavigator accountNavigator = this.accountNavigator;
        // Kind 0 wraps a kind 1 instance in the theme; any other kind draws the screen from
        // loginActivity3.viewModel.
        switch (kind) {
            case 0: {
                m1.q composer = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i2 = LoginActivity3.NO_FLAGS;
                if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                    AppThemeKt.AppThemeWrapper(false, u1.i_2.c(683287237, new LoginScreenContent3(this.loginActivity3, accountNavigator, 1), composer), composer, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            default: {
                LoginActivity3 loginActivity3 = this.loginActivity3;
                androidx.lifecycle.d1_2 viewModel = loginActivity3.viewModel;
                m1.q composer2 = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i3 = LoginActivity3.NO_FLAGS;
                if (composer2.O(1 & changedFlags, (changedFlags & 3) != 2)) {
                    InputViewModel value = (InputViewModel) viewModel.getValue();
                    boolean changed = composer2.h(loginActivity3);
                    Object rememberedValue = composer2.L();
                    m1.e_2 empty = m1.l_2.a;
                    // Both finish and the ActionInvoker are rebuilt only when h reports the
                    // activity changed or L returns the empty marker, then stored with h0 for
                    // reuse.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new AccountFunctionReference(0, loginActivity3, LoginActivity3.class, "finish", "finish()V", 0, 0);
                        composer2.h0(rememberedValue);
                    }
                    AccountScreensKt.ConfirmationDialog(value, (pp.a_2) (wp.e_2) rememberedValue, composer2, 0);
                    // The auth state is read through a fresh viewModel.getValue() call after the
                    // dialog is set up and becomes the first argument to c0.k_2.b.
                    AuthEvent authEvent = (AuthEvent) ((InputViewModel) viewModel.getValue()).state.getValue();
                    boolean changed2 = composer2.h(loginActivity3);
                    Object rememberedValue2 = composer2.L();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new ActionInvoker(7, loginActivity3);
                        composer2.h0(rememberedValue2);
                    }
                    // The navigator reaches the content only through LoginContentLambda; the
                    // remembered callbacks above are keyed on the activity alone, so a new
                    // navigator does not rebuild them.
                    c0.k_2.b(authEvent, null, (pp.c_2) rememberedValue2, null, null, null,
                            u1.i_2.c(936837746, new LoginContentLambda(loginActivity3, accountNavigator), composer2), composer2, 1572864, 58);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
        }
    }
}
