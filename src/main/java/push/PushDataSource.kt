package push

import android.content.Context
import app.account.AssetRepository
import app.overlay.Logger2
import app.push.AssetThresholdCollector
import app.push.PullMessage
import app.push.PushDataHelper
import app.push.Scene
import app.push.SubSceneAES
import com.google.gson.Gson
import com.welnorix.geniex.core.api.response.TriggerCondition
import kotlinx.coroutines.CoroutineScope

/**
 * What the pull job (PushService's helper, HeaderHolder) pushes: it loads the stored pushes of the
 * three kinds, fetching them first when asked, picks the ones still to show and derives the
 * thresholds of the scenes from the user's assets. [scope] is the service's scope, where the
 * thresholds are saved.
 */
class PushDataSource(val context: Context, val scope: CoroutineScope) {

    private val helper = PushDataHelper(context)

    /**
     * The stored push tasks, in the order they are due. Unless [cached], they are fetched from the
     * server first when [allowFetch] holds.
     */
    suspend fun loadTasks(allowFetch: Boolean, cached: Boolean): List<PullMessage> {
        if (allowFetch && !cached) PushRepository.syncTasks(false, null, null)
        return PushRepository.loadTasks().sortedBy { it.pushTime }
    }

    /** The stored scenes, in the order they are due; fetched first as for [loadTasks]. */
    suspend fun loadAssetPushes(allowFetch: Boolean, cached: Boolean): List<Scene> {
        if (allowFetch && !cached) PushRepository.syncTasks(false, null, null)
        return PushRepository.loadScenes().sortedBy { it.pushTime }
    }

    /** The stored thresholds; unless [cached], derived again from the user's assets first. */
    suspend fun loadThresholdPushes(cached: Boolean): List<SubSceneAES> {
        if (!cached) syncAssets(true)
        return PushRepository.loadThresholds()
    }

    /**
     * The tasks still to show: a task is due once, at its start time, and a task shown already
     * ([PullMessage.status] counts the shows) is left out. A task given no time yet takes its start
     * time, which is written back.
     */
    fun filterTasks(tasks: List<PullMessage>): List<PullMessage> {
        val due = ArrayList<PullMessage>()
        for (task in tasks) {
            if (task.status > 0) continue
            if (task.scheduleTime < 0L) {
                task.scheduleTime = task.taskStartTime ?: task.startTime
                PushRepository.saveTask(task)
            }
            due.add(task)
        }
        return due.sortedBy { it.pushTime }
    }

    /**
     * The scenes still to show: those with a time to show at that were not shown since. [fetched]
     * tells that the scenes were fetched in this pull, when the pictures of the due ones are loaded
     * ahead.
     */
    suspend fun filterAssetPushes(scenes: List<Scene>, fetched: Boolean): List<Scene> {
        val due = scenes.filter { it.scheduleTime > 0L && it.lastShow < it.scheduleTime }.sortedBy { it.pushTime }
        if (fetched) {
            for (scene in due) PushDataHelper.preloadImage(helper, scene.img)
        }
        return due
    }

    /**
     * Derives the thresholds of the scenes that have levels ([TriggerCondition.levelConfigList])
     * from the user's assets, when [fetch] holds; a threshold stored already keeps its display
     * state. Without the assets (not signed in, or a failed request) nothing changes.
     */
    suspend fun syncAssets(fetch: Boolean) {
        if (!fetch) return
        val assets = try {
            AssetRepository.loadDirectAssets(true)
        } catch (e: Exception) {
            Logger2.logThrowable("PushService", "sync assets", e)
            null
        } ?: return
        val gson = Gson()
        val derived = ArrayList<SubSceneAES>()
        for (scene in PushRepository.loadScenes()) {
            val condition = try {
                gson.fromJson(scene.triggerCondition, TriggerCondition::class.java)
            } catch (e: Exception) {
                null
            }
            val levels = condition?.levelConfigList
            if (levels.isNullOrEmpty()) continue
            derived.addAll(AssetThresholdCollector(0, assets, levels, helper, scene).collect())
        }
        val stored = PushRepository.loadThresholds().associateBy { it.combinedId }
        val merged = derived.map { threshold ->
            val old = stored[threshold.combinedId] ?: return@map threshold
            threshold.copy(
                subStatus = old.subStatus,
                subLastShow = old.subLastShow,
                subCounter = old.subCounter,
                subScheduleTime = old.subScheduleTime,
            )
        }
        PushRepository.replaceThresholds(merged)
    }
}
