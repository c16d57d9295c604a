package app.events

import app.account.SyncTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The startup steps that the launch and main screens run in a coroutine, chosen by [kind]. They
 * are the steps that [SyncTask] holds under its own names; the kind numbers follow its order:
 * 9 turns mobile data off once, 11 refreshes the session data on IO, 13 marks the intro guide as
 * shown and 14 starts the mobile ads SDK. The arity and the continuation are the caller's and are
 * not kept.
 */
class Task(
    arity: Int,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val steps = SyncTask()
        return when (kind) {
            9 -> steps.disableMobileDataOnce()
            11 -> steps.refreshOnIo()
            13 -> steps.markGuideIntroduced()
            14 -> steps.initMobileAds()
            else -> throw IllegalArgumentException("no startup step of kind $kind")
        }
    }
}
