package app.account.ui

/** The account-deletion screen's view model and form under the names the screen gives them. */
typealias AccountDeletionViewModel = DeleteAccountViewModel

typealias AccountDeletionUiState = PageUiState

/** The SMS code typed in. */
val PageUiState.verificationCode: String get() = captcha.orEmpty()

/** Whether the confirm button takes a tap. */
val PageUiState.isConfirmEnabled: Boolean get() = confirmBtnEnable
