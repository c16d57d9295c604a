/*
 * Sends prize claims to the API and reports success through a view-model state. Each claim
 * function builds a request from the user id and the optional contact and address fields. It then
 * calls the service on the IO dispatcher and posts the given row position as a BooleanState to the
 * RewardViewModel store. ClaimRedeemSuspendLambda wraps the two functions as a single suspend
 * block chosen by a number.
 */
package api

import app.account.ApiClientFactory
import app.account.ApiException
import android.content.res.Resources
import app.account2.AccountViewModel
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.request.ClaimGameRedeemRequest
import com.welnorix.geniex.core.api.request.ClaimRechargeRewardRequest
import com.welnorix.geniex.core.api.response.ExchangeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.BooleanState
import app.support2.ToastUtils2

/**
 * When exchangeInfo is null, every contact field is sent as null. Service errors propagate out of
 * withContext, so a failed claim posts no state and shows no toast.
 */
suspend fun claimRechargeReward(userId: Long, exchangeInfo: ExchangeInfo?, state: Int?, viewModel: AccountViewModel) {
    val body = ClaimRechargeRewardRequest(
        userId,
        exchangeInfo?.userName,
        exchangeInfo?.phoneNumber,
        exchangeInfo?.region,
        exchangeInfo?.city,
        exchangeInfo?.address,
        exchangeInfo?.remark,
        exchangeInfo?.whatsAppAccount
    )

    withContext(Dispatchers.IO) { ApiClientFactory.service.claimRechargeReward(body) }

    if (state != null) {
        // viewModel must actually be a RewardViewModel, otherwise the cast throws. postValue can
        // be called from any thread and delivers the value on the main thread.
        val mutableState = (viewModel as RewardViewModel).store
        mutableState.postValue(BooleanState(state))
    }

    // Failures while showing the toast are ignored
    try {
        ToastUtils2.prepare()

        // If the string resource is missing, the toast shows the resource id's number as text
        // instead.
        val text = try {
            ToastUtils2.appContext.resources.getText(R.string.game_redeem_claim_success)
        } catch (e: Resources.NotFoundException) {
            R.string.game_redeem_claim_success.toString()
        }
        ToastUtils2.show(text)
    } catch (e: Throwable) {
    }
}

/**
 * Unlike the recharge claim, a successful game claim shows no toast. An ApiException has its
 * message toasted and is then rethrown, so the caller still sees the failure; any other exception
 * passes through without a toast.
 */
suspend fun claimGameRedeem(userId: Long, exchangeInfo: ExchangeInfo?, state: Int?, viewModel: AccountViewModel) {
    try {
        val body = ClaimGameRedeemRequest(
            userId,
            exchangeInfo?.userName,
            exchangeInfo?.phoneNumber,
            exchangeInfo?.region,
            exchangeInfo?.city,
            exchangeInfo?.address,
            exchangeInfo?.remark,
            exchangeInfo?.whatsAppAccount
        )

        withContext(Dispatchers.IO) { ApiClientFactory.service.claimGameRedeem(body) }
        if (state != null) {
            val mutableState = (viewModel as RewardViewModel).store
            mutableState.postValue(BooleanState(state))
        }
    } catch (e: ApiException) {
        try {
            ToastUtils2.show(e.message)
        } catch (t: Throwable) {
        }
        throw e
    }
}

/**
 * A prize claim as the lists launch it (through AccountViewModel.launchSignIn), picked by [kind]:
 * 0 claims a recharge reward, 1 a game prize; [state] is the row position the list refreshes.
 */
class ClaimRedeemSuspendLambda(
    private val userId: Long,
    private val exchangeInfo: ExchangeInfo?,
    private val state: Int?,
    private val viewModel: AccountViewModel,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    /**
     * An unknown kind fails only when the block is invoked, not when it is constructed.
     */
    override suspend fun invoke() {
        when (kind) {
            0 -> claimRechargeReward(userId, exchangeInfo, state, viewModel)
            1 -> claimGameRedeem(userId, exchangeInfo, state, viewModel)
            else -> throw IllegalArgumentException("ClaimRedeemSuspendLambda kind $kind")
        }
    }
}
