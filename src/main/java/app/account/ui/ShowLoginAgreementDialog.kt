package app.account.ui

/** The login step in which the user-agreement dialog is shown (back closes the sheet there). */
object ShowLoginAgreementDialog : AuthEvent()
