/*
 * Network steps for the redeem screens, written as view model extensions. loadDetail fetches a
 * record on the IO dispatcher and stores it in redeemDetail. claim posts the claim on IO, then
 * runs the sign-in job and the caller's callback. On ApiException it shows the message as a toast
 * and rethrows. claimReward binds claim to the view model's detailId with a success toast.
 */
package app.points

import com.welnorix.geniex.core.api.request.ClaimGameRedeemRequest
import com.welnorix.geniex.core.api.response.RedeemDetail
import api.RecordDetailCall
import app.ui.ViewModelCoroutine as IndexedJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.ApiClientFactory
import app.account.ApiException
import ui.ToastUtils
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R

object RedeemTask {

    /**
     * 加载信息
     */
    @Throws(ApiException::class)
    suspend fun PointExchangeDetailViewModel.loadDetail(redeemId: Long) {
        val detail: RedeemDetail = withContext(Dispatchers.IO) {
            RecordDetailCall(5, redeemId, null).invoke(this) as RedeemDetail
        }
        // The value is assigned after withContext returns, so it runs on the caller's dispatcher
        // rather than IO.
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
                ApiClientFactory.service.claimGameRedeem(req)
            }
            // This step and the callback below run only after the claim request returns without
            // throwing.
            launchSignIn({ IndexedJob(this, null, 16).invoke() }, true)
            target.invoke()
        } catch (e: ApiException) {
            try {
                ToastUtils.show(e.errorMessage)
            } catch (t: Throwable) {
            }
            throw e
        }
    }
}

/** Claims the shown game prize (the record of [RedeemDetailViewModel.detailId]); a success says so in a toast. */
suspend fun RedeemDetailViewModel.claimReward() {
    with(RedeemTask) {
        // The lambda is the target from claim, so the success toast shows only after the claim and
        // the sign-in launch succeed.
        claim(detailId) {
            try {
                app.support2.ToastUtils2.show(ShopHeaderHelper.getInstance().getString(R.string.game_redeem_claim_success))
            } catch (t: Throwable) {
            }
        }
    }
}
