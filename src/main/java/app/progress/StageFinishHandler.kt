/*
 * Function-reference object bound to a TrafficViewModel receiver that reacts to stage updates.
 * When a stage reports taskFinishStatus 1 and carries an obtainId, it looks up the traffic task id
 * in the view model's current response. It then launches a StageTaskCoroutine for that task
 * through launchTask with false.
 */
package app.progress

import app.traffic2.StageTaskCoroutine
import app.traffic2.TrafficViewModel
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

class StageFinishHandler(
    arity: Int,
    flags: Int,
    owner: java.lang.Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?,
) : kotlin.jvm.internal.FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    ((TrafficConsumeResponse.Task.StageInfo?) -> Any?) {

    override fun invoke(msg: TrafficConsumeResponse.Task.StageInfo?) {
        // The cast runs before the null check, so a receiver that is not a TrafficViewModel throws
        // even for a null message.
        val viewModel = receiver as TrafficViewModel
        if (msg == null) return
        val taskFinishStatus = msg.taskFinishStatus
        if (taskFinishStatus != null && taskFinishStatus == 1) {
            msg.obtainId?.let { obtainId ->
                val taskId = TrafficViewModel
                    .findTrafficTask(viewModel.response.value as TrafficConsumeResponse?)
                    ?.id
                // If no traffic task is found in the response, nothing is launched.
                taskId?.let { id ->
                    viewModel.launchTask(
                        StageTaskCoroutine(id, obtainId, msg, viewModel)::run,
                        false
                    )
                }
            }
        }
    }
}
