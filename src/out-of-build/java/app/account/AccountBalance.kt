package app.account

import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import api.ApiRequestCoroutine
import app.home.MmkvStore
import app.support.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AccountBalance {
    // 账户注册或同步是否已完成
    private var loaded = false
    private var balanceInfo: BalanceAccountInfo? = null

    /**
     * loaded is set only after registration returns without throwing.
     */
    suspend fun registerAccount(account: String) {
        withContext(Dispatchers.IO) {
            TaskViewModel(account = account).register()
        }
        loaded = true
    }

    suspend fun syncAccounts() {
        withContext(Dispatchers.IO) {
            ApiRequestCoroutine().syncAccounts()
        }
        loaded = true
    }

    suspend fun refreshBalance(forceLoad: Boolean): BalanceAccountInfo? {
        // A null result is never served from cache, so the next call fetches again even without
        // forceLoad.
        if (!forceLoad && null != balanceInfo) {
            return balanceInfo
        }

        balanceInfo = BalanceAccountRepository.getBalanceAccountInfoAsync(forceLoad)
        // 已经登录但没有后台账户时，先同步账户再重新加载余额
        if (balanceInfo?.status == -1 && UserSession.instance.isLoggedIn()) {
            // One sync and one reload only; a second -1 status is returned as is.
            syncAccounts()
            balanceInfo = BalanceAccountRepository.getBalanceAccountInfoAsync(forceLoad)
        }
        if (balanceInfo != null) {
            // A null status leaves the stored "balance_active" value unchanged.
            balanceInfo?.status?.let {
                MmkvStore.instance.putInt(it, "balance_active")
            }
        }
        return balanceInfo
    }

}
