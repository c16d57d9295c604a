package sign

import app.account.IntegralRepository

/** The coins tab's daily sign-in, as the sign-in rule last loaded tells it. */
object SignManager {
    /** Today's sign-in is done (false while the rule is not loaded yet). */
    val isSigned: Boolean
        get() = IntegralRepository.cachedSignInRule?.currentSignStatus?.let { it != 0 } ?: false
}
