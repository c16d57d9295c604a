/*
 * Loads the balance page for BalanceViewModel in order: start observers, refresh the account,
 * fetch recharge configs, then set the page state. When the refresh fails, a cached activation
 * status from MmkvStore stands in for the account. Config requests rethrow token-invalid or
 * forbidden ApiExceptions and turn any other ApiException into a null config. A helper feeds
 * several flows into one channel, tagging each value with its flow's index. A separate upload
 * sends an optional avatar image and then updates the user's name and avatar URL.
 */
package app.balance

import app.account.AccountBalance
import app.account.ApiClientFactory
import app.account.ApiException
import app.account.loadDefaultRechargeConfig
import app.home.MmkvStore
import app.overlay.Logger2
import app.overlay.NetworkState
import app.recharge.loadRechargeConfig
import com.welnorix.geniex.core.api.request.UpdateInfoRequest
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.RechargeConfig
import com.welnorix.geniex.core.api.response.UpdateUserInfo
import com.welnorix.geniex.core.api.response.UpdateUserInfoItem
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The two observers run concurrently in the scope. The rest runs in sequence, because each later
 * step reads the accountInfo and rechargeConfig values set by the earlier ones.
 */
suspend fun BalanceViewModel.loadBalance(scope: CoroutineScope) {
    scope.launch { observeBalanceUpdates() }
    scope.launch { observeLoginState() }
    var accountLoaded = false
    if (isLoggedIn()) {
        try {
            // accountLoaded becomes true only when this refresh succeeds, and only then is the
            // account-specific config fetched below.
            val info = AccountBalance.refreshBalance(true)
            accountInfoState.value = info
            accountLoaded = true
        } catch (e: Exception) {
            // Fall back to the locally cached activation status
            if (MmkvStore.instance.getInt("balance_active", -2) != -2) {
                // -2 is the default returned when no status is cached. Only a stored value
                // replaces accountInfo, and it also clears rechargeConfig.
                accountInfoState.value = BalanceAccountInfo(MmkvStore.instance.getInt("balance_active", -2))
                rechargeConfig.value = null
            }
        }
    }
    val curInfo = accountInfo
    var needsDefaultConfig = true
    // The default config is skipped only when the account is logged in and not at status -1, and
    // it either has a password or AccountBalance.loaded is false. For example, logged in with
    // status 0 and hasPassword true gives needsDefaultConfig = false.
    if ((curInfo == null || curInfo.status != -1) && isLoggedIn()) {
        val latest = accountInfo
        if (latest == null || latest.hasPassword || !AccountBalance.loaded) {
            needsDefaultConfig = false
        }
    }
    if (needsDefaultConfig) {
        val config: RechargeConfig? = try {
            withContext(Dispatchers.IO) { loadDefaultRechargeConfig() }
        } catch (e: ApiException) {
            // Auth failures propagate to the caller; other API errors leave the default config
            // null.
            if (e.isTokenInvalid() || e.isForbidden()) {
                throw e
            }
            null
        }
        defaultRechargeConfig.value = config
    }
    if (accountLoaded) {
        val config: RechargeConfig? = try {
            withContext(Dispatchers.IO) { loadRechargeConfig() }
        } catch (e: ApiException) {
            if (e.isTokenInvalid() || e.isForbidden()) {
                throw e
            }
            null
        }
        rechargeConfig.value = config
    }
    // When offline with no recharge config, the error flag is raised and the page is forced to
    // ActiveBalance whatever the account status.
    if (!NetworkState.isConnected && rechargeConfig.value == null) {
        showNetworkError.value = true
        pageState.value = ActiveBalance
    } else {
        showNetworkError.value = false
        when (currentState()) {
            null -> {
                val info = accountInfo
                // On the first load, logged in with status 0 gives ActiveBalance; status -1 or
                // logged out gives InactiveBalance.
                updateState(if ((info == null || info.status != -1) && isLoggedIn()) ActiveBalance else InactiveBalance)
                val latest = accountInfo
                if (latest != null && !latest.hasPassword && AccountBalance.loaded) {
                    // Clearing loaded means the set-password tip is raised only once per load
                    // flag.
                    AccountBalance.loaded = false
                    showSetPasswordTip.value = true
                }
            }

            is InactiveBalance -> {
                val info = accountInfo
                if ((info == null || info.status != -1) && isLoggedIn()) {
                    updateState(ActiveBalance)
                    val latest = accountInfo
                    if (latest != null && !latest.hasPassword && AccountBalance.loaded) {
                        AccountBalance.loaded = false
                        showSetPasswordTip.value = true
                    }
                }
            }

            is ActiveBalance -> {
                val info = accountInfo
                // && binds tighter than ||, so this reads (info != null && status == -1) ||
                // !isLoggedIn().
                if (info != null && info.status == -1 || !isLoggedIn()) {
                    updateState(InactiveBalance)
                }
            }
        }
    }
}

// Collects one of the flows into the shared channel and closes it once every flow has finished.
internal suspend fun <T> collectAt(
    flows: Array<out Flow<T>>,
    index: Int,
    remaining: AtomicInteger,
    channel: SendChannel<IndexedValue<T>>
) {
    // remaining must start at the number of flows. The decrement sits in finally, so a flow that
    // fails or is cancelled still counts as finished and the channel closes after the last one.
    try {
        flows[index].collect { value -> channel.send(IndexedValue(index, value)) }
    } finally {
        if (remaining.decrementAndGet() == 0) {
            channel.close()
        }
    }
}

suspend fun uploadAvatar(
    imgFile: File?,
    name: String?
): UpdateUserInfoItem? {
    try {
        // With no image, filename stays null and the request updates only the name.
        val filename = if (imgFile != null) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            builder.addFormDataPart("feature", "avatar")
            builder.addFormDataPart("module", "user")
            builder.addPart(
                MultipartBody.Part.createFormData(
                    "file", "avatar.jpg",
                    imgFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                )
            )
            val parts = builder.build().parts
            // A response without data also leaves filename null.
            val uploadResp = ApiClientFactory.coreService.uploadFile(parts).data
            uploadResp?.url
        } else {
            null
        }
        val req = UpdateInfoRequest(filename, name, null, null, null, null, null, 124)
        val resp = ApiClientFactory.coreService.updateUserInfo(req)
        val info: UpdateUserInfo? = resp?.data?.item
        // When the server returns no item, one is built from the submitted name and uploaded URL,
        // so callers still receive the values they sent.
        if (info == null && resp != null) {
            resp.data = UpdateUserInfoItem(UpdateUserInfo(name, filename))
        }
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess()) {
            throw ApiException(resp.code, resp.msg, null)
        }
        return resp.data
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "updateUserInfo", e)
        throw e
    } catch (e: Throwable) {
        // Cancellation is rethrown unwrapped so coroutine cancellation keeps propagating.
        if (e is CancellationException) {
            throw e
        }
        Logger2.logThrowable("http", "updateUserInfo", e)
        // Other failures are wrapped as ApiException, with e itself as the cause.
        throw ApiException(null, e)
    }
}
