package app.home2

import app.account.ConfigRepository
import com.welnorix.geniex.core.db.AppMessageDbManager
import app.data.AccountSync
import app.util3.ActivityStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun FreeDataViewModel.initCoroutine(isTermsVisibleThen: Boolean, isInTerm: Boolean, forceRefresh: Boolean) {
    // pollingCoroutine assigns LiveData values directly, which must happen on the main thread.
    withContext(Dispatchers.Main) {
        pollingCoroutine()
    }
    // The first run loads everything once without refreshing
    if (!initialized) {
        initialized = true
        refreshUser(false, false)
        refreshProducts(false)
        refreshAssets(false)
    }
    refreshUser(isTermsVisibleThen, isInTerm)
    refreshProducts(true)
    refreshAssets(true)
    ActivityStack.getInstance()
    AccountSync.sync(isTermsVisibleThen, forceRefresh)
    refreshExtras()
    hasNewMessage.value = AppMessageDbManager.getInstance().getMessages().firstOrNull { it.readFlag == 0 } != null
    // The config list is loaded only when terms were visible and no result is cached yet.
    if (!isTermsVisibleThen || lastResult.value != null) {
        return
    }
    lastResult.value = ConfigRepository.loadConfig()
}

/**
 * The home tab's start-up load as a block the view model launches (initCoroutine). The
 * continuation is the caller's and is not kept.
 */
class InitCoroutine(
    private val viewModel: FreeDataViewModel,
    private val isTermsVisibleThen: Boolean,
    private val isInTerm: Boolean,
    private val forceRefresh: Boolean,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.initCoroutine(isTermsVisibleThen, isInTerm, forceRefresh)
}
