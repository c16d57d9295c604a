package accumulate.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.account.ApiClientFactory
import app.account.ApiException
import app.account2.AccountViewModel
import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.ClaimRewardByThresholdRequest
import com.welnorix.geniex.core.api.response.Ladder
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import java.math.BigDecimal

/**
 * The recharge rewards page's state: the account's recharge task (its stages, ladders), whether a
 * load has finished, and the stage whose rewards were just claimed (the reward dialog shows while
 * it is set).
 */
class LadderStore : AccountViewModel() {
    /** The recharge task, loaded by ViewModelCoroutine kind 18. */
    val taskInfo: MutableState<QueryAccumulateTaskResponse?> = mutableStateOf(null)

    /** Set once a load has finished, even a failed one. */
    val loaded: MutableState<Boolean> = mutableStateOf(false)

    /** The stage whose rewards the dialog shows; null closes it. */
    val ladder: MutableState<Ladder?> = mutableStateOf(null)

    val isLoaded: MutableState<Boolean> get() = loaded

    val accumulateInfo: QueryAccumulateTaskResponse? get() = taskInfo.value

    /** Loading of the requests, as LoadStatus. */
    val loadingState get() = loginState

    fun data(): QueryAccumulateTaskResponse? = taskInfo.value

    /**
     * Claims the rewards of a reached [stage] (claimRewardByThreshold) and shows them in the
     * reward dialog. A refused claim throws an [ApiException].
     */
    suspend fun claim(stage: Ladder, threshold: BigDecimal) {
        try {
            val result = ApiClientFactory.serviceApi.claimRewardByThreshold(ClaimRewardByThresholdRequest(threshold))
                ?: throw ApiException("no result response", null)
            if (!result.isSuccess()) {
                throw ApiException(result.code, result.msg, null)
            }
        } catch (e: ApiException) {
            Logger2.logThrowable("http", "claimRewardByThreshold", e)
            throw e
        } catch (e: Throwable) {
            Logger2.logThrowable("http", "claimRewardByThreshold", e)
            throw ApiException(null, e)
        }
        ladder.value = stage
    }
}
