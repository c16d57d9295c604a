package app.points

import app.account.IntegralRepository

/**
 * A null result leaves surplusPoints unchanged rather than resetting it to zero.
 */
suspend fun PointExchangeDetailViewModel.loadPointBalance() {
    val detail = IntegralRepository.refreshPointDetail()
    val surplusIntegral = detail?.item?.surplusIntegral
    if (surplusIntegral != null) {
        surplusPoints.value = surplusIntegral
    }
}
