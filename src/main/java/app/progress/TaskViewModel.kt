package app.progress

import androidx.compose.foundation.ScrollState as PageHolder
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlin.jvm.internal.Ref

class TaskViewModel(
    private val stages: List<TrafficConsumeResponse.Task.StageInfo?>?,
    private val stageIndex: Ref.IntRef,
    private val waiter: PageHolder,
    private val stepFactor: Float
) {
    /**
     * Only lists of more than three stages are searched; otherwise stageIndex keeps the value the
     * caller put in it.
     */
    suspend fun execute(){
        // 滑到最近的一个已完成的Stage，最少保留两个已完成的
        if (stages != null && stages.size > 3) {
            val finishCount = stages.filter { it?.taskFinishStatus == 1 }.size
            var found = false
            // The found flag records that a finished stage was seen; later finished stages
            // overwrite the index, so the latest one is kept.
            stages.forEachIndexed { index, stageInfo ->
                if (stageInfo?.taskFinishStatus == 1) {
                    stageIndex.element = index
                    found = true
                }
            }
        }
        if (stageIndex.element > 2) {
            // Two stages stay before the target, and stepFactor is truncated first: index 5 with
            // 120.7 scrolls 3 * 120 = 360.
            waiter.scrollTo((stageIndex.element - 2) * stepFactor.toInt())
        }
    }
}
