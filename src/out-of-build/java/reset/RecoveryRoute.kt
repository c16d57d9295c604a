package reset

import app.account.ui.ForgetPasswordRoute
import com.welnorix.geniex.account.ResetPasswordActivity

/**
 * The SMS code step of a password reset ([route]), selected by [kind]: 0 checks the typed code
 * for the route's purpose (the check's result opens the new-password step); 1 asks for a new code.
 */
class RecoveryRoute(
    @JvmField val activity: ResetPasswordActivity,
    @JvmField val route: ForgetPasswordRoute,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val form = activity.formViewModel()
        when (kind) {
            0 -> activity.authViewModel().verifyAndRegister(
                form.phone,
                route.routeName,
                form.captcha.value,
                form.areaCode,
                form.areaCode,
            )
            else -> app.account.ui.resendResetCode(activity)
        }
    }
}
