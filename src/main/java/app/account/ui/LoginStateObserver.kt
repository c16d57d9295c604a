package app.account.ui

/**
 * Callbacks of the login screen that write back into its form. Kind 2: the country code picked
 * in the region picker becomes the form's country code.
 */
class LoginStateObserver(
    private val navigator: AccountNavigator,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(value: String) {
        when (kind) {
            2 -> navigator.uiModel.code = value
            else -> throw IllegalArgumentException("no login state callback of kind $kind")
        }
    }
}
