package app.assets

import app.support.UserSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block in its compiled form ([arity] counts the continuation). PushService builds kind
 * 2 and runs it on the main thread when the vSIM helper reports a forced logout: the signed-in
 * session is dropped.
 */
class ForceLogoutBlock(
    private val arity: Int,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> UserSession.clearSession()
            else -> error("app.assets.ForceLogoutBlock: kind $kind is not built by the app")
        }
    }
}
