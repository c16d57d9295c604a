/*
 * Refreshes the point detail through IntegralRepository, passes it through the view model's
 * pointDetailLive, and copies the surplus integral into the coin count.
 */
package app.points

import androidx.lifecycle.g
import androidx.lifecycle.d
import com.welnorix.geniex.core.api.response.PointDetail
import app.account.IntegralRepository

internal class PointBalanceCoroutine2(private val pointViewModel: RewardViewModel) {

    suspend fun run() {
        val balanceLiveData = pointViewModel.pointDetailLive
        balanceLiveData.g(IntegralRepository.refreshPointDetail())
        val pointDetail: PointDetail? = balanceLiveData.d()
        // A null item or surplusIntegral skips the update, so the coin count keeps its earlier
        // value.
        pointDetail?.item?.surplusIntegral?.let {
            pointViewModel.updateCoinCount(it.toInt())
        }
    }

}
