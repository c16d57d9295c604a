/*
 * Keeps the user's balance account in a process-wide singleton and records whether the backend
 * account has been registered or synced. refreshBalance serves the cached value unless forced,
 * otherwise fetches through RewardRepository. For a logged-in user, a status of -1 triggers
 * syncAccounts and one refetch. The final status is stored under "balance_active".
 */
package app.account

import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import app.home.MmkvStore
import app.support.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AccountBalance {
    // 账户注册或同步是否已完成
    var loaded = false
    var balanceInfo: BalanceAccountInfo? = null

    val instance: AccountBalance
        get() = this

    /** The wallet last loaded, under the name the security page reads it by. */
    val info: BalanceAccountInfo?
        get() = balanceInfo

    suspend fun registerAccount(account: String) {
        withContext(Dispatchers.IO) {
            BalanceApiCall(2, account).execute()
        }
        // loaded is set only after the IO call returns; if the call throws, loaded keeps its old
        // value.
        loaded = true
    }

    suspend fun syncAccounts() {
        withContext(Dispatchers.IO) {
            api.createAccount()
        }
        loaded = true
    }

    suspend fun refreshBalance(forceLoad: Boolean): BalanceAccountInfo? {
        // A cached null never counts as a hit, so an unforced call still fetches when nothing is
        // cached yet.
        if (!forceLoad && null != balanceInfo) {
            return balanceInfo
        }

        balanceInfo = RewardRepository.fetchBalanceAccount(forceLoad)
        // 已经登录但没有后台账户时，先同步账户再重新加载余额
        if (balanceInfo?.status == -1 && UserSession.instance.isLoggedIn()) {
            // The sync and refetch happen once; if the second fetch still reports -1, that status
            // is stored and returned as is.
            syncAccounts()
            balanceInfo = RewardRepository.fetchBalanceAccount(forceLoad)
        }
        if (balanceInfo != null) {
            balanceInfo?.status?.let {
                // A null status writes nothing, so the value stored earlier stays in place.
                MmkvStore.instance.putInt(it, "balance_active")
            }
        }
        return balanceInfo
    }

}
