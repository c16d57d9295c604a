package handlers

import androidx.compose.runtime.State
import app.account.ui.ForgetPasswordRoute
import com.welnorix.geniex.account.ResetPasswordActivity
import app.account.ui.ResetPasswordActions

/**
 * One-argument callbacks of the password-reset pages, selected by [kind]. 9: the SMS code step's
 * input: keeps the typed code as the reset's captcha and, once the code may be checked ([ready]:
 * complete and no request running), sends it as the step's continue does (ResetPasswordActions kind 0).
 */
class CodeInputHandler(
    @JvmField val activity: ResetPasswordActivity,
    @JvmField val route: ForgetPasswordRoute,
    @JvmField val ready: State<*>,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val code = p1 as String
        activity.formViewModel().captcha.value = code
        if (ready.value as Boolean) {
            ResetPasswordActions(activity, route, 0).invoke()
        }
    }
}
