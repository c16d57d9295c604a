package network.constraints

import jobs.JobHandle

internal object ConstraintsSuspendLambda {

    /** Emits the first state that differs from "constraints met", or "met" when none does. */
    val firstUnmetState: suspend dq.j_2.(Array<e8.c_2>) -> Unit = { states ->
        var first: e8.c_2? = null
        for (state in states) {
            // Array order decides which unmet state wins; an empty array emits met.
            if (state != e8.a_2.a) {
                first = state
                break
            }
        }
        b(first ?: e8.a_2.a)
    }

    /** Cancels the job behind the previous handle and continues with the new one. */
    val cancelPrevious: suspend (JobHandle, JobHandle) -> JobHandle = { previous, next ->
        (previous.holder.job as aq.r1_2).i(null)
        next
    }
}
