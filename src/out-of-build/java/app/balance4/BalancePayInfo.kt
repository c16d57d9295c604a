package app.balance4

import app.account.AccountBalance

/**
 * Loads what the balance pay sheet shows before the PIN is entered: the wrong-PIN count
 * (RewardDetailLoader kind 0 adds the account's passwordErrorTimes to countState) and the paying
 * account, shown as its currency symbol and balance.
 */
suspend fun BalancePayState.queryPayInfo() {
    RewardDetailLoader(this).invoke()
    val info = AccountBalance.refreshBalance(false) ?: return
    methodState.value = (info.currencySymbol ?: "") + (info.balanceAmount ?: "")
}
