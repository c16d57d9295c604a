/*
 * Keeps a local Room store of scene triggers and push messages in step with configurations fetched
 * from the server or passed in as JSON strings. fetchPush runs in two phases, scenes first and
 * then pull messages. Each phase reads the stored rows, runs a second database block, and then
 * inserts one row per fetched item, copying display state from the stored row with the same id. A
 * phase that fails leaves its table untouched. All four DAOs come from the one database opened in
 * init.
 */
package app.push

import app.activity.WorkSpecQueries
import app.velmevia.api.ApiException
import app.account.SyncTask as ConfigRequest
import app.common.DaoBlock
import app.overlay.Logger2
import app.push4.PushManager
import app.util3.RetryHelper
import app.util3.RoomBuilders
import app.util3.ShopHeaderHelper
import com.google.gson.Gson
import com.welnorix.geniex.App
import com.welnorix.geniex.core.api.response.MessageConfig
import com.welnorix.geniex.core.api.response.PullConfig
import com.welnorix.geniex.core.api.response.Result
import com.welnorix.geniex.core.api.response.TriggerCondition
import com.welnorix.geniex.core.api.response.TriggerConfig
import com.welnorix.geniex.core.api.response.TriggerScene
import com.welnorix.push.PullDatabase
import com.welnorix.push.PullConfigType
import com.welnorix.push.SceneConfigType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PullManager(app: App) {
    val pullDao: DatabaseDaosHolder
    val sceneDao: DatabaseDaosHolderTwo
    val cacheDao: DatabaseDaosHolderThree
    val messageDao: DatabaseDaosHolderFour

    init {
        val context = app.applicationContext
        val builder = RoomBuilders.databaseBuilder(context, PullDatabase::class.java, "pull")
        // With destructive fallback, a schema version change that has no migration drops all rows,
        // including the status, counters and schedule times that fetchPush carries over.
        builder.fallbackToDestructiveMigration(true)
        val build = builder.build()
        val pullDatabase: PullDatabase = build as PullDatabase
        pullDao = pullDatabase.pullDao()
        messageDao = pullDatabase.messageDao()
        sceneDao = pullDatabase.sceneDao()
        cacheDao = pullDatabase.cacheDao()
    }

    suspend fun insertMessage(pullMessage: PullMessage) {
        // Suspends the caller while the insert block runs on the IO dispatcher, so this must be
        // called from a coroutine.
        withContext(Dispatchers.IO, androidx.lifecycle.r(this, pullMessage, null, 8))
    }

    suspend fun insertScene(scene: Scene) {
        withContext(Dispatchers.IO, androidx.lifecycle.r(this, scene, null, 9))
    }

    /**
     * Returns true when the pull phase succeeded, so scene failures decide the result only when
     * returnResult is true, and in that case the method stops after scenes. A non-null string
     * skips the network call for that phase and is parsed as a Result envelope instead.
     */
    suspend fun fetchPush(returnResult: Boolean, triggerListStr: String?, pullListStr: String?): Boolean {
        var pulls: List<MessageConfig>? = null
        var scenes: List<TriggerScene>? = null
        var errorOccurred = false
        var pullErrorOccurred = false

        // Fetch Scenes
        try {
            if (triggerListStr == null) {
                // The request runs on IO. A null response leaves scenes null, which still counts
                // as success and inserts nothing.
                val config = withContext(Dispatchers.IO) { ConfigRequest(2, null, 3).getSceneTriggerConfig() } as TriggerConfig?
                scenes = config?.list
                Logger2.debug("PushService", "fetch push ${scenes?.getOrNull(0)?.id}")
            } else {
                val type = SceneConfigType().type
                // Malformed JSON throws here and is caught by the Throwable branch below, which
                // marks the scene phase as failed.
                val result = Gson().fromJson<Result<TriggerConfig>>(triggerListStr, type)
                scenes = result.data?.list
            }
        } catch (e: ApiException) {
            Logger2.error("PushService", "scene", e)
            // Only negative codes count as a failure; other codes still replace the stored scenes
            if (e.code < 0) {
                // For example, code -1 skips the store update entirely, while code 404 sets scenes
                // to null, so the database blocks still run but no scene is inserted.
                errorOccurred = true
            }
            scenes = null
        } catch (e: Throwable) {
            Logger2.error("PushService", "scene", e)
            errorOccurred = true
            scenes = null
        }

        if (!errorOccurred) {
            val sceneDao = sceneDao
            // Stored scenes are read before the next block runs, so the lookups below see the rows
            // as they were before this update.
            val oldScenes = RetryHelper.performBlocking(sceneDao.database, true, false, WorkSpecQueries(6)) as List<Scene>?
            RetryHelper.performBlocking(sceneDao.database, false, true, WorkSpecQueries(4))

            scenes?.forEach { newScene ->
                // Locally tracked display state is carried over from the previously stored scene
                val existing = oldScenes?.find { newScene.id == it.id }
                // Missing server fields fall back to -1 or an empty string. With no stored match,
                // the carried fields start as status 0, lastShow 0, counter 0, scheduleTime -1 and
                // an empty pageTitle.
                val scene = Scene(
                    newScene.id ?: -1L,
                    newScene.beginTime ?: "",
                    newScene.buttonText ?: "",
                    newScene.conditionId ?: -1,
                    newScene.endTime ?: "",
                    newScene.img ?: "",
                    newScene.mainTitle ?: "",
                    newScene.scene ?: -1,
                    newScene.showTime ?: -1,
                    newScene.showType ?: -1,
                    newScene.subTitle ?: "",
                    newScene.taskName ?: "",
                    newScene.timeZone ?: "",
                    Gson().toJson(newScene.triggerCondition ?: TriggerCondition()),
                    newScene.giftType ?: 0,
                    newScene.launcherShow ?: 0,
                    existing?.status ?: 0,
                    existing?.lastShow ?: 0L,
                    existing?.counter ?: 0,
                    existing?.scheduleTime ?: -1L,
                    existing?.pageTitle ?: "",
                    newScene.messageContent ?: ""
                )
                // Each scene is written in its own block, one per item, rather than in a single
                // batch.
                RetryHelper.performBlocking(sceneDao.database, false, true, SceneInsertBlock(0, sceneDao, scene))
            }
        }

        if (returnResult) {
            // Returning early here skips both the pull phase and the sync call.
            return !errorOccurred
        }

        // Fetch Pulls
        try {
            if (pullListStr != null) {
                val type = PullConfigType().type
                val result = Gson().fromJson<Result<PullConfig>>(pullListStr, type)
                pulls = result.data?.configList
            } else {
                // The pull phase mirrors the scene phase but keeps its own error flag, so a scene
                // failure does not stop pulls from being stored.
                val config = withContext(Dispatchers.IO) { ConfigRequest(2, null, 2).getPushConfig() } as PullConfig?
                pulls = config?.configList
                Logger2.debug("PushService", "fetch push ${pulls?.getOrNull(0)?.id}")
            }
        } catch (e: ApiException) {
            Logger2.error("PushService", "push", e)
            if (e.code < 0) {
                pullErrorOccurred = true
            }
            pulls = null
        } catch (e: Throwable) {
            Logger2.error("PushService", "push", e)
            pullErrorOccurred = true
            pulls = null
        }

        if (!pullErrorOccurred) {
            val messageDao = messageDao
            // As in the scene phase, the read comes before the second block, so carried state
            // comes from the rows stored before this update.
            val oldMessages = RetryHelper.performBlocking(messageDao.database, true, false, WorkSpecQueries(3)) as List<PullMessage>?
            RetryHelper.performBlocking(messageDao.database, false, true, WorkSpecQueries(2))

            pulls?.forEach { newPull ->
                val existing = oldMessages?.find { newPull.id == it.id }
                // Unlike scenes, several fields such as taskType, showType and the sku fields pass
                // through without defaults, and there is no pageTitle to carry over.
                val pullMessage = PullMessage(
                    newPull.id,
                    newPull.taskName ?: "",
                    newPull.taskType,
                    newPull.scheduleStartTimestamp ?: 0L,
                    newPull.circleType ?: -1,
                    newPull.circleDay ?: "",
                    newPull.circleDate ?: "",
                    newPull.expireFlag ?: 0,
                    newPull.expireTimeValue,
                    newPull.expireTimeType,
                    newPull.showType,
                    newPull.showTime ?: 0,
                    newPull.mainTitle ?: "",
                    newPull.subTitle ?: "",
                    newPull.buttonText ?: "",
                    newPull.img ?: "",
                    newPull.messageContent ?: "",
                    newPull.launcherShow ?: 0,
                    newPull.giftType ?: 0,
                    newPull.skuId,
                    newPull.skuType,
                    newPull.skuName,
                    newPull.popupText,
                    newPull.giftImg,
                    newPull.taskStartTimestamp,
                    existing?.status ?: 0,
                    existing?.lastShow ?: 0L,
                    existing?.counter ?: 0,
                    existing?.scheduleTime ?: -1L
                )
                RetryHelper.performBlocking(messageDao.database, false, true, DaoBlock(28, messageDao, pullMessage))
            }
        }

        // Sync runs only when both lists came from the network, and it runs even if either phase
        // failed.
        if (pullListStr == null && triggerListStr == null) {
            PushManager.runSync()
        }
        return !pullErrorOccurred
    }

    companion object {
        // Shared instance bound to the application
        @JvmField
        val instance = PullManager(ShopHeaderHelper.getInstance())
    }
}
