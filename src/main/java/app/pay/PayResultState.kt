/*
 * Holds what PayResultMapper builds: a PayStatus, optional question items, reward task, extra info
 * and ad config, with status repeating payStatus under a second name.
 */
package app.pay

import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.RewardTask
import compose.ComposeLambda
import question.QuestionItem

class PayResultState(
    val payStatus: PayStatus,
    val rewardTask: RewardTask?,
    val gameInfo: ComposeLambda?,
    val questions: List<QuestionItem>?,
    val adConfig: AdvertisementConfig?
) : LoadMallPopContinuation() {
    /** The status under the name the result screens read. */
    val status: PayStatus get() = payStatus
}
