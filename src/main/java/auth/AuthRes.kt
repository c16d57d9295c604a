package auth

import com.welnorix.geniex.R

/* The set-password screen's view model and strings under the names it imports them by. */

/** The sign-in view model (AuthViewModel). */
typealias AccountViewModel = app.account.ui.AuthViewModel

object StringRes {
    @JvmField val setupPassTitle = R.string.setup_password_title
    @JvmField val setupPassDesc = R.string.setup_password_desc
    @JvmField val passwordMismatch = R.string.password_mismatch
}
