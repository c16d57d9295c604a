package tools

import app.util3.ScreenUtils2

/** Checks of what the wallet's forms take. */
object StateMachine {
    /**
     * Whether [account] can receive a balance transfer: a phone number as the forms take it (7 to
     * 15 digits, an optional leading +). [countryCode] and [region] narrow nothing here.
     */
    @JvmStatic
    fun isValid(account: String?, @Suppress("UNUSED_PARAMETER") countryCode: String?, @Suppress("UNUSED_PARAMETER") region: String?): Boolean =
        ScreenUtils2.isValidPhone(account)
}
