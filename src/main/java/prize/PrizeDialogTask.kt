package prize

import app.pay.PayResultViewModel
import app.velmevia.api.RewardEntry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Main-thread steps of the reward claims, selected by [kind]. 13: the pay result page's claimed
 * reward ([entry]) goes to its view model (PayResultViewModel.rewardEntryFlow), which redraws the
 * reward task row. The continuation argument is the caller's and is not kept.
 */
class PrizeDialogTask(
    @JvmField val owner: Any?,
    @JvmField val entry: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        (owner as PayResultViewModel).rewardEntryFlow.value = entry as RewardEntry?
        return Unit
    }
}
