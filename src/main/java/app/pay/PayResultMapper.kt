/*
 * Maps a payment result to a PayResultState. The status string picks a PayStatus and a list of
 * question items, and the reward task, extra info and ad config are copied from the mapper's
 * mutable fields at call time, so callers set those fields before calling mapToResult. The
 * branches are tried in order, and a status matched by none falls back to FAILED with the same two
 * fail questions as "FAIL". Pending and closed questions come from VectorMath.toQuestion, while
 * fail questions are built here from string resources.
 */
package app.pay

import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.api.response.RewardTask
import compose.ComposeLambda
import question.QuestionItem
import question.UrlEndpoint
import util.ActivityStack
import app.util3.VectorMath

class PayResultMapper(
    val pendingEnabled: Boolean?
) {
    var rewardTask: RewardTask? = null
    var extraInfo: ComposeLambda? = null
    var adConfig: AdvertisementConfig? = null

    fun mapToResult(payResult: PayResult): PayResultState {
        val (status, questions) = when {
            payResult.payStatus == "SUCCESS" -> PayStatus.SUCCESS to null
            payResult.payStatus == "PENDING" && pendingEnabled == true -> {
                val list = listOf(
                    VectorMath.toQuestion(UrlEndpoint.PAY_PENDING_1),
                    VectorMath.toQuestion(UrlEndpoint.PAY_PENDING_2),
                    VectorMath.toQuestion(UrlEndpoint.PAY_PENDING_3)
                )
                PayStatus.PENDING_SHOW to list
            }
            payResult.payStatus == "PENDING" -> {
                val list = listOf(
                    VectorMath.toQuestion(UrlEndpoint.PAY_PENDING_1),
                    VectorMath.toQuestion(UrlEndpoint.PAY_PENDING_2),
                    VectorMath.toQuestion(UrlEndpoint.PAY_PENDING_3)
                )
                PayStatus.PENDING to list
            }
            payResult.payStatus == "FAIL" -> {
                val list = listOf(
                    failQuestion(UrlEndpoint.PAY_FAIL_1),
                    failQuestion(UrlEndpoint.PAY_FAIL_2)
                )
                PayStatus.FAILED to list
            }
            // This is tested after the three status strings, so a result whose status is "FAIL"
            // maps to FAILED even when it is also overdue or closed.
            payResult.isOverdueOrClosed() -> {
                val list = listOf(
                    VectorMath.toQuestion(UrlEndpoint.PAY_CLOSED_1),
                    VectorMath.toQuestion(UrlEndpoint.PAY_CLOSED_2),
                    VectorMath.toQuestion(UrlEndpoint.PAY_CLOSED_3),
                    VectorMath.toQuestion(UrlEndpoint.PAY_CLOSED_4)
                )
                PayStatus.CLOSED to list
            }
            else -> {
                val list = listOf(
                    failQuestion(UrlEndpoint.PAY_FAIL_1),
                    failQuestion(UrlEndpoint.PAY_FAIL_2)
                )
                PayStatus.FAILED to list
            }
        }
        return PayResultState(
            payStatus = status,
            rewardTask = rewardTask,
            gameInfo = extraInfo,
            questions = questions,
            adConfig = adConfig
        )
    }

    /**
     * Reads question.text as a string resource through the context from ActivityStack.context(),
     * so a context must be available whenever a fail status is mapped.
     */
    private fun failQuestion(question: UrlEndpoint): QuestionItem {
        val text = ActivityStack.context().getString(question.text)
        return QuestionItem(text, question.extra)
    }
}
