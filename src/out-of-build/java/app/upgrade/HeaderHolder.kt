/*
 * Bundles several unrelated helpers in one class, and which one an instance is depends on the
 * constructor that built it: a push pipeline, view-binding roots, a run-once sync gate, per-index
 * value vectors over the d0 interfaces, ViewPager2 page accessibility actions, a repeating ticker,
 * a reference map and a codepoint index. Each constructor records a kind and fills the four
 * untyped slots first to fourth. Each method casts those slots back to what its own constructor
 * stored. For pushes, pullAndPush gathers tasks, asset pushes, threshold pushes and a server
 * notification, and dispatchPushes picks what is due within a minute. executePush then routes each
 * item to a notifier on the main dispatcher, and scheduleNextPull sets an alarm for the following
 * pull.
 */
package app.upgrade

import alarm.AlarmHelper
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.PushApi
import com.welnorix.geniex.core.api.response.PushNotification
import com.welnorix.geniex.core.api.response.PushRecord
import com.welnorix.geniex.core.api.response.ThresholdConfig
import com.welnorix.push.PushService
import files.FileTaskBlock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import network.ApiException
import app.account.RegionResolver
import pager.Constants2
import push.AssetPush
import push.PushBannerNotifier
import app.push.PushCustomNotifier
import push.PushDataSource
import push.PushDialogNotifier
import app.push.PushNotifier
import push.PushRecordQuery
import push.PushRepository
import push.PushTask
import push.PushThresholdSaver
import push.ThresholdPush
import request.RequestException
import schedule.AlarmTaskScheduler
import storage.MmkvHelper
import tasks.ContextTask
import ticker.TickCollectBlock
import ticker.TickerFlowBlock
import app.support.UserSession
import app.overlay.Logger2
import app.overlay.NetworkState
import app.ui.wrapper.ViewWrapper
import work.PushIoTask
import java.io.File
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * Implements the four interfaces on one object, but which of their methods make sense depends on
 * kind; a method used on an instance of another kind fails at its first cast of a slot.
 */
class HeaderHolderUnreached : d0.w1_2<d0.p_2>, k7.a_2, k8.a_2, ob.b_2<Any> {

    /**
     * Holds the role fixed by the constructor; getRoot is the only method that reads it, and the
     * other methods assume the slots hold what their constructor put there.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The four slots have no fixed type; their meaning per kind is set in the constructors below,
     * and j, o and s also fill fourth, second and third on first use.
     */
    @JvmField
    var third: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Only sets kind; every slot stays null until it is assigned from outside through the public
     * fields.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Reads a list from the push repository on the IO dispatcher and treats its first element as
     * an AssetPush; a null or empty list pushes nothing, and the push is forced with fromCache
     * true, so executePush skips its count cap.
     */
    suspend fun pushLastAsset() {
        val repository = PushRepository
        val list = withContext(
            Dispatchers.IO,
            androidx.room.s0_2(repository, 9, null, 11) as (suspend CoroutineScope.() -> Any?)
        ) as List<*>?
        var asset: AssetPush? = null
        if (list != null) {
            asset = list.getOrNull(0) as AssetPush?
        }
        if (asset != null) {
            executePush(asset, true, false, true)
        }
    }

    /**
     * Runs PushNotifier on the main dispatcher and suspends until that block finishes; showBanner,
     * showPopup, showDialog and showCustom follow the same pattern with their own notifier.
     */
    suspend fun showNotification(item: Any?) {
        withContext(Dispatchers.Main, PushNotifier(this, item, null) as (suspend CoroutineScope.() -> Unit))
    }

