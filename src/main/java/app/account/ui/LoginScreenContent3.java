/*
 * Builds the alternative login screen with the Compose runtime API. Kind 0 wraps a kind-1 instance
 * in AppThemeWrapper through rememberComposableLambda, and kind 1 shows the confirmation dialog
 * followed by an AnimatedContent driven by the input view model's state. The transition spec is an
 * ActionInvoker remembered against the activity, and each state is drawn by a LoginContentLambda
 * built from the same activity and navigator.
 */
package app.account.ui;

import editor.ime.ActionInvoker;
import app.theme.AppThemeKt;
import com.welnorix.geniex.account.LoginActivity3;

// Composable content of the alternative login screen; kind 0 wraps kind 1 in the app theme.
public final class LoginScreenContent3 implements kotlin.jvm.functions.Function2 {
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
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AccountNavigator accountNavigator = this.accountNavigator;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changedFlags = (Integer) obj2;
                int i2 = LoginActivity3.NO_FLAGS;
                // This is Compose's skip rule: the body is skipped only when the low two flag bits
                // equal 2 and the composer reports skipping. So changedFlags 2 while skipping
                // calls skipToGroupEnd, and changedFlags 0 always draws.
                if (((changedFlags & 3) != 2 || !composer.getSkipping())) {
                    // The fixed key lets Compose keep one composable lambda wrapper across
                    // recompositions and update it with the newly built kind-1 instance.
                    AppThemeKt.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(683287237, true, new LoginScreenContent3(this.loginActivity3, accountNavigator, 1), composer, 0), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                LoginActivity3 loginActivity3 = this.loginActivity3;
                kotlin.Lazy viewModel = loginActivity3.viewModel;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changedFlags = (Integer) obj2;
                int i3 = LoginActivity3.NO_FLAGS;
                if (((changedFlags & 3) != 2 || !composer2.getSkipping())) {
                    InputViewModel value = (InputViewModel) viewModel.getValue();
                    // rememberedValue returns Composer.Empty on the first composition. So the
                    // finish reference is built on that first composition, or later when
                    // changedInstance sees a different activity, and updateRememberedValue stores
                    // it.
                    boolean changed = composer2.changedInstance(loginActivity3);
                    Object rememberedValue = composer2.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new AccountFunctionReference(0, loginActivity3, LoginActivity3.class, "finish", "finish()V", 0, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    AccountScreensKt.ConfirmationDialog(value, (kotlin.jvm.functions.Function0) (kotlin.reflect.KFunction) rememberedValue, composer2, 0);
                    AuthEvent authEvent = ((InputViewModel) viewModel.getValue()).state.getValue();
                    boolean changed2 = composer2.changedInstance(loginActivity3);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new ActionInvoker(7, loginActivity3);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    // Compose matches remembered slots by call position, so the two remember steps
                    // above must keep their order and must not be made conditional.
                    androidx.compose.animation.AnimatedContentKt.AnimatedContent(authEvent, null, (kotlin.jvm.functions.Function1) rememberedValue2, null, null, null,
                            (kotlin.jvm.functions.Function4) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(936837746, true, new LoginContentLambda(loginActivity3, accountNavigator), composer2, 0), composer2, 1572864, 58);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
