package app.balance4

import actions.BalanceAction
import app.account.AccountApiLambda
import app.account.AccountBalance
import app.account.ApiException
import app.room.BalanceTransferCall
import app.support.UserSession
import com.welnorix.geniex.core.api.request.BalanceTansferRequset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.PayCallbackHolder
import state.BooleanState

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

/**
 * Pays with the four entered PIN digits (SuspendBlock kind 13): type 1 transfers transferAmount to
 * recipientId, any other type pays the transaction transNo. Success clears the entered digits and sets amountLiveData to
 * PAY_STATUS_SUCCESS, which closes the sheet, and tells a waiting transfer page (PayCallbackHolder). A refused payment posts the server's message,
 * PAY_STATUS_FAIL, clears the entered digits and reloads the wrong-PIN count.
 */
suspend fun BalancePayState.payWithPin() {
    val pin = log.toString()
    loadingLiveData.postValue(BooleanState(true))
    try {
        if (type == 1) {
            val request = BalanceTansferRequset(pin, transferAmount, recipientId)
            withContext(Dispatchers.IO) { BalanceTransferCall(null, request, 17).invoke(this) }
        } else {
            withContext(Dispatchers.IO) { AccountApiLambda(1, transNo, pin, UserSession.instance.account)() }
        }
        log.setLength(0)
        amountState.value = 0
        amountLiveData.postValue(BalancePayState.PAY_STATUS_SUCCESS)
        if (type == 1) {
            // The transfer page waiting for this payment reloads its balance (action 1).
            withContext(Dispatchers.Main) { PayCallbackHolder.callback?.onBalanceAction(BalanceAction(1)) }
        }
    } catch (e: ApiException) {
        aData.postValue(e.errorMessage)
        amountLiveData.postValue(BalancePayState.PAY_STATUS_FAIL)
        log.setLength(0)
        amountState.value = 0
        countState.value = 0
        RewardDetailLoader(this).invoke()
    } finally {
        loadingLiveData.postValue(BooleanState(false))
    }
}