    // Runs sync() at most once; later callers return as soon as the deferred is completed.
    suspend fun syncOnce() {
        if ((second as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        (first as Mutex).withLock {
            // Checked again under the lock because two callers can both pass the first check, and
            // only the one holding the lock should run sync; if sync throws, the deferred stays
            // incomplete and the next caller tries again.
            if (!(second as CompletableDeferred<Unit>).isCompleted) {
                sync()
                (second as CompletableDeferred<Unit>).complete(Unit)
            }
        }
    }

    /**
     * Turns a target time into an alarm delay. With a positive offset, the target is floored to
     * its hour, offset modulo 3600 seconds is added, and 0 to 5 minutes of jitter is added when
     * the result is still ahead; e.g. target 10,020,000 ms floors to 7,200,000, offset 900 adds
     * 900,000, and at now 7,500,000 the delay is 600,000 plus 0 to 299,999 ms. Otherwise the delay
     * is target minus now plus 0 to 15 minutes.
     */
    fun scheduleNextPull(targetTime: Long, delayable: Boolean) {
        // A value that is not an integer gives null, which sends the call down the plain path
        // below.
        val offsetSeconds = RegionResolver.pushOffset.value().toIntOrNull()
        val alignedDelay = targetTime / 3600000 * 3600 * 1000 + (offsetSeconds ?: 0) % 3600 * 1000 -
            System.currentTimeMillis()
        val delayMillis: Long
        if (offsetSeconds != null && offsetSeconds > 0 && alignedDelay > 0L) {
            delayMillis = Random.nextLong(300000L) + alignedDelay
        } else {
            delayMillis = targetTime - System.currentTimeMillis() + Random.nextLong(900000L)
            // A target so far in the past that the random jitter cannot make up for it schedules
            // nothing.
            if (delayMillis <= 0L) {
                return
            }
        }
        // Only delays of at most one hour get an alarm; a longer one schedules nothing, and that
        // includes the Long.MAX_VALUE target that dispatchPushes passes when no server time is
        // known.
        if (delayMillis <= 3600000L) {
            val alarmHelper = second as AlarmHelper
            val intent = Intent(first as ContextWrapper, PushService::class.java)
            // Any failure, including a null scheduler at the !! check, is caught and only skips
            // the success log; the delay log below is written either way.
            try {
                val scheduler = alarmHelper.scheduler!!
                val alarmType = if (delayable) 8 else 7
                (scheduler as AlarmTaskScheduler).schedule(alarmType, delayMillis, intent)
                Logger2.d("PushService", "scheduleNextPull success")
            } catch (e: Throwable) {
            }
            Logger2.d("PushService", "scheduleNextPull, targetTime:$targetTime; delayTimeMills:$delayMillis")
        }
    }

    /**
     * Shares PushBannerNotifier with showPopup; the last argument, 1 here and 0 in showPopup, is
     * the only difference between the two calls.
     */
    suspend fun showBanner(item: Any?, fromCache: Boolean) {
        withContext(
            Dispatchers.Main,
            PushBannerNotifier(fromCache, this, item, null, 1) as (suspend CoroutineScope.() -> Unit)
        )
    }

    /**
     * Rebuilds the pager's page actions. Each of the four page action ids is first handed to m and
     * then i(0). Forward and backward actions are added again only when the adapter has items and
     * r is true. forwardCommand and backwardCommand are the objects the kind-9 constructor
     * created.
     */
    fun updatePageAccessibilityActions() {
        val backwardCommand = second as ViewWrapper
        val forwardCommand = first as Constants2
        val viewPager = fourth as ViewPager2
        var backwardAction = android.R.id.accessibilityActionPageLeft
        e5.w0_2.m(android.R.id.accessibilityActionPageLeft, viewPager)
        e5.w0_2.i(0, viewPager)
        e5.w0_2.m(android.R.id.accessibilityActionPageRight, viewPager)
        e5.w0_2.i(0, viewPager)
        e5.w0_2.m(android.R.id.accessibilityActionPageUp, viewPager)
        e5.w0_2.i(0, viewPager)
        e5.w0_2.m(android.R.id.accessibilityActionPageDown, viewPager)
        e5.w0_2.i(0, viewPager)
        if (viewPager.adapter != null) {
            val itemCount = viewPager.adapter!!.itemCount
            if (itemCount != 0 && viewPager.r) {
                // Orientation 0 uses the left and right ids; in right-to-left layout direction (1)
                // they swap, so forward maps to page left.
                if (viewPager.orientation == 0) {
                    val isRtl = viewPager.g.b.layoutDirection == 1
                    val forwardAction = if (isRtl) android.R.id.accessibilityActionPageLeft
                    else android.R.id.accessibilityActionPageRight
                    if (isRtl) {
                        backwardAction = android.R.id.accessibilityActionPageRight
                    }
                    // Forward needs d below itemCount - 1, and backward needs d above 0: with 3
                    // items, d = 0 gets only forward, d = 1 gets both, and d = 2 gets only
                    // backward.
                    if (viewPager.d < itemCount - 1) {
                        e5.w0_2.n(viewPager, f5.d_2(forwardAction, null), forwardCommand)
                    }
                    if (viewPager.d > 0) {
                        e5.w0_2.n(viewPager, f5.d_2(backwardAction, null), backwardCommand)
                        return
                    }
                } else {
                    if (viewPager.d < itemCount - 1) {
                        e5.w0_2.n(viewPager, f5.d_2(android.R.id.accessibilityActionPageDown, null), forwardCommand)
                    }
                    if (viewPager.d > 0) {
                        e5.w0_2.n(viewPager, f5.d_2(android.R.id.accessibilityActionPageUp, null), backwardCommand)
                    }
                }
            }
        }
    }

    /**
     * Returns the largest b result over all indices of the per-index source in first; e.g.
     * per-index results 300, 500 and 200 give 500, and an initialValue of size 0 gives 0.
     */
    override fun b(initialValue: d0.p_2, targetValue: d0.p_2, initialVelocity: d0.p_2): Long {
        val size = initialValue.b()
        var duration = 0L
        for (index in 0 until size) {
            duration = Math.max(
                duration,
                (first as d0.q).get(index).b(initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return duration
    }

    /**
     * Maps key to a new fa.b_2 registered with the queue in third. When the key already had an
     * entry, the old one has c set to null and is cleared, so only the newest stays reachable
     * through the map. This shares the object lock with cleanupActiveReference.
     */
    @Synchronized
    fun activate(key: da.e_2, resource: fa.v_2<*>) {
        val reference = fa.b_2(key, resource, third as ReferenceQueue<Any?>)
        val removed = (second as HashMap<Any?, Any?>).put(key, reference) as fa.b_2?
        if (removed != null) {
            removed.c = null
            removed.clear()
        }
    }

    suspend fun showPopup(item: Any?, fromCache: Boolean) {
        withContext(
            Dispatchers.Main,
            PushBannerNotifier(fromCache, this, item, null, 0) as (suspend CoroutineScope.() -> Unit)
        )
    }

    suspend fun showDialog(item: Any?, fromCache: Boolean) {
        withContext(
            Dispatchers.Main,
            PushDialogNotifier(this, null, item, fromCache) as (suspend CoroutineScope.() -> Unit)
        )
    }

    /**
     * Asks each of the four providers in the slots for its value on every call and passes the
     * results, with the constant 14, to of.r; nothing is cached here.
     */
    override fun get(): Any {
        val executor = (first as zo.a_2).get() as Executor
        val backendRegistry = (second as zo.a_2).get() as tb.d_2
        val workScheduler = (third as ma.x_2).get() as ma.x_2
        val eventStore = (fourth as zo.a_2).get() as ub.c_2
        return of.r(executor, backendRegistry, workScheduler, eventStore, 14)
    }

    /**
     * Returns first cast by kind: kinds 3 and 17 hold a ConstraintLayout, 13 holds a FrameLayout,
     * and every other kind, listed or not, is read as a LinearLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            3 -> first as ConstraintLayout
            11 -> first as LinearLayout
            12 -> first as LinearLayout
            13 -> first as FrameLayout
            16 -> first as LinearLayout
            17 -> first as ConstraintLayout
            else -> first as LinearLayout
        }
    }

    /**
     * Removes the map entry for the reference's key under the lock, even when nothing further
     * happens. Only when b is true and c is non-null does it build an fa.v_2 from c and pass it to
     * e on fourth. That last step runs after the synchronized block, so e is called without this
     * object's lock.
     */
    fun cleanupActiveReference(reference: fa.b_2) {
        val resource: fa.b0_2<Any?>
        synchronized(this) {
            (second as HashMap<Any?, Any?>).remove(reference.a)
            if (!reference.b) {
                return
            }
            resource = (reference.c ?: return) as fa.b0_2<Any?>
        }
        val engineResource = fa.v_2(resource, true, false, reference.a, fourth as fa.n_2)
        (fourth as fa.n_2).e(reference.a, engineResource)
    }

    /**
     * Replaces any running ticker: the previous job in fourth is cancelled first, and an interval
     * of 0 only stops it. Emissions are produced on Dispatchers.Default, while the onEach block
     * runs on the main dispatcher because the later flowOn covers it. The job is launched in the
     * scope from first and kept in fourth for the next call.
     */
    fun startTicker(intervalMillis: Long) {
        val job = fourth as Job?
        if (job != null && job.isActive) {
            (fourth as Job?)?.cancel()
        }
        if (intervalMillis == 0L) {
            return
        }
        val ticks = flow(TickerFlowBlock(2, intervalMillis, null) as (suspend FlowCollector<Any?>.() -> Unit))
            .flowOn(Dispatchers.Default)
        fourth = ticks
            .onEach(TickCollectBlock(this, null, 3) as (suspend (Any?) -> Unit))
            .flowOn(Dispatchers.Main)
            .launchIn(first as g6.a_2)
    }

    /**
     * Fills one cached vector in fourth, created once from initialVelocity.c(), with d for each
     * index, and returns that same object. Each call overwrites what an earlier call returned, so
     * a caller that keeps the values must copy them. The size comes from the cached vector, not
     * from the arguments.
     */
    override fun j(initialValue: d0.p_2, targetValue: d0.p_2, initialVelocity: d0.p_2): d0.p_2 {
        if (fourth == null) {
            fourth = initialVelocity.c()
        }
        val size = (fourth as d0.p_2).b()
        for (index in 0 until size) {
            (fourth as d0.p_2).e(
                (first as d0.q).get(index).d(initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
                index
            )
        }
        return fourth as d0.p_2
    }

    /**
     * Builds an immutable activity PendingIntent with the push extras, the link under app and from
     * set to pt. The request code is the item's hash code. Extras take no part in PendingIntent
     * matching and no update flag is set, so two items with equal hash codes both get the first
     * PendingIntent, extras included.
     */
    fun buildLinkIntent(item: Any, link: String): PendingIntent {
        val context = first as ContextWrapper
        val requestCode = item.hashCode()
        val intent = Intent()
        intent.setClassName("com.welnorix.geniex", "com.welnorix.geniex.LaunchActivity")
        PushDataSource.putPushExtras(intent, item)
        intent.putExtra("app", link)
        intent.putExtra("push", true)
        intent.putExtra("from", "pt")
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Reads action, id and content from a PushTask or AssetPush directly, or from the asset of a
     * ThresholdPush, and returns null for any other item. Action 0 opens with the content as a
     * message, actions 1, 2 and 3 carry the id as taskId with from set to pn, and any other action
     * gives null.
     */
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
        val content: String? = if (isTask) {
            (item as PushTask).content
        } else if (item is AssetPush) {
            item.content
        } else if (item is ThresholdPush) {
            item.asset.content
        } else {
            return null
        }
        if (action == 0) {
            return buildMessageIntent(item, content)
        }
        if (action == 1 || action == 2 || action == 3) {
            val context = first as ContextWrapper
            val requestCode = item.hashCode()
            val intent = Intent()
            intent.setClassName("com.welnorix.geniex", "com.welnorix.geniex.LaunchActivity")
            PushDataSource.putPushExtras(intent, item)
            intent.putExtra("push", true)
            intent.putExtra("taskId", id)
            intent.putExtra("from", "pn")
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        return null
    }

    /**
     * Adds msgContent only when the message is neither null nor empty; it uses the same hash-code
     * request code as buildLinkIntent, so the same sharing rule applies.
     */
    fun buildMessageIntent(item: Any, message: String?): PendingIntent? {
        val context = first as ContextWrapper
        val requestCode = item.hashCode()
        val intent = Intent()
        intent.setClassName("com.welnorix.geniex", "com.welnorix.geniex.LaunchActivity")
        PushDataSource.putPushExtras(intent, item)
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
        // Items of type 1 or 5 are pushed as soon as they are due. Other types compete for one due
        // slot that the earliest time wins, so at most one of them is shown per call. Each list
        // stops at the first later item that lowers nextTime, so nextTime is the earliest later
        // time only when the lists come in ascending time order.
        val deadline = System.currentTimeMillis() + 60000
        var duePush: Any? = null
        var dueDelayable = false
        var dueTime = -1L
        var nextDelayable = false
        var nextTime = -1L
        // Example at now T: A (type 2, T - 5000) takes the due slot, B (type 3, T + 30000) is
        // later than A and ignored, C (type 1, T + 10000) is pushed at once, and D (type 2, T +
        // 300000) sets nextTime and ends this loop.
        for (item in tasks) {
            val task = item as PushTask
            val type = task.type
            val delayable = task.delayable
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
        // Threshold pushes use triggerTime and their asset's type, and are never treated as
        // delayable.
        for (item in thresholdPushes) {
            val threshold = item as ThresholdPush
            val type = threshold.asset.type
            if (type != 1 && type != 5) {
                val time = threshold.triggerTime
                if (time <= deadline) {
                    if (dueTime < 0L || dueTime > time) {
                        duePush = threshold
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
        // Every server record is pushed, forced, whatever its time.
        if (notification != null) {
            val message: List<PushRecord>? = notification.message
            if (message != null) {
                for (record in message) {
                    executePush(record, true, hasAccount)
                }
            }
        }
        val due = duePush
        // Outside immediate mode a delayable due item is not shown now; the next pull is set 30
        // seconds out and marked delayable. In every other case executePush runs with force =
        // hasAccount, so the count cap applies when hasAccount is false, and a null due only logs.
        if (due != null && dueDelayable && !immediate) {
            nextTime = System.currentTimeMillis() + 30000
            nextDelayable = true
        } else {
            executePush(due, hasAccount)
        }
        // Without a server notification this is Long.MAX_VALUE, which scheduleNextPull drops as
        // more than an hour away.
        val serverNextTime: Long = notification?.nextTime ?: Long.MAX_VALUE
        // When no later item exists, nextTime is still -1 and the server's nextTime is scheduled.
        if (nextTime >= 0L && nextTime < serverNextTime) {
            scheduleNextPull(nextTime, nextDelayable)
        } else {
            scheduleNextPull(serverNextTime, false)
        }
    }

    /**
     * Same caching as j, but the vector lives in second and is created from initialValue.c(); each
     * index is set from e at playTimeNanos, and the returned object is reused on the next call.
     */
    override fun o(playTimeNanos: Long, initialValue: d0.p_2, targetValue: d0.p_2, initialVelocity: d0.p_2): d0.p_2 {
        if (second == null) {
            second = initialValue.c()
        }
        val size = (second as d0.p_2).b()
        for (index in 0 until size) {
            (second as d0.p_2).e(
                (first as d0.q).get(index).e(
                    initialValue.a(index),
                    targetValue.a(index),
                    initialVelocity.a(index),
                    playTimeNanos
                ),
                index
            )
        }
        return second as d0.p_2
    }

    /**
     * Takes one of two paths to a result. With a non-empty list in third it goes through h().b on
     * the tracker with an o5.j_2 block; otherwise it calls the static g with false. Either result
     * is passed to s on the tracker's h.
     */
    suspend fun sync() {
        val tracker = fourth as o5.y_2
        val pending = third as List<*>?
        val result: o5.c_2
        if (pending != null && !pending.isEmpty()) {
            result = tracker.h().b(o5.j_2(tracker, this, null) as (suspend (Any?) -> Any?)) as o5.c_2
        } else {
            result = o5.y_2.g(tracker, false) as o5.c_2
        }
        (fourth as o5.y_2).h.s(result)
    }

    /**
     * Same caching as j, but the vector lives in third and is created from initialVelocity.c();
     * each index is set from c at playTimeNanos.
     */
    override fun s(playTimeNanos: Long, initialValue: d0.p_2, targetValue: d0.p_2, initialVelocity: d0.p_2): d0.p_2 {
        if (third == null) {
            third = initialVelocity.c()
        }
        val size = (third as d0.p_2).b()
        for (index in 0 until size) {
            (third as d0.p_2).e(
                (first as d0.q).get(index).c(
                    initialValue.a(index),
                    targetValue.a(index),
                    initialVelocity.a(index),
                    playTimeNanos
                ),
                index
            )
        }
        return third as d0.p_2
    }

    /**
     * Runs one pull cycle: pushes expired thresholds, refreshes server data when enough time has
     * passed, and loads and filters the three local lists. It then gives threshold pushes trigger
     * times, saves them, fetches the server notification and hands everything to dispatchPushes.
     * immediate skips the fetch and the wait; allowFetch false skips the token step, the fetch and
     * the empty-list reload.
     */
    @Throws(RequestException::class)
    suspend fun pullAndPush(immediate: Boolean, allowFetch: Boolean) {
        val dataSource = fourth as PushDataSource
        // With no session token and fetching allowed, a call runs on IO first; an ApiException
        // from it is ignored and the cycle goes on.
        if (TextUtils.isEmpty(UserSession.current.token) && allowFetch) {
            try {
                withContext(
                    Dispatchers.IO,
                    androidx.lifecycle.p0_2("", "", "IMEI", null, null, null, 7)
                        as (suspend CoroutineScope.() -> Any?)
                )
            } catch (e: ApiException) {
            }
        }
        // Both are null, so hasAccount is false: the due item is pushed with force = false and the
        // server notification is always fetched.
        val accountId: String? = null
        val accountToken: String? = null
        val hasAccount = accountId != null || accountToken != null
        pushExpiredThresholds()
        dataSource.pending = null
        val now = System.currentTimeMillis()
        // A server fetch runs only when more than 2,242,000 ms plus 0 to 1,199 random seconds,
        // about 37 to 57 minutes, have passed since Last_Push_Fetch; abs makes a stored time in
        // the future count by its distance too.
        val shouldFetch = if (allowFetch && !immediate) {
            Math.abs(now - MmkvHelper.getDefault().getLong("Last_Push_Fetch", 0L)) >
                Random.nextLong(1200L) * 1000 + 2242000
        } else {
            false
        }
        if (shouldFetch) {
            PushRepository.syncTasks(false, accountId, accountToken)
            // Assets are always fetched on Wi-Fi; on other networks they are fetched only after
            // 66,240,000 ms (18.4 hours) plus up to 1,199 random seconds since Last_Push_Asset.
            val fetchAssets = if (!NetworkState.isWifi()) {
                Math.abs(now - MmkvHelper.getDefault().getLong("Last_Push_Asset", 0L)) >
                    Random.nextLong(1200L) * 1000 + 66240000L
            } else {
                true
            }
            dataSource.syncAssets(fetchAssets)
            if (fetchAssets) {
                MmkvHelper.getDefault().putLong(now, "Last_Push_Asset")
            }
            // Stamped with the time read before the fetch, whether or not assets were fetched.
            MmkvHelper.getDefault().putLong(now, "Last_Push_Fetch")
        }
        var tasks = dataSource.loadTasks(allowFetch, true)
        var assetPushes = dataSource.loadAssetPushes(allowFetch, true)
        var thresholdPushes = dataSource.loadThresholdPushes(true)
        // Outside immediate mode the cycle waits 10 s when fetching or 5 s otherwise; when
        // fetching left all three lists empty, it loads them again with the second argument false.
        if (!immediate) {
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
            if (threshold.triggerTime < 0L) {
                // Float division, so a zero total gives infinity or NaN, neither of which compares
                // as <=, and the push gets -1. Example: remaining 200 of 1000 is 0.2; with
                // remainingFlowPercentage 0.3 and expirePercentage 80, start 0 and expire 10,000
                // give a trigger time of 8,000.
                val ratio = threshold.remaining.toFloat() / threshold.total
                val config: ThresholdConfig = threshold.config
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
        // Saves the thresholds with their new trigger times in the data source's scope without
        // waiting for the save to finish.
        dataSource.scope.launch(
            block = PushThresholdSaver(thresholdPushes, null) as (suspend CoroutineScope.() -> Unit)
        )
        // Only thresholds with a positive trigger time go on; those at -1 stay saved but are not
        // dispatched in this cycle.
        val duePushes = ArrayList<Any?>()
        for (item in thresholdPushes) {
            if ((item as ThresholdPush).triggerTime > 0L) {
                duePushes.add(item)
            }
        }
        // Order matters here because dispatchPushes stops a list at its first later entry.
        val sortedPushes = duePushes.sortedWith(androidx.recyclerview.widget.q(7))
        val notification: PushNotification? = if (hasAccount) {
            null
        } else {
            PushApi.fetchNotification() as PushNotification?
        }
        dispatchPushes(filteredTasks, filteredAssets, sortedPushes, notification, immediate, hasAccount)
    }

    /**
     * Launched on GlobalScope with the IO dispatcher, so it is not cancelled with any caller's
     * scope and the caller gets no handle to wait on.
     */
    fun runFileTask(key: String?, file: File) {
        GlobalScope.launch(
            Dispatchers.IO,
            block = FileTaskBlock(this, key, file, null, 3) as (suspend CoroutineScope.() -> Unit)
        )
    }

    /**
     * Loads the threshold pushes on IO and pushes each one whose expireTime has passed and whose
     * status is not 2, with force set. A null list does nothing, and matches are collected first
     * and then pushed in list order.
     */
    suspend fun pushExpiredThresholds() {
        val now = System.currentTimeMillis()
        val repository = PushRepository
        val list = withContext(
            Dispatchers.IO,
            PushRecordQuery(repository, null, 4) as (suspend CoroutineScope.() -> Any?)
        ) as List<*>? ?: return
        val expired = ArrayList<Any?>()
        for (item in list) {
            val threshold = item as ThresholdPush
            if (threshold.expireTime <= now && threshold.status != 2) {
                expired.add(item)
            }
        }
        for (threshold in expired) {
            executePush(threshold, true, false)
        }
    }

    /**
     * Runs PushIoTask with this holder, the item and the flag on the IO dispatcher, and suspends
     * until it completes.
     */
    suspend fun runPushTask(item: Any?, flag: Boolean) {
        withContext(Dispatchers.IO, PushIoTask(this, null, item, flag) as (suspend CoroutineScope.() -> Unit))
    }

    /**
     * Counts recorded pushes on IO and, unless force is set, stops at 10 or more. The item then
     * goes to one notifier by type: 1 notification, 2 banner, 3 popup, 4 dialog and 5 custom.
     * Threshold pushes use their asset's type, and a PushRecord is always a notification. Other
     * types and classes show nothing, and fromCache reaches only banner, popup and dialog.
     */
    suspend fun executePush(item: Any?, force: Boolean, extra: Boolean = false, fromCache: Boolean = false) {
        if (item == null) {
            Logger2.d("PushService", "nothing to push")
            return
        }
        val repository = PushRepository
        val pushCount = (withContext(
            Dispatchers.IO,
            PushRecordQuery(repository, null, 5) as (suspend CoroutineScope.() -> Any?)
        ) as Number).toLong()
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
        withContext(Dispatchers.Main, PushCustomNotifier(this, item, null) as (suspend CoroutineScope.() -> Unit))
    }

    /**
     * Sets the kind and every slot exactly as given, with no checks.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Kind 0 keeps the context in first, a CountDownLatch with count 1 in third and an
     * androidx.room.p_2 built with this holder in fourth; second stays null.
     */
    constructor(context: Context) {
        kind = 0
        first = context
        third = CountDownLatch(1)
        fourth = androidx.room.p_2(1, this)
    }

    /**
     * Kind 4: activate and cleanupActiveReference use the HashMap in second under this object's
     * lock, and third is the ReferenceQueue that every entry is registered with. The single-thread
     * executor in first is given an ak.a_2 task built with this holder at once.
     */
    constructor() {
        kind = 4
        val executor: Executor = Executors.newSingleThreadExecutor(b5.l_2(1))
        second = HashMap<Any?, Any?>()
        third = ReferenceQueue<Any?>()
        first = executor
        executor.execute(ak.a_2(9, this))
    }

    /**
     * Kind 11 binding: getRoot returns the LinearLayout in first, and composeView, the divider and
     * the RecyclerView fill the other slots.
     */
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
    }

    /**
     * Kind 7 puts a main-looper Handler in third and a k8.b_2 built with this holder in fourth.
     * The executor wrapped around the service goes in first and, as a coroutine dispatcher, in
     * second, so coroutines and plain tasks share it.
     */
    constructor(service: ExecutorService) {
        kind = 7
        third = Handler(Looper.getMainLooper())
        fourth = k8.b_2(0, this)
        val serialExecutor = androidx.room.o0_2(service, 1)
        first = serialExecutor
        second = serialExecutor.asCoroutineDispatcher()
    }

    /**
     * Kind 5 is the push role: the push methods read first as the ContextWrapper, second as the
     * AlarmHelper and fourth as the PushDataSource, which gets the given scope.
     */
    constructor(context: ContextWrapper, scope: CoroutineScope) {
        kind = 5
        first = context
        second = AlarmHelper(context)
        third = ContextTask(15, context)
        fourth = PushDataSource(context, scope)
    }

    // Reads the emoji metadata list and indexes every entry by its codepoints.
    constructor(typeface: Typeface, metadataList: v5.b_2) {
        kind = 18
        fourth = typeface
        first = metadataList
        // Root of the codepoint index, filled by the loop below.
        third = u5.t_2(1024)
        // Field 6 is read as a vector: its slot holds a relative offset, the vector starts at that
        // offset plus the slot's own position, and the first int there is the length. A zero field
        // offset means the field is absent, and the length is then 0.
        val listOffset = metadataList.a(6)
        val listLength: Int
        if (listOffset != 0) {
            val vectorPosition = listOffset + metadataList.a
            val vectorStart = (metadataList.d as ByteBuffer).getInt(vectorPosition) + vectorPosition
            listLength = (metadataList.d as ByteBuffer).getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two chars per entry, enough for one codepoint written as a surrogate pair; entry 3
        // writes at index 6 and, only for a codepoint above U+FFFF, also at index 7.
        second = CharArray(listLength * 2)
        // The same field 6 is read again, so count equals listLength and the loop stays inside the
        // char array.
        val countOffset = metadataList.a(6)
        val count: Int
        if (countOffset != 0) {
            val vectorPosition = countOffset + metadataList.a
            val vectorStart = (metadataList.d as ByteBuffer).getInt(vectorPosition) + vectorPosition
            count = (metadataList.d as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = u5.w_2(this, index)
            val idItem = metadata.b()
            // Field 4 is read as one int, or 0 when absent, and written as the entry's codepoint.
            val idOffset = idItem.a(4)
            Character.toChars(
                if (idOffset != 0) (idItem.d as ByteBuffer).getInt(idOffset + idItem.a) else 0,
                second as CharArray,
                index * 2
            )
            val lengthItem = metadata.b()
            // Field 16 is another vector, and its length is passed with the condition
            // codepointsLength > 0.
            val lengthOffset = lengthItem.a(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorPosition = lengthOffset + lengthItem.a
                val vectorStart = (lengthItem.d as ByteBuffer).getInt(vectorPosition) + vectorPosition
                codepointsLength = (lengthItem.d as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            hd.y7_2.a("invalid metadata codepoint length", codepointsLength > 0)
            val rootNode = third as u5.t_2
            val endItem = metadata.b()
            val endOffset = endItem.a(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorPosition = endOffset + endItem.a
                val vectorStart = (endItem.d as ByteBuffer).getInt(vectorPosition) + vectorPosition
                endLength = (endItem.d as ByteBuffer).getInt(vectorStart)
            } else {
                endLength = 0
            }
            // Adds the entry to the root over indices 0 through length - 1 of field 16, which is
            // read here a third time.
            rootNode.a(metadata, 0, endLength - 1)
        }
    }

    /**
     * Kind 14: first is the scope that startTicker launches in, second is a MutableStateFlow
     * starting at 0 and third is its read-only view; fourth later holds the ticker job.
     */
    constructor(scope: g6.a_2) {
        kind = 14
        first = scope
        val state = MutableStateFlow(0L)
        second = state
        third = state.asStateFlow()
    }

    /**
     * Kind 1 starts two SparseIntArray objects with initial capacity 1, and keeps the wrapper in
     * fourth and the lookup in third.
     */
    constructor(wrapper: a9.h_2, lookup: androidx.recyclerview.widget.n0_2) {
        kind = 1
        fourth = wrapper
        first = SparseIntArray(1)
        second = SparseIntArray(1)
        third = lookup
    }

    /**
     * Kind 8 sets up syncOnce: first is the lock, second is the deferred that marks completion,
     * third is a mutable copy of the list that sync checks for emptiness, and fourth is the
     * tracker.
     */
    constructor(tracker: o5.y_2, list: List<*>) {
        kind = 8
        fourth = tracker
        first = Mutex()
        second = CompletableDeferred<Unit>()
        third = list.toMutableList()
    }

    /**
     * Kind 2 needs only first; b, j, o and s look up per-index objects through it and create
     * second, third and fourth on first use.
     */
    constructor(animations: d0.q) {
        kind = 2
        first = animations
    }

    /**
     * Wraps a single object as the per-index source, so the same object is returned for every
     * index.
     */
    constructor(anim: d0.z_2) : this(object : d0.q {
        override fun get(index: Int): d0.z_2 = anim
    })

    /**
     * Kind 9: updatePageAccessibilityActions uses the Constants2 in first as the forward command
     * and the ViewWrapper in second as the backward command; both are built with this holder.
     */
    constructor(viewPager: ViewPager2) {
        kind = 9
        fourth = viewPager
        first = Constants2(24, this)
        second = ViewWrapper(0, this)
    }

    companion object {

        /**
         * Process-wide holder slot, null until it is assigned.
         */
        @JvmField
        var instance: HeaderHolder? = null

        /**
         * Picks the intent by push class. PushTask and ThresholdPush go through buildActionIntent,
         * and a PushRecord opens its landing page URL, or an empty link when that is null. An
         * AssetPush maps by scene: 1 to 4 go to fixed in-app links (3 and 4 share one) and 8 or 9
         * to a message intent. Any other scene or class gives null.
         */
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
                    return holder.buildMessageIntent(push, push.content)
                }
            } else {
                if (push is PushRecord) {
                    val landingPageUrl: String? = push.landingPageUrl
                    return holder.buildLinkIntent(push, landingPageUrl ?: "")
                }
                if (push is ThresholdPush) {
                    return holder.buildActionIntent(push)
                }
            }
            return null
        }

        /**
         * Returns a PushTask's own from, or push when that is null. A ThresholdPush, or an
         * AssetPush with scene 9, gives ASSET_SERVER_PUSH. Other asset scenes and a PushRecord
         * give push, and anything else, null included, gives an empty string.
         */
        @JvmStatic
        fun getPushFrom(holder: HeaderHolder, push: Any?): String {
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
                return "ASSET_SERVER_PUSH"
            }
            val from: String? = push.from
            if (from != null) {
                return from
            }
            return "push"
        }
    }
}
