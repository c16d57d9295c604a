package app.reward

import com.welnorix.velmevia.api.response.Advertisement

/**
 * State of the redeem-result screen: waiting for the result, redeemed, or failed. Both outcomes
 * may carry an advertisement banner and a message from the server.
 */
sealed class RedeemState

/** The result is not known yet; the screen shows a loading placeholder. */
data object InitialRedeemState : RedeemState()

/** The code was redeemed. */
data class RedeemSuccessState(
    val advertisement: Advertisement? = null,
    val message: String? = null
) : RedeemState()

/** The code could not be redeemed; message, when set, says why. */
data class RedeemFailureState(
    val advertisement: Advertisement? = null,
    val message: String? = null
) : RedeemState()
