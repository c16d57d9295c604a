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

/**
 * The coin balance's reload ([loadPointBalance]) as the block the exchange screen launches once an
 * exchange left a load pending. The continuation is the caller's and is not kept.
 */
class PointBalanceCoroutine(
    private val viewModel: PointExchangeDetailViewModel,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.loadPointBalance()
}
