/*
 * Runs one of two suspend tasks, chosen by the constructor that built it: refreshing the account
 * balance for the payment screen, or loading a reward's detail into RewardDetailViewModel. The
 * balance task adds the returned password error count to countState. The reward task checks the
 * view model's detailCache first and stops with a toast when offline. Otherwise it queries the
 * detail on Dispatchers.IO and fills both the cache and detailState.
 */
package app.balance4

import android.content.res.Resources
import androidx.room.s0_2
import app.account.AccountBalance
import app.account2.AccountViewModel
import app.overlay.NetworkState
import app.reward.RewardDetailViewModel
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.request.QueryRewardItemDetailRequest
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.Reward
import com.welnorix.geniex.core.api.response.RewardItemDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardDetailLoaderUnreached : suspend () -> Unit {
    /**
     * Set only by the constructors: 0 for the balance task, 1 for the reward task.
     */
    private val kind: Int
    private val reward: Reward?
    private val viewModel: AccountViewModel

    constructor(reward: Reward?, viewModel: RewardDetailViewModel) {
        kind = 1
        this.reward = reward
        this.viewModel = viewModel
    }

    constructor(state: BalancePayState) {
        kind = 0
        reward = null
        viewModel = state
    }

    override suspend fun invoke() {
        when (kind) {
            0 -> {
                val state = viewModel as BalancePayState
                // For example, a countState of 2 and a passwordErrorTimes of 3 give 5. A null
                // balance response adds 0 and leaves the count as it was.
                val previousValue = (state.countState.value as Number).toInt()
                val balanceInfo: BalanceAccountInfo? =
                    AccountBalance.refreshBalance(true)
                val additionalValue = balanceInfo?.passwordErrorTimes ?: 0

                state.countState.value = previousValue + additionalValue
            }

            else -> {
                // Without a reward or its rewardValue there is no cache key or request value, so
                // nothing happens.
                val current = reward ?: return
                val rewardValue = current.rewardValue ?: return
                val model = viewModel as RewardDetailViewModel
                val cached = model.detailCache[rewardValue]
                // A cached detail is published again without any network call.
                if (cached != null) {
                    model.detailState.value = cached
                    return
                }
                if (!NetworkState.isConnected) {
                    try {
                        ToastUtils2.ensureInit()
                        // If the string resource cannot be found, the resource id's number is
                        // shown as the text instead. Any other failure while showing the toast is
                        // ignored, and the method returns either way.
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.no_internet_message)
                        } catch (e: Resources.NotFoundException) {
                            R.string.no_internet_message.toString()
                        }
                        ToastUtils2.show(text)
                    } catch (e: Throwable) {
                    }
                    return
                }
                val rewardType = current.rewardType
                // Only rewardType 4 puts rewardValue in the first argument, with 2 as the last
                // one. For example, a value of 17 gives (17, null, 2) for type 4 and (null, 17, 1)
                // for a null or any other type.
                val request = if (rewardType == null || rewardType != 4) {
                    QueryRewardItemDetailRequest(null, rewardValue.toLong(), 1)
                } else {
                    QueryRewardItemDetailRequest(rewardValue.toLong(), null, 2)
                }
                val detail = withContext(Dispatchers.IO, s0_2(null, request, 16)) as RewardItemDetail?
                if (detail != null) {
                    model.detailCache[rewardValue] = detail
                    model.detailState.value = detail
                }
            }
        }
    }
}
