/*
 * Runs one deferred action, picked by an integer kind, against a single target object given at
 * construction. A constructor stores kind and target. Then run switches on kind, casts target to
 * the type that branch expects, and either changes that object's state or calls into its type.
 * Instances share no state of their own. The frame-scheduler branch re-posts a Choreographer
 * callback while animations remain, and the content-capture branch records disappear events and
 * then sends appear events for the tracked semantics ids.
 */
package app.tasks

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material.ripple.RippleHostView
import androidx.core.view.insets.a_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.d1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.FrameAnimation
import cache.CacheConsumer
import app.ads.AsyncCall
import capture.AppearEvent
import capture.ContentCaptureHelper
import capture.EventType
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.b_2
import com.google.android.material.textfield.d_2
import com.galviza.gcd.sdk.ui.view.ActivityWebView
import com.galviza.gcd.sdk.ui.view.CashierDeskItemView
import com.galviza.gcd.sdk.ui.view.NumKeyboardView
import com.transsion.widgetslib.widget.OSSegmentedTab
import com.welnorix.commonui.widget.LoadingAnimView
import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.widget.RewardStageTaskView
import compat.CompatHelper
import activity.compat.DrawListenerRunnable
import drawable.AnimationDrawable
import drawable.RecyclerHolder
import frame.FrameCallback
import frame.FrameScheduler
import io.StreamHelper
import java.io.ByteArrayInputStream
import java.util.ArrayDeque
import kotlin.math.max
import kotlin.math.min
import messaging.ServiceTimeout
import app.ui.compose.ScopeHolder
import timing.FrameTiming
import ui.ComposeOwner
import ui.SideSheetHolder

/**
 * Runnable that performs one of several posted actions on [target], selected by [kind].
 */
class TaskRunnableUnreached : Runnable {
    /**
     * Selects the branch of run: values 0 to 28 have their own branch, and any other value falls
     * through to the TextInputLayout branch.
     */
    @JvmField
    val kind: Int

    /**
     * Must be an instance of the type the chosen kind casts to, or run throws on the cast. Kind 0
     * is the only branch that accepts null here.
     */
    @JvmField
    val target: Any?

