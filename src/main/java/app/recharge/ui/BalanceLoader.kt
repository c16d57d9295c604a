/*
 * Runs one of two loads for RechargeViewModel, chosen by caseIndex: 0 refreshes the account
 * balance, and any other value fetches the recharge config on the IO dispatcher. Both rethrow
 * ApiExceptions for expired sessions or retryable errors and swallow other ApiExceptions. The
 * config load also sets DefaultRechargeState when the view model has no state yet.
 */
package app.recharge.ui

import app.account.AccountBalance
import app.account.ApiException
import app.account.BalanceDetailCall
import com.welnorix.geniex.core.api.response.RechargeConfig
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BalanceLoader(
    val viewModel: RechargeViewModel,
    val caseIndex: Int,
) {
    suspend fun load() {
        if (caseIndex == 0) {
            loadBalance()
        } else {
            loadConfig()
        }
    }

    private suspend fun loadBalance() {
        // Only session and retryable errors propagate; any other error leaves the balance empty.
        val balance = try {
            AccountBalance.refreshBalance(forceLoad = true)
        } catch (error: ApiException) {
            if (error.isExpiredSession() || error.isRetryable()) {
                throw error
            }
            null
        }

        // balanceInfo is set before balance is derived from it, so a swallowed error or a missing
        // amount gives BigDecimal.ZERO; a balanceAmount of 12.50 becomes a BigDecimal of 12.50.
        viewModel.balanceInfo = balance
        viewModel.balance = viewModel.balanceInfo
            ?.balanceAmount
            ?.let(::BigDecimal)
            ?: BigDecimal.ZERO
    }

    private suspend fun loadConfig() {
        try {
            val config = withContext(Dispatchers.IO) { BalanceDetailCall(0, 3).invokeSuspend() } as RechargeConfig?
            viewModel.rechargeConfig = config
        } catch (error: ApiException) {
            if (error.isExpiredSession() || error.isRetryable()) {
                throw error
            }
        }

        // Reached after success and after a swallowed error alike, so the screen leaves the null
        // state in both cases; a state that is already set is kept.
        if (viewModel.state.value == null) {
            viewModel.setState(DefaultRechargeState)
        }
    }
}
