/*
 * Refreshes the point detail into the view model and, when a surplus is present, updates the coin
 * count from it.
 */
package app.points

import app.account.IntegralRepository

class PointDetailLoader(
    private val viewModel: RewardViewModel,
) {
    suspend fun load() {
        viewModel.pointDetailLive.value =
            IntegralRepository.refreshPointDetail()
        viewModel.pointDetailLive.value?.item?.surplusIntegral
            ?.let { viewModel.updateCoinCount(it.toInt()) }
    }
}
