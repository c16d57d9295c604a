/*
 * Posts the point detail to the view model, then updates the coin count.
 */
package app.points

import androidx.lifecycle.g
import com.welnorix.geniex.core.api.response.PointDetail

internal class SurplusIntegralUpdater(
    private val viewModel: app.points.RewardViewModel,
    private val detail: PointDetail?
) {
    suspend fun update() {
        viewModel.pointDetailLive.g(detail)
        // A null detail is still posted above, but it leaves the coin count unchanged.
        val scoreAmount = detail?.item?.surplusIntegral ?: return
        viewModel.updateCoinCount(scoreAmount)
    }
}
