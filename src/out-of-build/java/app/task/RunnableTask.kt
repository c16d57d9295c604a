/*
 * Runs one of many unrelated jobs chosen by the integer type fixed at construction, casting the
 * shared target field to whatever object that job expects. A type paired with a target of the
 * wrong class fails with ClassCastException as soon as run() casts it. Some jobs schedule
 * themselves again: type 11 re-posts on a Handler, type 12 re-posts for the next animation frame,
 * and type 16 resubmits itself to an executor when a task fails. The Activity constructor and the
 * applyBar, refreshBar, reapplyBar and release methods all work on a g_2 target. release() nulls
 * that target, after which the other g_2 methods and case 8 of run() do nothing.
 */
package app.task

import android.app.Activity
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Display
import android.view.DisplayCutout
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ads.client.AdEventRelay
import ads.client.BalanceViewModel2
import ads.client.InitializerStub
import ads.client2.RemoteCallback
import ads.logging.Logger2
import app.api.ApiRequest
import app.api.CouponApiClient
import app.api.ScreenUtils2
import app.assets.BottomSheetSettler
import app.callback.PendingCallback
import app.concurrent.TaskScheduler
import app.config.AppConfig
import app.device.AppLogger
import app.device.DeviceState
import app.drag.DragHelper
import app.events.EventDispatcher
import app.events.EventListener
import app.events.Inner
import app.power.WakeLockHolder
import app.result.ApiResult
import app.scroll.AutoScroller
import app.scroll.ScrollAnimator
import app.storage.ContentCaptureHelperResult
import app.sync.ScheduledUpdater
import app.tracking.TrackEvent
import app.ui.dialog.InputDialogHelper
import app.ui.wrapper.ViewWrapper
import app.upgrade.HeaderHolder
import app.util3.DeviceIds
import app.util3.TaskLog
import com.bumptech.glide.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.g_2
import com.gyf.immersionbar.h_2
import com.transsion.widgetslib.widget.FootOperationBar
import com.welnorix.geniex.LaunchActivity
import id.LogUtil
import reference.TrackedReference
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * type is fixed for the object's life, while target is mutable because the Activity constructor
 * fills it in and release() clears it.
 */
class RunnableTaskUnreached (val type:Int ,var target:Any?) : Runnable {

    /**
     * Builds a type-8 task. The target starts null, so a g_2 is created only for a non-null
     * activity; with a null activity the target stays null and every g_2 method returns without
     * acting.
     */
    constructor(activity: Activity?): this(8,null) {
        if (activity != null && target == null) {
            target = g_2(activity)
        }
    }

    /**
     * Builds a type-25 task whose target is the callback.
     */
    constructor(request: ApiRequest?, callback: PendingCallback?): this(25, callback)

    /**
     * On a null target this does nothing. Off EMUI 3.x it always calls c(); on EMUI 3.x it calls
     * d() only when m is true, f is false and h.g is true, and otherwise calls c(). It then
     * finishes with refreshBar().
     */
    fun applyBar(){
        var immersionBar = target as g_2?
        immersionBar?.let {
            it.h()
            if (!OSUtils.isEMUI3_x()) {
                it.c()
            } else {
                if (it.m && !it.f && it.h.g) {
                    it.d()
                } else {
                    it.c()
                }
            }
            refreshBar()
        }

    }
    /**
     * Reads h only when the target is non-null and its m flag is set.
     */
    fun refreshBar(){
        val immersionBar = target as g_2?
        if (immersionBar != null && immersionBar.m) {
            immersionBar.h
        }
    }

    /**
     * After h(), the EMUI 3.x branch with h.h set calls d() and returns early. That branch needs f
     * false, m true and h non-null.
     */
    fun reapplyBar() {
        val immersionBar = target as g_2?
        immersionBar?.let {
            it.h()
            if (!it.f && it.m && it.h != null) {
                if (OSUtils.isEMUI3_x() && it.h.h) {
                    it.d()
                    return
                }
                it.h
            }
        }
    }

    /**
     * When the target's activity field a is set, the target is first removed from c_2.a.a. The g
     * flag decides whether e's h is read.
     */
    fun release(){
        val immersionBar = target as g_2?
        immersionBar?.let {
            if (it.a != null) {
                com.gyf.immersionbar.c_2.a.a?.remove(it)
                it.h
                h_2.a
            }
            if (it.g) {
                it.e?.h
            }
            // Clearing m and then the target makes later applyBar, refreshBar, reapplyBar and case
            // 8 calls no-ops on this task.
            it.m=false
            target=null
        }
    }

