/*
 * Runs suspend request blocks on the IO dispatcher for account screens, through launchSignIn or
 * signInBlocking. It keeps one run per block class at a time, shows loading through loginState and
 * keeps the last failure in error. startRequest and finishRequest run on Main and share the
 * observer map, so a run must pass through both in that order. A token-invalid or forbidden answer
 * calls forceLogout, which clears the session and sets pending. While pending is set and no
 * session exists, later launches are dropped.
 */
package app.account2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountBalance
import app.account.ApiException
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import app.home.MmkvStore
import app.list.ObservableRegistry
import app.overlay.EventTracker
import app.overlay.Logger2
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.ActivityStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The account screens read the loading flag and the wallet under these names. They are extensions, so
 * the wallet's view models keep their own members of the same names (a member wins over an extension).
 */
val AccountViewModel.loading: LiveData<Boolean> get() = loadingLive

val AccountViewModel.balance: MutableLiveData<BalanceAccountInfo?> get() = walletBalance

open class AccountViewModel : ViewModel() {
    /**
     * Gets the message of a forced logout for a session not signed in by IMEI, set on Main.
     */
    val store = MutableLiveData<Any>()
    /**
     * Reset to null when each run starts and read by finishRequest, so runs that overlap share and
     * overwrite it.
     */
    var error: ApiException? = null
    /**
     * Set by forceLogout and cleared by the next launch that finds a non-empty session id; until
     * then launches return without running anything.
     */
    var pending: Boolean = false
    var pendingRequests: Boolean = false
    /**
     * Maps a block class hash to its showLoading flag; a key that is present means that block is
     * running now.
     */
    val observer = SparseArray<Any>()
    val registry = ObservableRegistry(this)

    /** One LoadStatus when a request that shows loading starts, and one when it ends. */
    val loginState = MutableLiveData<LoadStatus>()

    /** Whether a request that shows loading runs now (read as [loading]). */
    val loadingLive: LiveData<Boolean> = loginState.map { it.loading }

    /** The wallet of the signed-in user, once loadBalance has run (read as [balance]). */
    val walletBalance = MutableLiveData<BalanceAccountInfo?>()

    /**
     * launchRequest, request, launch and launchTask all end in launchSignIn; only the order of the
     * arguments differs.
     */
    fun launchRequest(block: suspend () -> Unit, showLoading: Boolean) = launchSignIn(block, showLoading)

    fun request(showLoading: Boolean, block: suspend () -> Unit) = launchSignIn(block, showLoading)

    /** Reloads the wallet from the server into [balance]. */
    suspend fun loadBalance() {
        walletBalance.postValue(AccountBalance.refreshBalance(true))
    }

    fun launch(block: suspend () -> Unit, showLoading: Boolean) = launchSignIn(block, showLoading)

    fun launchTask(block: suspend () -> Unit, showLoading: Boolean) = launchSignIn(block, showLoading)

    fun launchSignIn(block: suspend () -> Unit, enabled: Boolean) {
        if (pending) {
            val sessionEmpty = TextUtils.isEmpty(UserSession.sessionId)
            if (sessionEmpty) {
                return
            }
            pending = false
        }
        // The session the request goes out with: an expired answer logs out that session, not a later one.
        val session = UserSession.sessionId
        viewModelScope.launch(Dispatchers.IO) {
            // requests are keyed by the block's class so the same request is not run twice at once
            val hash = block.javaClass.hashCode()
            if (withContext(Dispatchers.Main) { startRequest(hash, enabled) }) {
                return@launch
            }
            error = null
            try {
                block()
            } catch (e: ApiException) {
                // Other API failures are kept for the LoadStatus; token-invalid or forbidden ones
                // log out instead and leave error null.
                if (!e.isTokenInvalid() && !e.isForbidden()) {
                    error = e
                } else {
                    withContext(Dispatchers.Main) {
                        if (session == UserSession.sessionId) forceLogout(e.message.orEmpty(), e.isForbidden())
                    }
                }
            } catch (e: Throwable) {
                // Any non-API failure is wrapped, so error is always an ApiException or null.
                error = ApiException(null, e)
            } finally {
                // In finally, so the key is freed and loading ends even when block throws.
                withContext(Dispatchers.Main) { finishRequest(hash) }
            }
        }
    }

