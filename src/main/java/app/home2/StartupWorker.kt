/*
 * Runs one of several startup steps picked by an integer case id. The step runs either when called
 * directly through the no-argument invoke or when launched as a coroutine block through the
 * scope-taking invoke. Each case calls a repository, helper or SIM setting, and most cases return
 * Unit. Case 4 returns the exchange detail or null, and case 5 returns the sign-in rule. Cases 1
 * and 9 end with a delay.
 */
package app.home2

import app.account.DataRepository
import app.account.IntegralRepository
import app.account.ApiException
import app.account.AccountBalance
import app.account.ApiClient
import app.account.pointExchangeDetail
import app.traffic.ConfigRepository
import app.traffic.ShortcutHelper
import app.device.telemetry.SimSettings
import app.home.HomeAdManager
import com.welnorix.geniex.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Holds no state besides the case id, so one instance can be invoked more than once, and each call
 * runs the same step again.
 */
class StartupWorker(private val caseId: Int) : suspend (CoroutineScope) -> Unit {

    /** The form the launchers build it in: the arity and the caller's continuation (not kept), then the step. */
    constructor(arity: Int, completion: Continuation<*>?, caseId: Int) : this(caseId)

    /** As a launched block: runs the step; its result is not used. */
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke(): Any? =
        when (caseId) {
            0 -> {
                ConfigRepository.saveConfig(ShortcutHelper.createCookie(System.currentTimeMillis(), "cltost"))
                Unit
            }
            1 -> delay(300)
            2 -> {
                HomeAdManager.loadFrontPage()
                Unit
            }
            3 -> {
                DataRepository.loadAll()
                Unit
            }
            4 ->
                try {
                    // Runs the network call on the IO dispatcher. Expired-session and retryable
                    // errors are rethrown to the caller, and any other ApiException yields null.
                    withContext(Dispatchers.IO) { ApiClient.getService().pointExchangeDetail() }
                } catch (e: ApiException) {
                    if (e.isExpiredSession()) throw e
                    if (e.isRetryable()) throw e
                    null
                }
            5 -> IntegralRepository.getSignInRule(refresh = true)
            6 -> {
                DataRepository.loadAll()
                Unit
            }
            7 -> {
                SimSettings.setDataEnabled(false)
                Unit
            }
            8 -> {
                SimSettings.setDataEnabled(false)
                Unit
            }
            9 -> {
                val state = App.instance.vsimState
                // Waits an extra second only while a stop is in progress; for example, STOPPING
                // gives 1000 ms before sending plus the trailing 800 ms, and a null state skips
                // the wait.
                if (state?.vsimState == "STOPPING") delay(1_000)
                SimSettings.sendDefaultMessage()
                delay(800)
            }
            else -> {
                AccountBalance.refreshBalance(forceLoad = true)
                Unit
            }
        }
}