    override fun run() {
        when (this.kind) {
            0 -> {
                // The nullable cast lets a null target pass through kind 0 without effect.
                val holder = this.target as ScopeHolder?
                if (holder != null) {
                    holder.cancel(null)
                }
            }

            1 -> {
                val lifecycleOwner = this.target as ProcessLifecycleOwner
                val registry = lifecycleOwner.registry
                // ON_PAUSE is dispatched only when no activity is resumed, and pauseSent records
                // that it went out.
                if (lifecycleOwner.resumedCounter == 0) {
                    lifecycleOwner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP requires both zero started activities and an earlier pause, so the
                // registry always sees ON_PAUSE before ON_STOP.
                if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    lifecycleOwner.stopSent = true
                }
            }

            2 -> {
                val owner = this.target as ComposeOwner
                // Layout is forced before the semantics check so that the check reads up-to-date
                // node geometry. Each Trace section is closed in finally, which keeps begin and
                // end paired even if a step throws.
                Trace.beginSection("measureAndLayout")
                try {
                    owner.root.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Cleared only after both steps return; if either throws, the flag stays set.
                owner.pendingSemantics = false
            }

            3 -> {
                val textView = this.target as TextView
                val defaultValue = RewardStageTaskView.defaultValue
                // The diagonal gradient spans the view's current size, from the top-left corner to
                // the bottom-right. A view that has not been laid out yet has width and height 0,
                // so the gradient collapses to a single point.
                val shader =
                    LinearGradient(
                        0.0f,
                        0.0f,
                        textView.width.toFloat(),
                        textView.height.toFloat(),
                        intArrayOf(
                            android.graphics.Color.parseColor("#FF6433"),
                            android.graphics.Color.parseColor("#F3261C")
                        ),
                        null,
                        Shader.TileMode.CLAMP
                    )
                textView.getPaint().shader = shader
                // postInvalidate schedules the redraw through the view's message queue, so the new
                // shader is picked up on the next draw.
                textView.postInvalidate()
            }

            4 -> {
                val taskView = this.target as RewardStageTaskView
                val adapter = taskView.adapter
                val binding = taskView.views
                // Picks the first item whose status is the string LOCKED or whose nearly flag is
                // true. The result is null when no item matches.
                val condition =
                    adapter.items.firstOrNull {
                        val rewardCondition = it as RewardCondition
                        rewardCondition.status == "LOCKED" || rewardCondition.nearly == true
                    } as RewardCondition?
                val indexOfCondition = adapter.indexOfCondition(condition)
                if (binding != null) {
                    val recyclerView = binding.c as RecyclerView?
                    if (recyclerView != null) {
                        // An index of -1, meaning no match was found, scrolls to position 0
                        // instead. For example, with items [DONE, DONE, LOCKED] the list scrolls
                        // to index 2.
                        recyclerView.smoothScrollToPosition(if (indexOfCondition > -1) indexOfCondition else 0)
                    }
                }
            }

            5 -> {
                val style = this.target as String
                ActivityWebView.JsBridge.setStatusBarStyle(style)
            }

            6 -> {
                val itemView = this.target as CashierDeskItemView
                CashierDeskItemView.refreshMode(itemView)
            }

            7 -> {
                val copyMode = this.target as CashierDeskItemView.CopyMode
                CashierDeskItemView.CopyMode.copyFromHolder(copyMode)
            }

            8 -> {
                val viewHolder = this.target as NumKeyboardView.KeyAdapter.KeyViewHolder
                NumKeyboardView.KeyAdapter.KeyViewHolder.callUpdateBackgroundHeight(viewHolder)
            }

            9 -> {
                val helper = this.target as ContentCaptureHelper
                // The whole check, including the layout pass, is skipped when the helper reports
                // that it is disabled.
                if (helper.isEnabled()) {
                    val owner = helper.owner
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        // Layout runs first so that the current id set reflects the latest tree
                        // before it is compared with the tracked ids.
                        owner.measureAndLayout(true)
                        val tracked = helper.tracker
                        val values = tracked.values
                        val hashCodes = tracked.hashCodes
                        // A hashCodes array shorter than 2 gives a negative value, and the scan is
                        // skipped.
                        val lastGroup = hashCodes.size - 2
                        // Visits every occupied slot of the tracked set; ids that are gone produce disappear events.
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var slots = hashCodes[group]
                                // Only groups that fail this mask comparison are scanned slot by
                                // slot; other groups go straight to the next group.
                                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                    // The count is 8 for every group before lastGroup and 7 for
                                    // lastGroup. For example, with lastGroup 2, groups 0 and 1
                                    // scan 8 slots and group 2 scans 7.
                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        // The low byte of the shifted word is this slot's entry,
                                        // and a value under 128 marks it as holding an id. The id
                                        // sits at group times 8 plus slot in values.
                                        if ((slots and 0xFFL) < 128L) {
                                            val id = values[(group shl 3) + slot]
                                            if (!helper.currentIds().containsId(id)) {
                                                helper.appearSet.add(
                                                    AppearEvent(
                                                        id,
                                                        helper.timestamp,
                                                        EventType.VIEW_DISAPPEAR,
                                                        null
                                                    )
                                                )
                                                // Marks the semantics tracker dirty once per
                                                // disappeared id.
                                                helper.semanticsTracker.markDirty(Unit)
                                            }
                                        }
                                        slots = slots shr 8
                                    }
                                    // A short count only happens on the final group, so the loop
                                    // ends there.
                                    if (slotCount != 8) break
                                }
                                if (group == lastGroup) break
                                group++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events are computed from the semantics root after the
                            // disappear pass has queued its events.
                            helper.sendAppearEvents(owner.semanticsOwner.a(), helper.rootId)
                        } finally {
                            Trace.endSection()
                        }
                        // The current ids become the baseline for the next comparison, and pending
                        // work is cleared only after both event passes.
                        helper.updatePrevious(helper.currentIds())
                        helper.clearPending()
                        helper.pending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }

            10 -> {
                val activity = this.target as WebViewActivity
                activity.lastUpdateTime = -1L
            }

            11 -> {
                val refreshLayout = this.target as SwipeRefreshLayout
                refreshLayout.l()
            }

            12 -> {
                val call = this.target as AsyncCall
                val wrapper = call.wrapper
                if (wrapper != null) {
                    wrapper.onConfigChanged(0, false)
                }
            }

            13 -> {
                val hostView = this.target as RippleHostView
                RippleHostView.a(hostView)
            }

            14 -> {
                val view = (this.target as a_2).a
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }

            15 -> {
                val listener = this.target as DrawListenerRunnable
                val runnable = listener.pendingRunnable
                if (runnable != null) {
                    runnable.run()
                    listener.pendingRunnable = null
                }
            }

            16 -> {
                val compatHelper = this.target as CompatHelper
                CompatHelper.dispatch(compatHelper)
            }

            17 -> {
                val segmentedTab = this.target as OSSegmentedTab
                OSSegmentedTab.runPendingUpdate(segmentedTab)
            }

            18 -> {
                val dispatcher = (this.target as FrameScheduler).dispatcher
                (dispatcher.delegate as FrameScheduler).lastFrameTime = SystemClock.uptimeMillis()
                // lastFrameTime is written just above, so every animation in this pass is stamped
                // with the same frame time.
                val scheduler = dispatcher.delegate as FrameScheduler
                val lastFrameTime = scheduler.lastFrameTime
                val delays = scheduler.delays
                val animations = scheduler.animations
                val uptimeMillis = SystemClock.uptimeMillis()
                var index = 0
                while (index < animations.size) {
                    // Slots can hold null; these are skipped here and removed in the compaction
                    // step below.
                    val animation = animations.get(index) as FrameAnimation?
                    index++
                    if (animation != null) {
                        val delay = delays.get(animation) as Long?
                        if (delay != null) {
                            // A pending delay that has expired is dropped and the animation runs
                            // this frame. A delay still in the future skips the animation, and the
                            // entry stays for the next frame.
                            if (delay < uptimeMillis) {
                                delays.remove(animation)
                            } else {
                                continue
                            }
                        }
                        val lastTime = animation.lastTime
                        // A lastTime of 0 marks an animation's first frame.
                        if (lastTime == 0L) {
                            animation.lastTime = lastFrameTime
                            val velocity = animation.velocity
                            // A first frame with a non-zero velocity only applies that velocity
                            // and never finishes on this pass.
                            if (velocity != 0.0f) {
                                animation.applyValue(velocity)
                                continue
                            } else {
                                // With a zero velocity, the first frame advances by one nominal
                                // frame. For example, a frameRate of 60 gives 1000 / 60 = 16.67,
                                // truncated to 16 ms.
                                val frameDuration = (1000.0f / FrameTiming.frameRate).toLong()
                                val advance = animation.advance(frameDuration)
                                // Clamps velocity into the finite float range, so an infinite
                                // value becomes plus or minus Float.MAX_VALUE before it is
                                // applied.
                                animation.velocity =
                                    max(
                                        min(animation.velocity, Float.MAX_VALUE),
                                        (-3.4028235E38f)
                                    )
                                animation.applyValue(animation.velocity)
                                // finish(false) is reached only when advance returns true.
                                if (!advance) {
                                    continue
                                }
                            }
                        } else {
                            animation.lastTime = lastFrameTime
                            // Later frames advance by the real gap since the previous frame. For
                            // example, a frame at 1000 ms followed by one at 1033 ms advances by
                            // 33 ms.
                            val advance = animation.advance(lastFrameTime - lastTime)
                            animation.velocity =
                                max(
                                    min(animation.velocity, Float.MAX_VALUE),
                                    (-3.4028235E38f)
                                )
                            animation.applyValue(animation.velocity)
                            if (!advance) {
                                continue
                            }
                        }
                        animation.finish(false)
                    }
                }
                // Nulls are removed from the end toward the start, so removing one does not shift
                // the indices still to be visited.
                if (scheduler.needsCompaction) {
                    for (position in animations.size - 1 downTo 0) {
                        if (animations.get(position) == null) {
                            animations.removeAt(position)
                        }
                    }
                    scheduler.needsCompaction = false
                }
                // A new frame callback is posted only while animations remain, so the loop stops
                // once the list is empty.
                if (animations.size > 0) {
                    val helper = scheduler.helper
                    val frameRunnable = scheduler.frameRunnable
                    (helper.primary as Choreographer).postFrameCallback(
                        FrameCallback(
                            frameRunnable,
                            0
                        )
                    )
                }
            }

            19 -> {
                val animView = this.target as LoadingAnimView
                val unset = LoadingAnimView.UNSET
                // Every geometry property is set before the two animations start, so they begin
                // from the complete shape.
                animView.setCenterBallSizeFactor(1.0f)
                animView.setCenterLineStartX(animView.radius)
                // For example, with radius 40, halfRadius 20, halfStrokeWidth 2 and
                // strokeCapOffset 1, the stop X is 40 + 20 - 2 + 1 = 59.
                animView.setCenterLineStopX(
                    ((animView.radius + animView.halfRadius) - animView.halfStrokeWidth) + animView.strokeCapOffset
                )
                animView.setInArcSweepAngle(360.0f)
                animView.setBottomLeftLineStopY(
                    ((animView.halfRadius - animView.halfStrokeWidth) + animView.strokeCapOffset)
                )
                animView.setBottomLeftLineStartY(animView.strokeCapOffset)
                animView.setTopLeftArcSweepAngle(180.0f)
                animView.setTopRightLineStopY(
                    ((animView.halfRadius - animView.halfStrokeWidth) + animView.strokeCapOffset)
                )
                animView.setTopRightLineStartY(animView.strokeCapOffset)
                animView.setBottomRightArcSweepAngle(180.0f)
                animView.startCenterPointZoomOut()
                animView.startCenterLineCollapse()
            }

            20 -> {
                val stream = this.target as ByteArrayInputStream
                StreamHelper.closeQuietly(stream)
            }

            21 -> {
                val animationDrawable = this.target as AnimationDrawable
                val lock = animationDrawable.lock
                val result = animationDrawable.pendingResult
                // Loading and delivery happen only when a pending result exists.
                if (result != null) {
                    try {
                        lock.acquire()
                        val load = animationDrawable.loader.load()
                        result.deliver(load)
                    } catch (e: InterruptedException) {
                    } finally {
                        // The release in finally runs whether the load succeeds or an
                        // InterruptedException is caught.
                        lock.release()
                    }
                }
            }

            22 -> {
                val recyclerHolder = this.target as RecyclerHolder
                recyclerHolder.release()
            }

            23 -> {
                val settlingHolder = this.target as SideSheetHolder
                // The pending flag is cleared before any state change.
                settlingHolder.pending = false
                val behavior = settlingHolder.sheet as SideSheetBehavior<*>
                // When behavior.i is absent or not dragging, s is called with the target state
                // only while h equals 2. While dragging, applyState is used instead.
                if (behavior.i == null || !behavior.i.isDragging()) {
                    if (behavior.h == 2) {
                        behavior.s(settlingHolder.targetState)
                    }
                } else {
                    settlingHolder.applyState(settlingHolder.targetState)
                }
            }

            24 -> {
                // No action for this kind.
            }

            25 -> {
                val record = this.target as d1_2
                val segments = record.e as ArrayDeque<*>
                // Holding the deque's monitor keeps other writers that synchronize on it from
                // changing the segments while they are joined.
                synchronized(segments) {
                    val edit = (record.b as SharedPreferences).edit()
                    val key = record.c as String
                    val builder = StringBuilder()
                    // Each segment is followed by the separator, including the last one. For
                    // example, segments a and b with separator ; are stored as a;b;.
                    for (segment in segments) {
                        builder.append(segment as String)
                        builder.append(record.d as String)
                    }
                    // commit writes synchronously on the calling thread.
                    edit.putString(key, builder.toString()).commit()
                }
            }

            26 -> {
                val timeout = this.target as ServiceTimeout
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + timeout.intent.action + " finishing."
                )
                // Completing the job with null releases anything waiting on it, even though
                // processing timed out.
                timeout.job.complete(null)
            }

            27 -> {
                val iconDelegate = this.target as b_2
                iconDelegate.s(true)
            }

            28 -> {
                val dropdownDelegate = this.target as d_2
                // The popup state is read once, then both passed to s and stored in m, so the two
                // always match.
                val popupShowing = dropdownDelegate.h.isPopupShowing()
                dropdownDelegate.s(popupShowing)
                dropdownDelegate.m = popupShowing
            }

            else -> {
                // Reached by every kind outside 0 to 28, so any such kind needs a TextInputLayout
                // target.
                val inputLayout = this.target as TextInputLayout
                inputLayout.d.requestLayout()
            }
        }
    }

    /**
     * Any kind value is accepted here. It is only matched against the branches when run executes.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(
        consumer: CacheConsumer,
        position: Int,
        target: Any?
    ) {
        // kind is fixed at 24 regardless of consumer and position, and only target is stored.
        this.kind = 24
        this.target = target
    }
}