    override fun run() {
        when(type){
            // Acts only while layoutListener is non-null. onLayoutSettled() runs before the
            // listener is detached from the anchor view's tree observer.
            0 -> (target as GlobalLayoutWatcher).run {
                if (layoutListener != null) {
                    LogUtil.debug("e", "viewTreeObserver, onGlobalLayout, runnable delayed remove")
                    onLayoutSettled()
                    anchorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            }
            1 ->  (target as AndroidComposeView).run {
                // Removes any other pending post of this same runnable from the view, so it does
                // not fire again.
                removeCallbacks(this@RunnableTaskUnreached)
                val motionEvent = E0
                if (motionEvent != null) {
                    // For a mouse pointer, hover-exit (10) and up (1) are skipped; for other tool
                    // types only up (1) is skipped.
                    var useCursorState= motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val actionMasked = motionEvent.getActionMasked()
                    if (if (useCursorState) actionMasked != 10 && actionMasked != 1 else actionMasked != 1) {
                        // Hover-move (7) and hover-enter (9) map to 7 and every other action maps
                        // to 2. For example, a mouse hover-move gives actionMasked 7, so 7 is
                        // passed to N along with F0.
                        val pointerEventType = if (actionMasked != 7 && actionMasked != 9) 2 else 7
                        (target as AndroidComposeView).N(motionEvent, pointerEventType,F0, false)
                    }
                }
            }
            // A RemoteException from the listener is logged and swallowed, so it never escapes
            // run().
            2 -> (target as BalanceViewModel2).run {
                delegate.listener?.let {
                    try {
                        it.onAdClicked()
                    } catch (e: RemoteException) {
                        Logger2.warn("Could not notify onAdFailedToLoad event.", e)
                    }
                }
            }
            3 -> (target as AdEventRelay).run {
                listener?.let {
                    try {
                        it.onAdClicked()
                    } catch (e2: RemoteException) {
                        Logger2.warn("Could not notify onAdFailedToLoad event.", e2)
                    }
                }
            }
            // Reports completion with an empty list. A missing callback means nothing is sent.
            4 -> (target as InitializerStub).run {
                initializationCallback?.let {
                    try {
                        it.onComplete(Collections.emptyList())
                    } catch (e: RemoteException) {
                        Logger2.warn("Could not notify onComplete event.", e)
                    }
                }

            }
            // The cast is nullable, so a null target skips the call entirely.
            5 -> (target as RemoteCallback?)?.run {
                try {
                    notifyEvent()
                } catch (e2: RemoteException) {
                    Logger2.error(e2)
                }
            }
            // Gets the input method service from the helper's context and asks it to show the soft
            // keyboard for the helper's editText, with flags 0.
            6 -> (target as CoroutineAbort).apply {
                val imm = (helper as InputDialogHelper).context.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput((helper as InputDialogHelper).editText, 0)
            }
            7 -> (target as m_2).run { c.b(this) }
            8 -> {
                val immersionBar = target as g_2?
                if (immersionBar != null) {
                    val activity = immersionBar.a
                    if (activity != null) {
                        com.gyf.immersionbar.a_2(activity)
                        throw NullPointerException()
                    }
                }
            }
            9 -> {
                (target as HeaderHolder).run {
                    while (true) {
                        try {
                            // The loop ends only when its thread is interrupted: remove() blocks
                            // until a tracked reference is enqueued, so otherwise this occupies its
                            // thread for good.
                            var reference = (queue as ReferenceQueue<*>).remove() as TrackedReference<*>
                            onReferenceCleared(reference)
                        } catch (ex: InterruptedException) {
                            // Restores the interrupt flag that remove() cleared, so the thread's
                            // owner can still see the interrupt after the loop exits.
                            Thread.currentThread().interrupt()
                            return
                        }
                    }
                }
            }
            10-> {
                val touchableRecyclerView = (target as RecyclerView)
                // Acts only when the view's tag is exactly the string "InterceptRequestLayout".
                // The private RecyclerView method is reached by reflection, and any failure, such
                // as a missing method, is silently ignored.
                if ("InterceptRequestLayout" == touchableRecyclerView.tag) {
                    try {
                        val iDeclaredMethod = RecyclerView::class.java.getDeclaredMethod("stopInterceptRequestLayout", Boolean::class.javaPrimitiveType)
                        iDeclaredMethod.isAccessible = true
                        iDeclaredMethod.invoke((touchableRecyclerView), false)
                    } catch (ignore: java.lang.Exception) {}
                }
            }
            11->{
                // Compares the id stored under "athena_id" with the current advertising id.
                // Example: stored "A", current "B": B is saved, and because A was non-empty a
                // transfer event may be tracked; storedId then becomes B and is published to
                // DeviceState.gaid. A lookup that throws leaves gaid null, and the stored value is
                // kept.
                val context = AppConfig.context
                val prefs = ContentCaptureHelperResult.get(context)
                var storedId = prefs.getString("athena_id")
                var gaid: String? = null
                try {
                    gaid = DeviceIds.getAdvertisingInfo(context).id
                } catch (e: Exception) {
                    AppLogger.log("%s", e.message)
                }
                if (!TextUtils.isEmpty(gaid) && !TextUtils.equals(storedId, gaid)) {
                    prefs.putString("athena_id", gaid)
                    if (!TextUtils.isEmpty(storedId)) {
                        // Starts as true, so if the permission check throws, the tracking event
                        // below is still sent.
                        var isRead_Phone_State = true
                        try {
                            isRead_Phone_State = if (!DeviceState.hasPermission(context, "android.permission.READ_PHONE_STATE") && !DeviceState.hasPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")) {
                                false
                            } else {
                                !DeviceState.isBlocked(context)
                            }
                        } catch (ignore: Exception) {
                        }
                        if (isRead_Phone_State) {
                            // With no serial, a data_discard event is tracked instead, carrying
                            // en=device_id_transfer and a count of 1; otherwise the previous id
                            // and the serial are sent.
                            if (TextUtils.isEmpty(DeviceIds.getSerial())) {
                                val event = TrackEvent()
                                event.putTyped(2, "en", "device_id_transfer")
                                event.putInt("cnt", 1, 1)
                                AppConfig.obtain(9999L).track("data_discard", event, 9999L)
                            } else {
                                val event = TrackEvent()
                                event.putString("pre_gaid", storedId)
                                event.putString("sn", DeviceIds.getSerial())
                                AppConfig.obtain(9999L).track("device_id_transfer", event, 9999L)
                            }
                        }
                    }
                    storedId = gaid
                }
                if (!TextUtils.isEmpty(storedId)) {
                    DeviceState.gaid = storedId
                }
                // After logging, the task re-posts itself on the target Handler every 7,200,000 ms
                // (two hours), so for type 11 the target must be a Handler.
                if (TextUtils.isEmpty(storedId) && TextUtils.isEmpty(DeviceIds.getInstallId(context, 0))) {
                    AppLogger.log("%s", "device gaid and iid are null")
                }
                (target as Handler).postDelayed(this, 7200000L)
            }
            // Does nothing unless animating is set. Each frame scrolls listView once and posts
            // itself again; the loop stops when animating is cleared.
            12 -> (target as AutoScroller).run {
                var view = targetView
                val scrollAnimator: ScrollAnimator = animator
                if (animating) {
                    // A pending reset restarts the animator clock at the current time. A stopTime
                    // of -1 means no stop has been requested.
                    if (needsReset) {
                        needsReset = false
                        val currentAnimationTimeMillis: Long = AnimationUtils.currentAnimationTimeMillis()
                        scrollAnimator.startTime=currentAnimationTimeMillis
                        scrollAnimator.stopTime=-1L
                        scrollAnimator.lastUpdateTime=currentAnimationTimeMillis
                        scrollAnimator.stopValue=0.5F
                    }
                    // Scrolling continues while no stop time is set, or until rampDown
                    // milliseconds have passed after the stop time.
                    if (scrollAnimator.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollAnimator.stopTime +scrollAnimator.rampDown) {
                        if (!canScroll()) {
                            animating=false
                        } else {
                            // Sends one synthetic ACTION_CANCEL (action 3) so the view abandons
                            // any touch gesture in progress, then recycles the event.
                            if (needsCancel) {
                                needsCancel = false
                                val uptimeMillis: Long = SystemClock.uptimeMillis()
                                val obtain: MotionEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0F, 0F, 0)
                                view.onTouchEvent(obtain)
                                obtain.recycle()
                            }
                            // A lastUpdateTime of zero means the animator was never started, and
                            // the delta cannot be computed.
                            if (scrollAnimator.lastUpdateTime == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                            val currentAnimationTimeMillis2: Long = AnimationUtils.currentAnimationTimeMillis()
                            val a2: Float = scrollAnimator.valueAt(currentAnimationTimeMillis2)
                            val j: Long = currentAnimationTimeMillis2 - scrollAnimator.lastUpdateTime
                            scrollAnimator.lastUpdateTime=currentAnimationTimeMillis2
                            // Delta = elapsed ms × 4a(1−a) × targetVelocity. The factor is 0 at
                            // a=0 and a=1 and peaks at 1 when a=0.5. Example: 16 ms with a=0.25
                            // gives a factor of 0.75; with targetVelocity 2 that is 16×0.75×2 =
                            // 24.
                            listView.scrollListBy((j * ((-4F * a2 * a2) + (a2 * 4F))*scrollAnimator.targetVelocity).toInt())
                            view.postOnAnimation(this@RunnableTaskUnreached)
                        }
                    }else {
                        animating=false
                    }
                }
            }

            // Does nothing while the view has no display or the display has no cutout; otherwise f
            // is offset left by the cutout's right safe inset.
            13 -> (target as FootOperationBar).run {
                val currentDisplay: Display? = this.display
                if (currentDisplay != null) {
                    val displayCutout: DisplayCutout? = currentDisplay.cutout
                    if (displayCutout != null) {
                        f?.run {setHorizontalOffset(-displayCutout.safeInsetRight)}
                    }
                }
            }
            // Sets scroll state 0, which is SCROLL_STATE_IDLE, before calling q().
            14 -> (target as ViewPager).run {
                setScrollState(0)
                q()
            }
            15 -> (target as DragHelper).setDragState(0)
            // Drains the scheduler: each task is taken under the scheduler's lock, and run()
            // returns once nextTask() yields null.
            16-> {
                while (true) {
                    val scheduler = target as TaskScheduler
                    val call = synchronized(scheduler) { scheduler.nextTask() } ?: return
                    val queue = call.queue!!
                    val runner = target as TaskScheduler

                    // Timing is measured only when FINE logging is enabled; otherwise startNanos
                    // stays at -1 and is never read.
                    val isLog = TaskScheduler.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (isLog) {
                        startNanos = System.nanoTime()
                        TaskLog.logMessage(call, queue, "starting")
                    } else {
                        startNanos = -1L
                    }

                    try {
                        TaskScheduler.runTask(runner, call)
                    } catch (e: Throwable) {
                        // When a task throws, this runnable is resubmitted to the backend executor
                        // so the rest of the queue keeps draining. The error is then rethrown, and
                        // the finally block logs the failed run's duration.
                        try{
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        }finally {
                            if (isLog){
                                var tookMs=System.nanoTime() - startNanos
                                TaskLog.logMessage(call, queue, "failed a run in " + TaskLog.formatDuration(tookMs))
                            }
                        }
                    }
                    if (isLog) {
                        var tookMs=System.nanoTime() - startNanos
                        TaskLog.logMessage(call, queue, "finished run in " + TaskLog.formatDuration(tookMs))
                    }
                }
            }
            17-> (target as ScheduledUpdater).run {
                // pending is cleared before flush(), so it is already false while flush runs.
                this.pending=false
                flush()
            }
            18-> {
                val throwable = IOException("TIMEOUT")
                // Fails the pending call with an IOException whose message is "TIMEOUT". The
                // warning is logged only when completeWithError returns true.
                val sent=(target as Inner).completeWithError(throwable)
                if (sent) Log.w("Rpc", "No response")
            }
            19-> (target as WakeLockHolder).run {
                var alreadyHeldLock = lock
                // Runs under the holder's lock. If the lock is still held, it is force-released;
                // if it is still held after that, count is set to 1 and release() is called once
                // more.
                synchronized (alreadyHeldLock){
                    if (isHeld()) {
                        Log.e("WakeLock", tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        forceRelease()
                        if (isHeld()) {
                            count = 1
                            release()
                        }
                    }
                }
            }
            20->{
                // The listener is called while holding the dispatcher's lock, so it is serialized
                // with any other code that synchronizes on that lock.
                synchronized (((target as EventDispatcher).lock)){
                    ((target as EventDispatcher).listener as EventListener).onEvent()
                }
            }
            21->(target as LaunchActivity).run {
                isReady = true
            }
            22->(target as ScreenUtils2).run {
                start()
            }
            23-> (target as ViewWrapper).run {
                (this.target as ScreenUtils2).run {
                    val connection = client
                    connection.disconnect(
                        connection.javaClass.name + " disconnecting because it was signed out."
                    )
                }
            }
            24->(target as CouponApiClient).run {
                // Delivers a result built with status 4 and two null fields.
                resultHandler.deliver(
                    ApiResult(
                        4,
                        null,
                        null
                    )
                )
            }
            25-> throw NullPointerException()
            else->(target as BottomSheetSettler).run {
                posted=false
                val behavior=sheetBehavior as BottomSheetBehavior<View>
                val dragHelper: DragHelper? = behavior.M
                // Keeps settling toward targetState while the drag helper reports more motion;
                // otherwise, if the behavior is still in STATE_SETTLING, it calls D with
                // targetState.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settle(targetState)
                } else if (behavior.L == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.D(targetState)
                }
            }
        }
    }
}