    /**
     * Works like launchSignIn, but every failure, including token-invalid and forbidden ones, is
     * only stored in error and never logs out.
     */
    fun signInBlocking(force: Boolean, block: suspend CoroutineScope.() -> Unit): Boolean {
        if (pending) {
            val sessionEmpty = TextUtils.isEmpty(UserSession.sessionId)
            if (sessionEmpty) {
                return false
            }
            pending = false
        }
        var completed = false
        viewModelScope.launch(Dispatchers.IO + registry) {
            val hash = block.javaClass.hashCode()
            if (withContext(Dispatchers.Main) { startRequest(hash, force) }) {
                return@launch
            }
            error = null
            try {
                // coroutineScope waits for the coroutines that block starts and rethrows their
                // failure here, where it is caught.
                coroutineScope { block() }
            } catch (e: ApiException) {
                error = e
            } catch (e: Throwable) {
                error = ApiException(null, e)
            }
            withContext(Dispatchers.Main) { finishRequest(hash) }
            completed = true
        }
        return completed
    }

    fun forceLogout(msg: String, force: Boolean) {
        Logger2.log("force " + force + ", " + UserSession.imeiLogin)
        // Only a forbidden answer to an IMEI sign-in sets the forbid_user flag in MMKV.
        if (force && UserSession.imeiLogin) {
            MmkvStore.getInstance().store.encode("forbid_user", true)
        }
        // Skipped while navigating is set, and when no session is left to clear, so repeated
        // expired answers log out once.
        if (!navigating) {
            val empty = TextUtils.isEmpty(UserSession.sessionId)
            if (!empty) {
                val imei = UserSession.imeiLogin
                UserSession.clearSession()
                EventTracker.setProfileFlag("is_signin", false)
                pending = true
                viewModelScope.launch(Dispatchers.IO) {
                    UserSession.clearCache()
                }
                // Without an IMEI sign-in the screen stays and the message goes to store; with
                // one, the app restarts at the main screen.
                if (!imei) {
                    viewModelScope.launch(Dispatchers.Main) {
                        store.value = msg
                    }
                    return
                }
                val stack = ActivityStack.getInstance()
                val activity = stack.currentActivity
                if (activity != null) {
                    restartToMain(activity)
                }
            }
        }
    }

    /**
     * Returns true when the key is already running, and the caller then drops its run. For
     * example, a second launch of the same lambda class before the first finishes starts nothing
     * and changes no loading state.
     */
    private fun startRequest(key: Int, showLoading: Boolean): Boolean {
        if (observer.indexOfKey(key) >= 0) {
            return true
        }
        observer.put(key, showLoading)
        if (showLoading) {
            loginState.value = LoadStatus()
        }
        return false
    }

    private fun finishRequest(key: Int) {
        // observer holds Any, so the comparison with true is needed; the end status goes out only
        // for runs started with showLoading.
        if (observer.get(key) == true) {
            loginState.value = LoadStatus(false, error)
        }
        observer.remove(key)
    }

    companion object {
        @JvmField
        @Volatile
        var navigating: Boolean = false

        @JvmStatic
        suspend fun refreshSession() {
            withContext(Dispatchers.IO) {
                UserSession.refresh()
            }
        }

        @JvmStatic
        fun restartToMain(activity: Activity) {
            // Cleared before the main screen starts, so a later forceLogout is not skipped.
            navigating = false
            val app = SupportNavigator.app
            val map = SupportNavigator.map
            val route = map["/app/main"] ?: throw IllegalArgumentException("path not found")
            val intent = Intent(app, route)
            intent.addFlags(0x10008000)
            try {
                activity.startActivity(intent)
            } catch (e: Throwable) {
                // a failed start still closes the current screen
            }
            activity.finish()
        }
    }
}
