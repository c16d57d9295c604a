package app.upgrade

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import api.PushApi
import app.push4.PushManager
import app.push.PushViews
import app.push.PushCustomNotifier
import app.push.PushDataHelper
import app.push.PushNotifier
import app.push.bottomStylePush
import app.push.putTaskExtras
import app.push.showCenterStylePush
import app.push.topStylePush
import app.push3.TempServiceClient
import com.welnorix.geniex.core.api.response.PushNotification
import com.welnorix.geniex.core.api.response.PushRecord
import com.welnorix.geniex.core.api.response.ThresholdConfig
import com.welnorix.push.PushService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.account.ApiException
import push.AssetPush
import push.PushDataSource
import push.PushRepository
import push.PushTask
import push.ThresholdPush
import push.action
import push.asset
import push.content
import push.delayable
import push.pushTime
import push.remaining
import push.startTime
import push.status
import push.toolType
import push.total
import push.triggerTime
import push.type
import app.home.MmkvStore
import app.support.UserSession
import app.overlay.Logger2
import app.overlay.NetworkState
import kotlin.random.Random

/**
 * The two forms of the merged holder that the app builds (the others stand in HeaderHolderUnreached):
 * kind 5, PushService's push helper, which pulls the push tasks, asset and threshold pushes and shows
 * the due ones, and kind 11, the view binding of the activity list screen. Both keep their values in
 * the four slots, as the merged class did.
 */
class HeaderHolder {

    @JvmField
    var kind: Int = 0

    @JvmField
    var third: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var fourth: Any? = null

    /** Kind 5: the helper that preloads and tags push data. */
    private var dataHelper: PushDataHelper? = null

    /** Kind 11: the screen's views. */
    var compose: ComposeView? = null

    constructor(context: ContextWrapper, scope: CoroutineScope) {
        kind = 5
        first = context
        second = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        third = TempServiceClient(context)
        fourth = PushDataSource(context, scope)
        dataHelper = PushDataHelper(context)
        instance = this
    }

    constructor(
        root: LinearLayout,
        view: ComposeView,
        composeView: ComposeView,
        divider: View,
        recyclerView: RecyclerView
    ) {
        kind = 11
        first = root
        second = composeView
        third = divider
        fourth = recyclerView
        compose = view
    }

    /** Kind 5: the service's context. */
    val context: ContextWrapper get() = first as ContextWrapper

    /** Kind 5: the client of the helper service that shows the push views. */
    val tempService: TempServiceClient get() = third as TempServiceClient

    val message: TempServiceClient get() = tempService

    /** Kind 5: the helper that preloads and tags push data. */
    val pushDataHelper: PushDataHelper get() = dataHelper!!

    /** Kind 5: fills the views of the notification and helper-window pushes. */
    val dispatcher: PushViews get() = PushViews(context)

    /** Kind 11. */
    val root: LinearLayout get() = first as LinearLayout

    val composeEmpty: ComposeView get() = second as ComposeView

    val mask: View get() = third as View

    val rvActivity: RecyclerView get() = fourth as RecyclerView

    /** What PushService runs on a start: pull and show the due pushes. */
    suspend fun handleHomeState(immediate: Boolean, allowFetch: Boolean) = pullAndPush(immediate, allowFetch)

    /** Records a shown push through the IO task. */
    suspend fun markPushShown(item: Any?, flag: Boolean) = runPushTask(item, flag)

    /** The notifications' name for [markPushShown]. */
    suspend fun markPushed(item: Any?, flag: Boolean) = markPushShown(item, flag)

    /** The helper-window pushes' name for [markPushShown]. */
    suspend fun onPushShown(item: Any?, flag: Boolean) = markPushShown(item, flag)

    /** How the push was pushed, as the notification channels and the tracking name it. */
    fun pushType(item: Any?): String = getPushFrom(this, item)

    fun createPendingIntent(item: Any?): PendingIntent? = createPendingIntent(this, item)

