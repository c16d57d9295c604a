package app.background

import androidx.compose.runtime.MutableState
import app.account.AccountBalance
import app.balance4.UnfreezeState
import app.internal.DataPrefetcher
import app.message.MessageFragment
import app.support.UserSession
import app.util3.SizeFormatter
import app.velmevia.ui.DataPlanFragment
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The coroutines of the merged task that the app builds (the other tags stand in
 * CoroutineTaskUnreached): tag 0 starts the fetchers of the fill-information dialog, tag 2 shows
 * the data plan's amount as its number and unit, tag 14 shows the me tab's task coins, tag 24 reloads the balance account of the me page.
 */
class CoroutineTask : suspend (CoroutineScope) -> Unit {

    @JvmField
    val tag: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var subject: Any? = null

    /** The continuation argument is the caller's and is not kept. */
    constructor(first: Any?, completion: Any?, tag: Int) : this(first, null, completion, tag)

    constructor(first: Any?, second: Any?, completion: Any?, tag: Int) {
        this.tag = tag
        this.first = first
        this.second = second
    }

    constructor(subject: Any?, first: Any?, second: Any?, completion: Any?, tag: Int) {
        this.tag = tag
        this.subject = subject
        this.first = first
        this.second = second
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> {
                val dialog = first as FillInformationDialog
                val owner = second as DataPrefetcher
                // Fetchers 0, 1 and 3 always start; fetcher 2 starts only in address mode. Each
                // launch goes into the same scope.
                scope.launch { ConfigFetcher(owner, 0).fetch() }
                scope.launch { ConfigFetcher(owner, 1).fetch() }
                if (dialog.isAddressMode) {
                    scope.launch { ConfigFetcher(owner, 2).fetch() }
                }
                scope.launch { ConfigFetcher(owner, 3).fetch() }
            }
            2 -> {
                // The data plan page's amount as "1.5GB": the number, then its unit.
                val text = SizeFormatter.formatSize(((subject as DataPlanFragment).getViewModel().amount.value as Number).toLong())
                (first as MutableState<Any?>).value = text.dropLastWhile { it.isLetter() }
                (second as MutableState<Any?>).value = text.takeLastWhile { it.isLetter() }
            }
            14 -> {
                // The me tab's task coins (MessageFragment.loadTaskIntegral): both counts fall back
                // to 0 while logged out, whatever values first and second carry.
                val fragment = subject as MessageFragment
                fragment.viewModel.messageCount.value =
                    if (UserSession.loggedIn) (first as Ref.LongRef).element else 0L
                fragment.viewModel.couponCount.value =
                    if (UserSession.loggedIn) (second as Ref.LongRef).element else 0L
            }
            24 -> {
                // The me page shows the balance account that this loads.
                val state = first as UnfreezeState
                state.errorLiveData.value = AccountBalance.refreshBalance(false)
            }
            else -> error("CoroutineTask: tag $tag is not built by the app")
        }
    }
}
