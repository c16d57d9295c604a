package androidx.lifecycle

import app.account.AccountManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks that callers run on a dispatcher (a Function2 of scope and continuation), picked
 * by [kind]: 7 signs in with the account, password, login type, country code and captcha it
 * captured (the IMEI sign-in passes empty credentials and type "IMEI") and returns the Login.
 * The continuation argument of the constructor is the caller's and is not kept.
 */
class p0_2(
    private val account: Any?,
    private val password: Any?,
    private val type: Any?,
    private val countryCode: Any?,
    private val captcha: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { run() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run(): Any? {
        check(kind == 7) { "p0_2: kind $kind is not built by the app" }
        return AccountManager.login(
            account as String,
            password as String?,
            type as String?,
            countryCode as String?,
            captcha as String?,
        )
    }
}
