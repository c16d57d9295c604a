/*
 * Holds the redeem screen's observable state and two suspend lookups: a local record query through
 * a lazily built PushRepository, and an advertisement fetch through VelmeviaApi.instanceTwo.
 */
package app.reward

import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi
import app.list.BaseViewModel
import app.push2.PushRecord2
import app.push2.PushRepository
import app.storage.CodeQueryBlock
import com.welnorix.velmevia.api.response.Advertisement
import androidx.room.util.performBlocking
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class RedeemViewModel: BaseViewModel() {

    val state: MutableState<RedeemState> = mutableStateOf(InitialRedeemState)

    /** The screen reads the state under this name. */
    val uiState: MutableState<RedeemState> get() = state
    /**
     * This is created on first access with no locking, so that first access must not race across
     * threads.
     */
    private val service by lazy(LazyThreadSafetyMode.NONE) { PushRepository() }

    // 按兑换码查询本地记录，存在时交给 runInTransaction 处理并返回其结果
    suspend fun queryCount(code: String): Result<Int?> {
        // Any throwable, including a failed cast, becomes Result.failure. When no record matches,
        // the result is success(null) and the transaction is never run.
        return kotlin.runCatching {
            val repository = service
            val one = performBlocking(repository.database, true, false, CodeQueryBlock(code, 19)) as PushRecord2?
            one?.let { repository.runInTransaction(it) }
        }
    }

    // 取出位置标签匹配的配置中的第一个广告
    suspend fun loadAdvertisement(positionTag: String): Advertisement? {
        val api = VelmeviaApi.instanceTwo
        // Only ApiException is caught and logged, turning into null; other exceptions reach the
        // caller.
        val advertisements = try {
            api.getAdvertisementList(listOf(positionTag))
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        }
        // No matching entry, or a match with an empty list, gives null.
        return advertisements?.find {
            it.position?.positionTag == positionTag
        }?.advertisementList?.getOrNull(0)
    }

}
