/*
 * Immutable snapshot of phone, optional captcha, confirm-button enable and loading flags.
 */
package app.account.ui

data class PageUiState(
    val phone: String,
    val captcha: String?,
    val confirmBtnEnable: Boolean,
    val showLoading: Boolean
)
