package app.balance4

import app.account.AccountBalance
import com.welnorix.geniex.core.api.response.BalanceAccountInfo

/**
 * The mode of the merged loader that the app builds: it adds the account's wrong-PIN count to the
 * balance pay sheet's countState. The reward-detail mode stays in RewardDetailLoaderUnreached.
 */
class RewardDetailLoader(private val state: BalancePayState) : suspend () -> Unit {

    override suspend fun invoke() {
        // countState must hold a Number. For example, 2 plus 1 passwordErrorTimes gives 3. A null
        // balance adds 0.
        val previousValue = (state.countState.value as Number).toInt()
        val balanceInfo: BalanceAccountInfo? = AccountBalance.refreshBalance(true)
        val additionalValue = balanceInfo?.passwordErrorTimes ?: 0
        state.countState.value = previousValue + additionalValue
    }
}