    suspend fun showNotification(item: Any?) {
        val payload = item ?: return
        withContext(Dispatchers.Main) { PushNotifier(this@HeaderHolder, payload).run() }
    }

    fun scheduleNextPull(targetTime: Long, delayable: Boolean) {
        // The next pull comes at targetTime plus up to 15 minutes of random spread, so the devices
        // do not all ask at once; a time already passed by more than that spread is dropped. (The
        // merged class first aligned the time with a per-device offset within the hour; no such
        // offset stands in the app.)
        val delayMillis: Long = targetTime - System.currentTimeMillis() + Random.nextLong(900000L)
        if (delayMillis <= 0L) {
            return
        }
        // Delays over one hour are neither scheduled nor logged.
        if (delayMillis <= 3600000L) {
            val alarmManager = second as AlarmManager
            val intent = Intent(first as ContextWrapper, PushService::class.java)
            // A failure to schedule is swallowed and the log below still runs, so that line alone
            // doesn't prove an alarm was set.
            try {
                // The alarm starts the service again; a delayable pull may come late, the others
                // come even while the device idles.
                val operation = PendingIntent.getService(
                    first as ContextWrapper,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val triggerAt = System.currentTimeMillis() + delayMillis
                if (delayable) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, operation)
                } else {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation)
                }
                Logger2.d("PushService", "scheduleNextPull success")
            } catch (e: Throwable) {
            }
            Logger2.d("PushService", "scheduleNextPull, targetTime:$targetTime; delayTimeMills:$delayMillis")
        }
    }

    /** The banner at the top of the screen, in the helper's window; [fromCache] forces it. */
    suspend fun showBanner(item: Any?, fromCache: Boolean) {
        val payload = item ?: return
        withContext(Dispatchers.Main) { topStylePush(payload, fromCache) }
    }

    /** The popup at the bottom of the screen, in the helper's window; [fromCache] forces it. */
    suspend fun showPopup(item: Any?, fromCache: Boolean) {
        val payload = item ?: return
        withContext(Dispatchers.Main) { bottomStylePush(payload, fromCache) }
    }

    /** The dialog in the middle of the screen, in the helper's window; [fromCache] forces it. */
    suspend fun showDialog(item: Any?, fromCache: Boolean) {
        val payload = item ?: return
        withContext(Dispatchers.Main) { showCenterStylePush(this@HeaderHolder, payload, fromCache) }
    }

    fun buildLinkIntent(item: Any, link: String): PendingIntent {
        val context = first as ContextWrapper
        // Extras take no part in PendingIntent matching, so the request code is what keeps pushes
        // apart. Two items with equal hash codes get the first one's PendingIntent and extras
        // back.
        val requestCode = item.hashCode()
        val intent = Intent()
        intent.setClassName("com.welnorix.geniex", "com.welnorix.geniex.LaunchActivity")
        pushDataHelper.putTaskExtras(intent, item)
        intent.putExtra("app", link)
        intent.putExtra("push", true)
        intent.putExtra("from", "pt")
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    fun buildActionIntent(item: Any): PendingIntent? {
        val isTask = item is PushTask
        val action: Int = if (isTask) {
            (item as PushTask).action
        } else if (item is AssetPush) {
            item.action
        } else if (item is ThresholdPush) {
            item.asset.action
        } else {
            return null
        }
        val id: Long = if (isTask) {
            (item as PushTask).id
        } else if (item is AssetPush) {
            item.id
        } else if (item is ThresholdPush) {
            item.asset.id
        } else {
            return null
        }
        // The message a tap opens (the event's JSON).
        val content: String? = if (isTask) {
            (item as PushTask).msgContent
        } else if (item is AssetPush) {
            item.msgContent
        } else if (item is ThresholdPush) {
            item.asset.msgContent
        } else {
            return null
        }
        // Action 0 opens with the content as the message and actions 1 to 3 open with the task id.
        // Any other action, or an item of another type, gives no PendingIntent.
        if (action == 0) {
            return buildMessageIntent(item, content)
        }
        if (action == 1 || action == 2 || action == 3) {
            val context = first as ContextWrapper
            val requestCode = item.hashCode()
            val intent = Intent()
            intent.setClassName("com.welnorix.geniex", "com.welnorix.geniex.LaunchActivity")
            pushDataHelper.putTaskExtras(intent, item)
            intent.putExtra("push", true)
            intent.putExtra("taskId", id)
            intent.putExtra("from", "pn")
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        return null
    }

    fun buildMessageIntent(item: Any, message: String?): PendingIntent? {
        val context = first as ContextWrapper
        val requestCode = item.hashCode()
        val intent = Intent()
        intent.setClassName("com.welnorix.geniex", "com.welnorix.geniex.LaunchActivity")
        pushDataHelper.putTaskExtras(intent, item)
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("msgContent", message)
        }
        intent.putExtra("push", true)
        intent.putExtra("from", "pn")
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    // Pushes what is due within the next minute and schedules the next pull for the earliest later item.
    suspend fun dispatchPushes(
        tasks: List<*>,
        assetPushes: List<*>,
        thresholdPushes: List<*>,
        notification: PushNotification?,
        immediate: Boolean,
        hasAccount: Boolean
    ) {
        val deadline = System.currentTimeMillis() + 60000
        var duePush: Any? = null
        var dueDelayable = false
        var dueTime = -1L
        var nextDelayable = false
        var nextTime = -1L
        for (item in tasks) {
            val task = item as PushTask
            val type = task.type
            val delayable = task.delayable
            // Types 1 and 5 are each pushed as soon as they are due. For every other type only the
            // earliest due item across all three lists is kept, and it is pushed once at the end.
            if (type != 1 && type != 5) {
                val time = task.pushTime
                if (time <= deadline) {
                    if (dueTime < 0L || dueTime > time) {
                        duePush = task
                        dueDelayable = delayable == 1
                        dueTime = time
                    }
                } else if (nextTime < 0L || nextTime > time) {
                    nextDelayable = delayable == 1
                    nextTime = time
                    // Scanning this list stops at the first item past the deadline that sets
                    // nextTime, so items after it are never pushed in this pass. This only works
                    // if the list is in ascending time order.
                    break
                }
            } else {
                val time = task.pushTime
                if (time <= deadline) {
                    executePush(task, true, hasAccount)
                } else if (nextTime < 0L || nextTime > time) {
                    nextDelayable = delayable == 1
                    nextTime = time
                    break
                }
            }
        }
        for (item in assetPushes) {
            val asset = item as AssetPush
            val type = asset.type
            val delayable = asset.delayable
            if (type != 1 && type != 5) {
                val time = asset.pushTime
                if (time <= deadline) {
                    if (dueTime < 0L || dueTime > time) {
                        duePush = asset
                        dueDelayable = delayable == 1
                        dueTime = time
                    }
                } else if (nextTime < 0L || nextTime > time) {
                    nextDelayable = delayable == 1
                    nextTime = time
                    break
                }
            } else {
                val time = asset.pushTime
                if (time <= deadline) {
                    executePush(asset, true, hasAccount)
                } else if (nextTime < 0L || nextTime > time) {
                    nextDelayable = delayable == 1
                    nextTime = time
                    break
                }
            }
        }
        for (item in thresholdPushes) {
            val threshold = item as ThresholdPush
            val type = threshold.asset.type
            if (type != 1 && type != 5) {
                val time = threshold.triggerTime
                if (time <= deadline) {
                    if (dueTime < 0L || dueTime > time) {
                        duePush = threshold
                        // Threshold pushes are never treated as delayable.
                        dueDelayable = false
                        dueTime = time
                    }
                } else if (nextTime < 0L || nextTime > time) {
                    nextDelayable = false
                    nextTime = time
                    break
                }
            } else {
                val time = threshold.triggerTime
                if (time <= deadline) {
                    executePush(threshold, true, hasAccount)
                } else if (nextTime < 0L || nextTime > time) {
                    nextDelayable = false
                    nextTime = time
                    break
                }
            }
        }
        if (notification != null) {
            val message: List<PushRecord>? = notification.message
            if (message != null) {
                for (record in message) {
                    executePush(record, true, hasAccount)
                }
            }
        }
        val due = duePush
        // Unless immediate, a delayable due push is not shown now. The next pull is moved to 30 s
        // from now and marked delayable instead.
        if (due != null && dueDelayable && !immediate) {
            nextTime = System.currentTimeMillis() + 30000
            nextDelayable = true
        } else {
            // force is hasAccount here, so without an account the due push is subject to the cap
            // of 10 in executePush. A null due push is only logged.
            executePush(due, hasAccount)
        }
        val serverNextTime: Long = notification?.nextTime ?: Long.MAX_VALUE
        // When no later item exists, nextTime is still -1 and the server's nextTime is scheduled.
        if (nextTime >= 0L && nextTime < serverNextTime) {
            scheduleNextPull(nextTime, nextDelayable)
        } else {
            scheduleNextPull(serverNextTime, false)
        }
    }

    suspend fun pullAndPush(immediate: Boolean, allowFetch: Boolean) {
        val dataSource = fourth as PushDataSource
        // Without a token, tries to obtain one first when fetching is allowed. An ApiException
        // here is ignored and the pull continues.
        if (TextUtils.isEmpty(UserSession.current.token) && allowFetch) {
            try {
                withContext(
                    Dispatchers.IO,
                    // the guarded IMEI sign-in (loginWithImei), so it does not overlap the launch's
                    api.ApiRequestCoroutine(2, null, 12)
                )
            } catch (e: ApiException) {
            }
        }
        val accountId: String? = null
        val accountToken: String? = null
        val hasAccount = accountId != null || accountToken != null
        pushExpiredThresholds()
        val now = System.currentTimeMillis()
        // A fetch needs between 2242 s (about 37 min) and 3441 s (about 57 min) since the last
        // one, randomised per call. Math.abs makes a clock moved backwards count as elapsed time
        // too.
        val shouldFetch = if (allowFetch && !immediate) {
            Math.abs(now - MmkvStore.instance.getLong("Last_Push_Fetch", 0L)) >
                Random.nextLong(1200L) * 1000 + 2242000
        } else {
            false
        }
        if (shouldFetch) {
            PushRepository.syncTasks(false, accountId, accountToken)
            // On Wi-Fi assets are always fetched. Otherwise they are fetched only after 66240 s
            // (18.4 h) plus up to 1199 s of random spread since the last asset fetch.
            val fetchAssets = if (!NetworkState.isWifi) {
                Math.abs(now - MmkvStore.instance.getLong("Last_Push_Asset", 0L)) >
                    Random.nextLong(1200L) * 1000 + 66240000L
            } else {
                true
            }
            dataSource.syncAssets(fetchAssets)
            if (fetchAssets) {
                MmkvStore.instance.putLong(now, "Last_Push_Asset")
            }
            // Timestamps are written only after the syncs return, so a sync that throws leaves
            // them unchanged and the next call tries again.
            MmkvStore.instance.putLong(now, "Last_Push_Fetch")
        }
        var tasks = dataSource.loadTasks(allowFetch, true)
        var assetPushes = dataSource.loadAssetPushes(allowFetch, true)
        var thresholdPushes = dataSource.loadThresholdPushes(true)
        if (!immediate) {
            // Unless immediate, waits 10 s when fetching is allowed and 5 s otherwise. It reloads
            // with false as the second argument only if fetching is allowed and all three lists
            // came back empty.
            delay(if (allowFetch) 10000L else 5000L)
            if (allowFetch && tasks.isEmpty() && assetPushes.isEmpty() && thresholdPushes.isEmpty()) {
                tasks = dataSource.loadTasks(allowFetch, false)
                assetPushes = dataSource.loadAssetPushes(allowFetch, false)
                thresholdPushes = dataSource.loadThresholdPushes(false)
            }
        }
        val filteredTasks = dataSource.filterTasks(tasks)
        val filteredAssets = dataSource.filterAssetPushes(assetPushes, shouldFetch)
        // Derive a trigger time for threshold pushes that have none yet.
        for (item in thresholdPushes) {
            val threshold = item as ThresholdPush
            // A negative triggerTime marks an item without a derived time. -1 is written back when
            // the threshold isn't met, so the item is evaluated again on the next pull.
            if (threshold.triggerTime < 0L) {
                // ratio is a fraction of 1, compared directly with remainingFlowPercentage. A
                // total of 0 yields Infinity or NaN, both fail the comparison and give -1.
                // Example: start 0, expire 100000 and expirePercentage 80 give a trigger time of
                // 80000.
                val ratio = threshold.remaining.toFloat() / threshold.total
                val config: ThresholdConfig = threshold.config ?: continue
                val triggerTime: Long
                if (ratio <= config.remainingFlowPercentage) {
                    val expireTime = threshold.expireTime
                    val startTime = threshold.startTime
                    triggerTime = (config.expirePercentage * 0.01f * (expireTime - startTime) + startTime).toLong()
                } else {
                    triggerTime = -1L
                }
                threshold.triggerTime = triggerTime
            }
        }
        // The saver is launched and not awaited, so it runs alongside the dispatch below on the
        // same list objects.
        dataSource.scope.launch(Dispatchers.IO) { PushRepository.saveThresholds(thresholdPushes) }
        val duePushes = ArrayList<Any?>()
        for (item in thresholdPushes) {
            // Only positive trigger times are dispatched; 0 and -1 are skipped.
            if ((item as ThresholdPush).triggerTime > 0L) {
                duePushes.add(item)
            }
        }
        val sortedPushes = duePushes.sortedBy { (it as ThresholdPush).triggerTime }
        val notification: PushNotification? = if (hasAccount) {
            null
        } else {
            PushApi.fetchNotification() as PushNotification?
        }
        dispatchPushes(filteredTasks, filteredAssets, sortedPushes, notification, immediate, hasAccount)
    }

    suspend fun pushExpiredThresholds() {
        val now = System.currentTimeMillis()
        val list = withContext(Dispatchers.IO) { PushRepository.loadThresholds() }
        val expired = ArrayList<Any?>()
        for (item in list) {
            val threshold = item as ThresholdPush
            // Thresholds past expireTime whose status isn't 2 are pushed with force, so the cap of
            // 10 doesn't hold them back.
            if (threshold.expireTime <= now && threshold.status != 2) {
                expired.add(item)
            }
        }
        for (threshold in expired) {
            executePush(threshold, true, false)
        }
    }

    /**
     * Records that [item] was shown: a task or a scene counts one more show at this time, a
     * threshold is marked pushed (status 2). A push shown as a notification ([flag]) also counts
     * toward today's notifications.
     */
    suspend fun runPushTask(item: Any?, flag: Boolean) {
        withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            when (item) {
                is PushTask -> {
                    item.status += 1
                    item.lastShow = now
                    PushRepository.saveTask(item)
                }
                is AssetPush -> {
                    item.status += 1
                    item.lastShow = now
                    PushRepository.saveScene(item)
                }
                is ThresholdPush -> {
                    item.status = 2
                    item.subLastShow = now
                    item.subCounter += 1
                    PushRepository.saveThresholds(listOf(item))
                }
                // a shop message counts against its scene's pushes and its record is dropped: it shows once
                is PushRecord -> PushManager.processNotificationById(item.recordId ?: 0L)
            }
            if (flag) PushRepository.countShown()
        }
    }

    suspend fun executePush(item: Any?, force: Boolean, extra: Boolean = false, fromCache: Boolean = false) {
        if (item == null) {
            Logger2.d("PushService", "nothing to push")
            return
        }
        val pushCount = withContext(Dispatchers.IO) { PushRepository.todayCount() }
        // Without force, nothing more is pushed once the stored count reaches 10; forced pushes
        // bypass the cap.
        if (!force && pushCount >= 10L) {
            Logger2.d("PushService", "no push count reach max 10, current pushCount: $pushCount")
            return
        }
        Logger2.d("PushService", "before push execute... push: $item")
        if (item is PushTask) {
            when (item.type) {
                1 -> showNotification(item)
                2 -> showBanner(item, fromCache)
                3 -> showPopup(item, fromCache)
                4 -> showDialog(item, fromCache)
                5 -> showCustom(item)
            }
        } else if (item is AssetPush) {
            when (item.type) {
                1 -> showNotification(item)
                2 -> showBanner(item, fromCache)
                3 -> showPopup(item, fromCache)
                4 -> showDialog(item, fromCache)
                5 -> showCustom(item)
            }
        } else if (item is PushRecord) {
            showNotification(item)
        } else if (item is ThresholdPush) {
            when (item.asset.type) {
                1 -> showNotification(item)
                2 -> showBanner(item, fromCache)
                3 -> showPopup(item, fromCache)
                4 -> showDialog(item, fromCache)
                5 -> showCustom(item)
            }
        }
    }

    suspend fun showCustom(item: Any?) {
        val payload = item ?: return
        withContext(Dispatchers.Main) { PushCustomNotifier(this@HeaderHolder, payload).run() }
    }

    companion object {

        @JvmField
        var instance: HeaderHolder? = null

        /** The push coroutines' name for [createPendingIntent]. */
        @JvmStatic
        fun buildPendingIntent(holder: HeaderHolder, push: Any?): PendingIntent? = createPendingIntent(holder, push)

        @JvmStatic
        fun createPendingIntent(holder: HeaderHolder, push: Any?): PendingIntent? {
            Logger2.d("PushService#createPendingIntent", "push: $push")
            if (push is PushTask) {
                return holder.buildActionIntent(push)
            }
            if (push is AssetPush) {
                val scene = push.scene
                if (scene == 1) {
                    return holder.buildLinkIntent(push, "geniex://app")
                }
                if (scene == 2) {
                    return holder.buildLinkIntent(push, "geniex://app/tools?p=com.welnorix.boost&t=" + push.toolType)
                }
                if (scene == 3) {
                    return holder.buildLinkIntent(push, "geniex://app/coin")
                }
                if (scene == 4) {
                    return holder.buildLinkIntent(push, "geniex://app/coin")
                }
                if (scene == 8 || scene == 9) {
                    // Scenes 8 and 9 open with the push's message; any other scene gets no
                    // PendingIntent.
                    return holder.buildMessageIntent(push, push.msgContent)
                }
            } else {
                if (push is PushRecord) {
                    val landingPageUrl: String? = push.landingPageUrl
                    // A null landing page gives an empty link.
                    return holder.buildLinkIntent(push, landingPageUrl ?: "")
                }
                if (push is ThresholdPush) {
                    return holder.buildActionIntent(push)
                }
            }
            return null
        }

        @JvmStatic
        fun getPushFrom(holder: HeaderHolder?, push: Any?): String {
            if (push !is PushTask) {
                if (push is AssetPush) {
                    if (push.scene != 9) {
                        return "push"
                    }
                } else {
                    if (push is PushRecord) {
                        return "push"
                    }
                    if (push !is ThresholdPush) {
                        return ""
                    }
                }
                // Scene 9 asset pushes and threshold pushes report the asset-server source. null
                // and unknown types report an empty string.
                return "ASSET_SERVER_PUSH"
            }
            // A pulled task carries no source of its own, so it reports "push".
            return "push"
        }
    }
}
