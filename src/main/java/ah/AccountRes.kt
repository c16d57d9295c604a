package ah

import com.welnorix.geniex.R

/*
 * The view-based sign-in screens' view model and resources (LoginActivity2, ForgetPassActivity)
 * under the names they import them by.
 */

/** The sign-in view model (AuthViewModel: codes, sign-in, sign-up and the password reset). */
typealias AccountViewModel = app.account.ui.AuthViewModel

typealias StringRes = R.string

typealias DimenRes = R.dimen

/** Dimensions under their camel-case names. */
object Dimens {
    @JvmField val prefixDrawablePadding = R.dimen.prefix_drawable_padding
}

/** Strings under their camel-case names. */
object Strings {
    @JvmField val passwordSetMessage = R.string.password_set_message
}
