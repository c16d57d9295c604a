package app.points

import com.welnorix.geniex.core.api.request.ClaimGameRedeemRequest
import com.welnorix.geniex.core.api.response.RedeemDetail
import jobs.IndexedJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.ApiClientFactory
import app.account.ApiException
import ui.ToastUtils

object RedeemTask {

    /**
     * 加载信息
     */
    @Throws(ApiException::class)
    suspend fun PointExchangeViewModel.loadDetail(redeemId: Long) {
        // The request runs on IO. An ApiException propagates and leaves redeemDetail unchanged.
        val detail: RedeemDetail = withContext(Dispatchers.IO) {
            ApiClientFactory.api.getExpenseDetail(redeemId)
        }
        this.redeemDetail.value = detail
    }


    /**
     * 领取
     */
    @Throws(ApiException::class)
    suspend fun RedeemDetailViewModel.claim(redeemId: Long, target: () -> Unit) {
        try {
            val req = ClaimGameRedeemRequest(redeemId, null, null, null, null, null, null, null)
            withContext(Dispatchers.IO) {
                ApiClientFactory.api.claimGameRedeem(req)
            }
            // The follow-up job and target run only after the claim succeeds.
            launchJob(IndexedJob(this, null, 16), true)
            target.invoke()
        } catch (e: ApiException) {
            try {
                ToastUtils.show(e.errorMsg)
            } catch (t: Throwable) {
            }
            // The error is shown as a toast and then rethrown, so callers still see the failure.
            throw e
        }
    }
}
