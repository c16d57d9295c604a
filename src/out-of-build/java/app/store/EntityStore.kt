/*
 * Performs each lookup or write as a RetryHelper.runWithRetry call on the given database, passing
 * an operation object built from the arguments. Lookups pass the flags true,false and writes pass
 * false,true. Results are cast to the expected type, and counts and inserts narrow a Number to
 * Int.
 */
package app.store

import androidx.room.f0_2
import app.push.BlockDispatcher
import app.push.CoroutineAbort
import app.tasks.WorkState
import ads.events.MultiActionFunction
import app.util3.RetryHelper

class EntityStore(val database: f0_2) {
    val dispatcher = CoroutineAbort(9)

    fun findEntity(id: String): WorkState? = 
        RetryHelper.runWithRetry(database, true, false, MultiActionFunction(id, 9)) as WorkState?

    fun findRecord(id: String): WorkSpecRecord? = 
        RetryHelper.runWithRetry(database, true, false, MultiActionFunction(id, 8)) as WorkSpecRecord?

    fun countFor(key: Long, id: String): Int = 
        (RetryHelper.runWithRetry(database, false, true, AccountScreenState(0, key, id)) as Number).toInt()

    fun setLevel(level: Int, id: String) {
        // Same operation type as saveLevel, but built with a different argument order and an extra
        // 1.
        RetryHelper.runWithRetry(database, false, true, ApiException(id, level, 1))
    }

    fun remove(key: Long, id: String) {
        RetryHelper.runWithRetry(database, false, true, AccountScreenState(1, key, id))
    }

    /**
     * Returns the Number result narrowed to Int.
     */
    fun insert(state: WorkState, id: String): Int = 
        (RetryHelper.runWithRetry(database, false, true, BlockDispatcher(12, state, id)) as Number).toInt()

    fun saveLevel(level: Int, id: String) {
        RetryHelper.runWithRetry(database, false, true, ApiException(level, id))
    }
}
