/*
 * Adapts LoginContent to a four-argument content lambda that takes the animated scope, the current
 * AuthEvent, the Composer and a change mask. The lambda passes the activity's login and auth view
 * models. It also turns AccountNavigator methods on model into callbacks, each bound by method
 * name and JVM signature.
 */
package app.account.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.coroutine.BoundDispatchFunction
import app.dispatch.UnaryDispatchFunction
import com.welnorix.geniex.account.LoginActivity3

internal class LoginContentLambda(
    private val activity: LoginActivity3,
    private val model: AccountNavigator,
) : (AnimatedContentScope, AuthEvent, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        uiState: AuthEvent,
        composer: Composer,
        changed: Int
    ) {
        // The first argument is a fixed false. Only uiState varies between calls to this lambda.
        LoginContent(
            false,
            uiState,
            activity.loginViewModel.value,
            activity.authViewModel.value,
            BoundDispatchFunction(0, model, AccountNavigator::class.java, "loginByPassword", "loginByPassword()V", 0, 1),
            BoundDispatchFunction(0, model, AccountNavigator::class.java, "loginByCaptcha", "loginByCaptcha()V", 0, 2),
            BoundDispatchFunction(0, model, AccountNavigator::class.java, "showLoginLocalPickerDialog", "showLoginLocalPickerDialog()V", 0, 3),
            BoundDispatchFunction(0, model, AccountNavigator::class.java, "onForgetPassClick", "onForgetPassClick()V", 0, 4),
            BoundDispatchFunction(0, model, AccountNavigator::class.java, "sendAndGotoCaptchaForResetPW", "sendAndGotoCaptchaForResetPW()V", 0, 5),
            UnaryDispatchFunction(1, model, AccountNavigator::class.java, "verifyCaptcha", "verifyCaptcha(Ljava/lang/String;)V", 0, 13),
            composer,
            changed and 0x70 or 6,
        )
    }
}
