package app.balance4

import androidx.lifecycle.viewModelScope
import app.account.AccountBalance
import app.account.ApiException
import app.account.BalanceApiCall
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import kotlinx.coroutines.launch

/**
 * Sends the unfreeze request with the account password. Success refreshes the balance account into
 * errorLiveData and posts the success text to aData; a failure posts the server's message.
 */
suspend fun UnfreezeState.unfreeze(certificate: String) {
    try {
        BalanceApiCall(7, certificate).execute()
        errorLiveData.postValue(AccountBalance.refreshBalance(true))
        aData.postValue(ToastUtils2.app.getString(R.string.b_unfreeze_success_tips))
    } catch (e: ApiException) {
        aData.postValue(e.message)
    }
}

/** The unfreeze page's submit: [unfreeze] with loadingLiveData true while it runs. */
fun UnfreezeState.submitCertificate(certificate: String) {
    loadingLiveData.value = true
    viewModelScope.launch {
        try {
            unfreeze(certificate)
        } finally {
            loadingLiveData.value = false
        }
    }
}
