package push

import app.push.PullManager
import app.push.PullMessage
import app.push.PushStatsQuery
import app.push.Scene
import app.push.SubSceneAES
import app.push.SubSceneUpsert
import app.util3.RetryHelper

/**
 * The pull job's store: the pulled pushes in PullManager's "pull" database, and the count of the
 * notifications shown today.
 */
object PushRepository {

    private val manager: PullManager get() = PullManager.instance

    private val stats: PushStatsQuery get() = PushStatsQuery(manager)

    /**
     * Fetches the push tasks and the scenes from the server and stores them; a failed fetch leaves
     * the stored ones as they are. The pull job fetches for the device, without an account.
     */
    suspend fun syncTasks(force: Boolean, accountId: String?, accountToken: String?): Boolean =
        manager.fetchPush(false, null, null)

    /** The stored push tasks. */
    @Suppress("UNCHECKED_CAST")
    fun loadTasks(): List<PullMessage> = stats.loadPulls() as List<PullMessage>

    /** The stored scenes, but those of scene 9. */
    @Suppress("UNCHECKED_CAST")
    fun loadScenes(): List<Scene> = stats.loadMessages() as List<Scene>

    /** The stored thresholds: those that follow the assets' expiry time and those that follow the data left. */
    @Suppress("UNCHECKED_CAST")
    fun loadThresholds(): List<SubSceneAES> =
        (stats.loadRecordEntries() as List<SubSceneAES>) + (stats.loadRecordList() as List<SubSceneAES>)

    /** How many pushes were shown today. */
    fun todayCount(): Long = stats.todayNotifyCount()

    /** Counts one more push shown today. */
    fun countShown() = stats.increaseNotifyCount()

    /** Writes back a task's display state. */
    fun saveTask(task: PullMessage) {
        val dao = manager.messageDao
        RetryHelper.performBlocking(dao.database, false, true) { connection -> dao.dao2.handle(connection, task) }
    }

    /** Writes back a scene's display state. */
    fun saveScene(scene: Scene) {
        val dao = manager.sceneDao
        RetryHelper.performBlocking(dao.database, false, true) { connection -> dao.dao2.handle(connection, scene) }
    }

    /** Writes back the thresholds' display state and trigger times. */
    fun saveThresholds(thresholds: List<SubSceneAES>) {
        val dao = manager.cacheDao
        RetryHelper.performBlocking(dao.database, false, true, SubSceneUpsert(dao, thresholds, 1))
    }

    /** Replaces the stored thresholds with [thresholds]. */
    fun replaceThresholds(thresholds: List<SubSceneAES>) {
        val dao = manager.cacheDao
        stats.clearRecords()
        RetryHelper.performBlocking(dao.database, false, true, SubSceneUpsert(dao, thresholds, 0))
    }
}
