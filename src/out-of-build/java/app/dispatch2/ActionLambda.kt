/*
 * One function object that holds four captured values and a case index, and when invoked with one
 * argument runs the behavior that caseIndex selects. Each case casts the captured values and the
 * argument to the types it expects, so the caller must pair the index with matching values, or a
 * ClassCastException follows. The cases cover: reacting to paging load states; stepping a group of
 * animations each frame; opening payment for a recommended SKU and reporting the click; recording
 * a heartbeat date per user agent with a capped count; turning an animated value into scrolling;
 * summing measured item sizes; starting an input session on focus; and launching a task on focus.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.room.h0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compose.lambdas.GiftFragmentCallback
import app.compose.lambdas.Sku
import app.db.HeartBeatStore
import app.dispatch.ErrorReporter
import app.dispatch.FragmentCallback
import app.dispatch.RetryPolicies
import app.dispatch.RunningAnimation
import app.focus.FocusStatus
import app.focus.NodeFocusState
import app.gesture.StopCondition
import app.ime.EditorValue
import app.ime.ImeDispatcher
import editor.ime.ImeOptions
import app.ime.ImeSession
import app.input.InputFieldState
import app.input.SuccessState
import app.layout.ListLayoutInfo
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.plan.PlanEntry
import app.pointer.TapHandler
import app.prefs.DatabaseKey
import app.prefs.DatabaseWriter
import app.runtime.changes.DisposableScope
import app.runtime.changes.MutableState2
import app.runtime.changes.State
import app.startup.RecyclerAdapter
import app.support2.ToastUtils2
import app.task2.FlowHandlerBase
import app.task2.LoadStateError
import app.task2.LoadStateLoading
import app.task2.LoadStates
import app.task2.TaskLambda
import app.ui.callbacks.DragConstants
import app.ui.callbacks.DragController
import app.ui.callbacks.DragScope
import app.ui.callbacks.Orientation
import app.ui.compose.CoroutineJob
import app.ui.compose.CoroutineLauncher
import app.ui.compose.CoroutineScope
import app.util3.DeepLinkRouter
import app.util3.NamedFactory
import app.views.ViewUtils
import com.welnorix.velmevia.widget.EmptyView
import kotlin.jvm.internal.Ref

/**
 * Indices 0 to 6 select their own case; any other value runs the final focus-and-tap case. The
 * meaning of first to fourth depends entirely on the case.
 */
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * This constructor fixes caseIndex to 5, the size-summing case, with the list, counter, items
     * and layout info in that order.
     */
    constructor(first: ArrayList<Int>, second: Ref.IntRef, third: List<*>, i: Int, fourth: ListLayoutInfo) :
        this(first, second, third, fourth, 5)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Only the refresh layout and the lifecycle may be null; the adapter and the empty
                // view are cast as non-null.
                val refresh = first as SwipeRefreshLayout?
                val adapter = second as FlowHandlerBase
                val emptyView = third as EmptyView
                val lifecycle = fourth as Lifecycle?
                val states = p1 as LoadStates
                val refreshState = states.refresh
                // A loading refresh state leaves the refresh indicator and the empty view
                // untouched; every other refresh state reaches here.
                if (refreshState !is LoadStateLoading) {
                    // The error message derived from the load states is shown only when no refresh
                    // is in progress and the lifecycle is at least RESUMED, so nothing is shown
                    // while the screen is not in front.
                    if (refresh != null && !refresh.isRefreshing) {
                        val message = com.bumptech.glide.c_2.q(states)
                        if (message != null && lifecycle != null) {
                            val state = (lifecycle as LifecycleRegistry).currentState
                            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                                try {
                                    ToastUtils2.show(message)
                                } catch (t: Throwable) {
                                    // a failing toast is ignored
                                }
                            }
                        }
                    }
                    // Any non-loading refresh state stops the refresh indicator.
                    if (refresh != null && refresh.isRefreshing) {
                        refresh.isRefreshing = false
                    }
                    // With zero items, the empty view is shown and told whether the network is
                    // available; otherwise it is hidden.
                    if (adapter.itemCount == 0) {
                        emptyView.setNetworkAvailable(NetworkState.isAvailable)
                        ViewUtils.show(emptyView)
                    } else {
                        ViewUtils.hide(emptyView)
                    }
                }
                return Unit
            }
            1 -> {
                val mutableState = first as MutableState2<*>
                val transition = second as ErrorReporter
                val scaleRef = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                // p1 is the frame time. If mutableState holds a State, that State's numeric value
                // is used as the current time instead of the frame time.
                val frameTime = p1 as Long
                val value = mutableState.value as State<*>?
                val l: Long = if (value != null) (value.value as Number).toLong() else frameTime
                val startTime = transition.startTimeNanos
                val animations = transition.animations
                // Long.MIN_VALUE marks a transition that has not started. On that first frame, or
                // whenever the duration scale changes, the start time resets and every child is
                // marked to restart on the next frame.
                if (startTime == Long.MIN_VALUE || scaleRef.element != RetryPolicies.durationScale(scope.coroutineContext)) {
                    transition.startTimeNanos = frameTime
                    val content = animations.content
                    val size = animations.size
                    for (i1 in 0 until size) {
                        (content[i1] as FragmentCallback).startOnNextFrame = true
                    }
                    scaleRef.element = RetryPolicies.durationScale(scope.coroutineContext)
                }
                val speed = scaleRef.element
                if (speed == 0.0f) {
                    // with a zero duration scale every animation jumps to its target value
                    val content = animations.content
                    val size = animations.size
                    for (i in 0 until size) {
                        val child = content[i] as FragmentCallback
                        val target = child.animation.targetValue
                        child.valueState.value = target
                        child.startOnNextFrame = true
                    }
                } else {
                    // Elapsed time is divided by the scale. An elapsed 1,000,000 with scale 0.5
                    // gives a play time of 2,000,000, so a smaller scale moves the animations
                    // forward faster.
                    val playTime = ((l - transition.startTimeNanos) / speed).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allDone = true
                    var i1 = 0
                    while (i1 < size) {
                        val child = content[i1] as FragmentCallback
                        if (!child.isFinished) {
                            child.transition.refreshNeeded.value = false
                            // A restarting child takes the current play time as its offset, so its
                            // own time begins at 0.
                            if (child.startOnNextFrame) {
                                child.startOnNextFrame = false
                                child.playTimeOffset = playTime
                            }
                            val childPlayTime = playTime - child.playTimeOffset
                            val current = child.animation.valueAt(childPlayTime)
                            child.valueState.value = current
                            // Finished children are skipped on later frames but still take part in
                            // the allDone check.
                            child.isFinished = child.animation.isFinishedAt(childPlayTime)
                        }
                        if (!child.isFinished) allDone = false
                        i1++
                    }
                    // isRunning stays true while any child is unfinished.
                    transition.isRunning.value = !allDone
                }
                return Unit
            }
            2 -> {
                val context = first as Context
                val from = second as String
                val holder = third as GiftFragmentCallback
                val page = fourth as String
                val sku = p1 as Sku
                // A SKU without an id opens nothing and reports nothing.
                val skuId = sku.skuId
                if (skuId != null) {
                    DeepLinkRouter.openGenieXLink(
                        context as? Activity,
                        "geniex://app/pay?skus=[{skuId:${skuId}}]&from=$from",
                        "", -1,
                    )
                    val tracker = EventTracker.instance
                    val list = holder.items
                    // The reported position is 1-based. A null item list gives 1, and a SKU
                    // missing from the list gives -1 + 1 = 0.
                    val index = (list?.indexOf(sku) ?: 0) + 1
                    val listId = holder.listId
                    EventTracker.report(tracker, "RECOMMEND", page, null, null, listId, index, skuId.toLong(), 12)
                }
                return Unit
            }
            3 -> {
                val store = first as HeartBeatStore
                val dateTime = second as String
                val userAgent = third as String
                val key = fourth as DatabaseKey
                val db = p1 as DatabaseWriter
                // h0_2.a reads a stored value with a default. If today's date is already recorded
                // but under a different user agent's key, the date is removed there and added to
                // the set for the current key.
                if ((h0_2.a(db, HeartBeatStore.LAST_USED_DATE_KEY, "") as String) == dateTime) {
                    val storedKey = store.findUserAgentKey(db, dateTime)
                    if (storedKey != null && storedKey.name != userAgent) {
                        synchronized(store) {
                            store.removeDate(db, dateTime)
                            val hs = HashSet(h0_2.a(db, key, HashSet<String>()) as Collection<String>)
                            hs.add(dateTime)
                            db.putSet(key, hs)
                        }
                    }
                } else {
                    // A new date raises the count; when count + 1 would reach 30, the oldest date
                    // is evicted first. With 29 dates stored, adding one evicts one and writes the
                    // count back as 29.
                    var count = h0_2.a(db, HeartBeatStore.COUNT_KEY, 0L) as Long
                    if ((count + 1L) == 30L) {
                        synchronized(store) {
                            // The count is read again inside the lock so the decrement starts from
                            // the stored value.
                            val storedCount = h0_2.a(db, HeartBeatStore.COUNT_KEY, 0L) as Long
                            var date = ""
                            var set: Set<String> = HashSet()
                            var oldest: String? = null
                            // find the oldest stored date over all user agents
                            for (entry in db.asMap().entries) {
                                if (entry.value is Set<*>) {
                                    val dates = entry.value as Set<String>
                                    for (dt in dates) {
                                        if (oldest != null && oldest <= dt) continue
                                        date = (entry.key as DatabaseKey).name
                                        oldest = dt
                                        set = dates
                                    }
                                }
                            }
                            val hs = HashSet(set)
                            hs.remove(oldest)
                            // The reduced set is written back under a key built from that entry's
                            // name.
                            db.putSet(NamedFactory.createNamed(date), hs)
                            count = storedCount - 1L
                            db.putValue(HeartBeatStore.COUNT_KEY, count)
                        }
                    }
                    // The date is added to the current key's set, the count is incremented and the
                    // last-used date is updated.
                    val hs = HashSet(h0_2.a(db, key, HashSet<String>()) as Collection<String>)
                    hs.add(dateTime)
                    db.putSet(key, hs)
                    db.putValue(HeartBeatStore.COUNT_KEY, count + 1L)
                    db.putValue(HeartBeatStore.LAST_USED_DATE_KEY, dateTime)
                }
                // This case returns null rather than Unit.
                return null
            }
            4 -> {
                val offsetRef = first as Ref.FloatRef
                val controller = second as DragController
                val dragScope = third as DragScope
                val callback = fourth as StopCondition
                val state = p1 as RunningAnimation
                // f is the part of the animated value not yet passed on as scroll.
                val f = (state.valueState.value as Number).toFloat() - offsetRef.element
                if (!DragConstants.isZero(f)) {
                    // If scrollBy consumes less than requested, the animation is cancelled and the
                    // offset is not advanced. For example, asking for 10 and consuming 4 leaves 6,
                    // which cancels.
                    if (!DragConstants.isZero(f - controller.scrollBy(dragScope, f))) {
                        state.cancel()
                        return Unit
                    }
                    offsetRef.element += f
                }
                // The stop condition sees the total offset applied so far.
                if ((callback.invoke(offsetRef.element) as Boolean)) state.cancel()
                return Unit
            }
            5 -> {
                val sizes = first as MutableList<Int>?
                val counter = second as Ref.IntRef
                val items = third as List<*>
                val layout = fourth as ListLayoutInfo
                val w = p1 as RecyclerAdapter
                val measured = w.measured
                val count = measured?.count() ?: 0
                var total = 0
                var i = 0
                // For a packed size of 0x0000006400000032, a vertical layout adds 50 and a
                // horizontal one adds 100; with no measured items the total is 0.
                while (i < count) {
                    // sizes are packed as width in the high and height in the low 32 bits
                    val l: Long = if (layout.orientation == Orientation.Vertical) {
                        (w.measured?.sizeAt(i) ?: 0L) and 0xFFFFFFFFL
                    } else {
                        (w.measured?.sizeAt(i) ?: 0L) shr 32
                    }
                    total += l.toInt()
                    i++
                }
                // The counter stops increasing once it equals the number of items.
                sizes?.add(total)
                if (counter.element != items.size) counter.element++
                return Unit
            }
            6 -> {
                val fieldState = first as InputFieldState
                val imeSession = second as ImeSession
                val value = third as EditorValue
                val options = fourth as ImeOptions
                p1 as DisposableScope
                // Without focus no input session starts, but SuccessState is still returned.
                if (fieldState.hasFocus()) {
                    val processor = fieldState.processor
                    val onValueChange = fieldState.onValueChange
                    val onImeAction = fieldState.onImeAction
                    // The reference starts empty and is filled once the session exists, so the
                    // edit-command callback, built before the session, can still reach it.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val onEditCommand = PlanEntry(processor, onValueChange, sessionRef, 15)
                    val platformService = imeSession.platformService
                    platformService.startInput(value, options, onEditCommand, onImeAction)
                    val inputSession = ImeDispatcher(imeSession, platformService)
                    // The new session is recorded both on the IME session and on the field state.
                    imeSession.currentSession.set(inputSession)
                    sessionRef.element = inputSession
                    fieldState.inputSession = inputSession
                }
                return SuccessState()
            }
            else -> {
                val jobRef = first as Ref.ObjectRef<Any?>
                val scope = second as CoroutineScope
                val mode = third as State<*>
                val handler = fourth as TapHandler
                val focus = p1 as FocusStatus
                // The task runs only when the node has focus and mode is 1 or 2.
                if ((focus as NodeFocusState).hasFocus() &&
                    ((mode.value as Number).toInt() == 1 || (mode.value as Number).toInt() == 2)
                ) {
                    // Any earlier job is cancelled before a new one is launched, so jobRef tracks
                    // at most one job.
                    val job = jobRef.element as CoroutineJob?
                    job?.cancel(null)
                    jobRef.element = CoroutineLauncher.launch(scope, null, null, TaskLambda(focus, handler, mode, null, 25), 3)
                }
                return Unit
            }
        }
    }
}
