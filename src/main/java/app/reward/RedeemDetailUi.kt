/*
 * Success variant of RedeemUiState, wrapping one ExchangeCommodityDetail as detail.
 */
package app.reward

import com.welnorix.velmevia.api.response.ExchangeCommodityDetail

data class RedeemDetailUi(val detail: ExchangeCommodityDetail): RedeemUiState()
