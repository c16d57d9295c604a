/*
 * Holds an ApiService and a list of work requests, copying each request's id as a string into both
 * ids and allIds in request order. The existing-work policy is fixed at KEEP, and enqueued starts
 * false.
 */
package workmanager

import app.util3.HeaderUtils
import app.tasks.ExistingWorkPolicy
import app.tasks.Logger
import app.tasks.WorkRequest
import java.util.ArrayList
import java.util.HashSet

class WorkContinuation : HeaderUtils {
    val impl: ApiService
    /**
     * This is initialised here and cannot be set through the constructor.
     */
    val existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP
    val requests: List<WorkRequest>
    val ids: ArrayList<String>
    val allIds: ArrayList<String>
    var enqueued: Boolean = false

    constructor(impl: ApiService, requests: List<WorkRequest>) : super() {
        this.impl = impl
        this.requests = requests

        val size = requests.size
        this.ids = ArrayList(size)
        this.allIds = ArrayList<String>()

        // For an empty request list the range is empty and both id lists stay empty.
        for (i in 0..(size - 1)) {
            val id: String = requests[i].id.toString()
            this.allIds.add(id)
            this.ids.add(id)
        }
    }

    companion object {
        @JvmStatic
        fun createEmptySet(o: WorkContinuation): HashSet<String> {
            val set = HashSet<String>()
            return set
        }

        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkContinuationImpl")
    }
}
