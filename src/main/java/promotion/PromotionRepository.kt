package promotion

import app.velmevia.api.ApiException
import app.velmevia.api.ApiServiceHolder
import app.velmevia.api.RewardEntry
import com.welnorix.velmevia.api.request.CollectRewardRequest
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.api.response.RewardTask

/** The outcome of a reward claim: the claimed condition, with the error text when the claim failed. */
typealias RewardResult = RewardEntry

/** The shop's promotion rewards: the paid-reward task's conditions, claimed one by one. */
object PromotionRepository {
    val conditions = PaidRewardConditions()
}

/** The conditions of the paid-reward task the pay result page shows ([task], set when it is loaded). */
class PaidRewardConditions {
    var task: RewardTask? = null

    /**
     * Claims the reward of [condition] of the current task: a claimed condition turns to GET and its
     * entry carries no text; a refused claim leaves it as it was and carries the server's message.
     */
    suspend fun checkReward(condition: RewardCondition): RewardResult? {
        return try {
            val response = ApiServiceHolder.service.collectPaidReward(
                CollectRewardRequest(condition.rewardConditionId ?: 0L, task?.taskId ?: 0L)
            ) ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            condition.status = "GET"
            RewardEntry(condition, null)
        } catch (e: ApiException) {
            e.printStackTrace()
            RewardEntry(condition, e.message)
        }
    }
}
