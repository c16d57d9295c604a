package app.balance

import app.orders.ViewModelHolder
import app.dispatch2.RecommendMapper
import app.velmevia.api.VelmeviaApi
import com.welnorix.geniex.core.api.response.RecommendConfig

/** The orders page's load: the "orderList" recommendation config, mapped to the page's state. */
suspend fun loadOrders(viewModel: ViewModelHolder) {
    // A failed request passes null to the mapper.
    val response: RecommendConfig? = runCatching { VelmeviaApi.getRecommendConfig("orderList") }.getOrNull()
    viewModel.state.value = RecommendMapper.toUiModel(response)
}
