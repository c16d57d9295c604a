package accountmodel

import com.welnorix.geniex.R

/* The change-password screen's view model and messages under the names it imports them by. */

/** The sign-in view model (AuthViewModel). */
typealias AccountViewModel = app.account.ui.AuthViewModel

object Messages {
    @JvmField val PASSWORDS_DIFFER = R.string.password_mismatch
    @JvmField val PASSWORD_CHANGED = R.string.change_password_success
}
