package app.balance

import app.boost.ToolAdLoader
import app.inflate.WebPageResumeCoroutine
import com.welnorix.geniex.web.WebViewActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The web page's tasks of the merged suspend lambda group ([caseId] picks one; the other cases stay
 * in MultiStepSuspendLambdaUnreached): 19 closes the page's loading dialog after three seconds, 20
 * loads the interstitial ad config of the tools ("tools_inter_ad") and then starts the page's ads.
 * The continuation argument of the constructor is the caller's and is not kept.
 */
class MultiStepSuspendLambda(
    private val captured: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = captured as WebViewActivity
        when (caseId) {
            19 -> {
                delay(3000L)
                // After 3000 ms, the dialog is dismissed only if the scope is still active and the
                // dialog is showing.
                if (scope.isActive) {
                    val dialog = activity.loadingDialog
                    if (dialog != null && dialog.isShowing) {
                        activity.loadingDialog?.dismiss()
                    }
                }
            }
            else -> {
                // The config is fetched without checking adEnabled; a missing one is stored as null. The
                // page starts its ads with it (WebPageResumeCoroutine kind 1).
                activity.pendingRequest = withContext(Dispatchers.IO) { ToolAdLoader.loadInterstitial() }
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, WebPageResumeCoroutine(activity, null, 1) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
