package accountcore

/* The captcha screen's view model and resources under the names it imports them by. */

/** The sign-in view model (AuthViewModel). */
typealias AccountViewModel = app.account.ui.AuthViewModel

typealias R = com.welnorix.geniex.R
