package app.account.ui

/*
 * The steps of the login content (AccountScreensKt.LoginContent) under the names it gives them:
 * the login form's state is the AuthEvent the navigator sets.
 */

typealias LoginUiState = AuthEvent

/** Account and password, the form's first step. */
typealias PasswordLoginState = EmailAuthEvent

/** Log in with an SMS code. */
typealias CaptchaLoginState = CaptchaLoginEvent

/** Forgotten password: the phone number to reset. */
typealias ResetPasswordPhoneState = OtpAuthEvent

/** The SMS code of the first registration. */
typealias ResetPasswordCaptchaState = FirstRegisterEvent

/** The operation the code is for ("captchaLogin"), read where the content names it phoneNumber. */
val CaptchaLoginEvent.phoneNumber: String get() = routeName

/** The operation the code is for ("firstRegister"), read where the content names it phoneNumber. */
val FirstRegisterEvent.phoneNumber: String get() = routeName
