/*
 * Turns a QueryAccumulateTaskResponse into a status code and a prompt text for the accumulate-task
 * entry, then hands the text to resultState. A null response gives status 2 and the no-network
 * text, and nothing else runs. Otherwise the ladder list is scanned for a status and the next
 * threshold. The status goes to statusHolder.h and is read back through statusHolder.g(), which
 * decides both whether onRewardClick fires and which text is built.
 */
package app.balance

import android.content.Context
import app.analytics.Analytics
import app.traffic.ConfigRepository
import app.util3.PriceFormatter
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope

class AccumulateTaskCoroutine(
    val response: QueryAccumulateTaskResponse?,
    val onRewardClick: (Int, String) -> Unit,
    val statusHolder: m1.d1_2,
    val context: Context,
    private val resultState: m1.w0_2,
    private val rewardAmount: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (this.response == null) {
            this.statusHolder.h(2)
            val noNetBuilder = l3.d_2()
            noNetBuilder.a(this.context.getString(R.string.acml_enter_no_net))
            resultState.setValue(noNetBuilder.g())
            return
        }
        // topLevel ends at 1 if any ladder has completeStatus 1, else 0 if any has 0, else 2,
        // which includes a null or empty list. nextLevelAmount is the threshold of the first
        // status-0 ladder met before any status-1 ladder. Example: statuses 0 (threshold 100) and
        // 0 (200) give 0 and 100, while statuses 0 and 1 give 1.
        var nextLevelAmount: BigDecimal? = null
        val ladderList = this.response.ladderList
        var topLevel = 2
        if (ladderList != null) {
            for (ladder in ladderList) {
                if (ladder != null) {
                    val completeStatus = ladder.completeStatus
                    // The topLevel != 1 test makes status 1 sticky: once a ladder reports 1, later
                    // status-0 ladders change nothing.
                    if (completeStatus != null && completeStatus == 0 && topLevel != 1) {
                        if (nextLevelAmount == null) {
                            nextLevelAmount = ladder.threshold
                        }
                        topLevel = 0
                    }
                }
                if (ladder != null) {
                    val completeStatus2 = ladder.completeStatus
                    if (completeStatus2 != null && completeStatus2 == 1) {
                        topLevel = 1
                    }
                }
            }
        }
        this.statusHolder.h(topLevel)
        Analytics.instance.put("hasBalanceReward", this.statusHolder.g() == 1)
        if (this.statusHolder.g() == 1) {
            // The cbri config is split as "taskId,threshold", and onRewardClick fires unless both
            // parts match the response. Example: "12,500" with taskId 12 and a first status-1
            // threshold of 500 skips the call, while taskId 13 fires it with (13, "500"). A null
            // taskId is passed as 0 and a null threshold as an empty string.
            val bottomLevelAmount = ConfigRepository.instance.loadConfig("cbri").value.split(",")
            val str = bottomLevelAmount.getOrNull(0)
            val str2 = bottomLevelAmount.getOrNull(1)
            val firstIncompleteLeveAmount = this.response.ladderList
                ?.firstOrNull { it != null && it.completeStatus == 1 }
                ?.threshold
            if (!(str?.toIntOrNull() == this.response.taskId &&
                    str2 == (firstIncompleteLeveAmount?.toString() ?: ""))
            ) {
                this.onRewardClick(
                    this.response.taskId ?: 0,
                    firstIncompleteLeveAmount?.toString() ?: ""
                )
            }
        }
        val annotatedStringBuilder = l3.d_2()
        // A statusHolder.g() value outside 0 to 2 adds no text to the builder.
        when (statusHolder.g()) {
            0 -> {
                annotatedStringBuilder.a(this.context.getString(R.string.acml_enter_charge_more1))
                val styleIndex = annotatedStringBuilder.f(
                    l3.e0_2(
                        this.rewardAmount,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        65534
                    )
                )
                try {
                    // Keeps the formatted amount left-to-right inside the text
                    annotatedStringBuilder.a("\u202d")
                    val currency = this.response.currency
                    // remaining is nextLevelAmount minus accumulateAmount, with a null accumulated
                    // amount counted as zero, so 100 minus 30 gives 70. With no nextLevelAmount it
                    // is null, and a null format result appends nothing.
                    val remaining = nextLevelAmount?.subtract(
                        this.response.accumulateAmount ?: BigDecimal.ZERO
                    )
                    annotatedStringBuilder.a(PriceFormatter.format(currency, remaining) ?: "")
                    annotatedStringBuilder.a("\u202c")
                } finally {
                    // The finally block passes styleIndex to d even if formatting throws.
                    annotatedStringBuilder.d(styleIndex)
                }
                annotatedStringBuilder.a(
                    this.context.getString(
                        R.string.acml_enter_charge_more2
                    )
                )
            }
            1 -> {
                annotatedStringBuilder.a(this.context.getString(R.string.acml_enter_not_get))
            }
            2 -> {
                annotatedStringBuilder.a(this.context.getString(R.string.acml_enter_all_finish))
            }
        }
        resultState.setValue(annotatedStringBuilder.g())
    }
}
