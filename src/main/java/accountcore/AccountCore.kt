package accountcore

/* The captcha screen's view model under the name it imports it by (its R is the generated accountcore.R). */

/** The sign-in view model (AuthViewModel). */
typealias AccountViewModel = app.account.ui.AuthViewModel
