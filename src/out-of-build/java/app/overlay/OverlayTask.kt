/*
 * Packs three untyped values and an integer kind into a parameterless function whose invoke casts
 * the values to the types the chosen branch needs and runs that branch. Branches include removing
 * an overlay view and clearing the shared StateMachine references, unregistering a network
 * callback, writing worker progress, fading in a launch image, routing an action by type, and
 * updating a float point layout. The secondary constructors reorder their arguments into the three
 * slots and fix kind at 2 or 5. A value of the wrong type for the chosen kind fails at its cast
 * with a ClassCastException.
 */
package app.overlay

import app.internal.n1_2
import app.tasks.g0_2
import app.tasks.h0_2
import app.tasks.x_2
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.d1_2
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.account.ResetPasswordActivity
import com.welnorix.geniex.advertise.point.widget.FloatPointLayout
import com.welnorix.geniex.advertise.point.widget.FloatPointView
import com.welnorix.geniex.core.api.response.RedeemDetail
import app.push.e1_2
import app.ui.callbacks.x2_2
import app.util3.ActivityTracker
import app.util3.Router
import app.util3.o0_2
import app.util3.ta
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.runtime.changes.d2_2
import app.runtime.changes.e0_2
import app.runtime.changes.h2_2
import app.runtime.changes.r2_2
import app.runtime.changes.v0_2
import app.runtime.changes.w0_2
import n1.k0_2

/**
 * A parameterless function whose work is selected by [kind].
 */
class OverlayTaskUnreached(
    first: Any?, second: Any?, third: Any?, kind: Int,
) : () -> Any? {

    /**
     * The three value slots have no fixed type; each branch gives them its own meaning.
     */
    private val kind = kind
    private val first = first
    private val second = second
    private val third = third

    /**
     * Stores state, callback and scope in the order branch 2 casts them.
     */
    constructor(scope: CoroutineScope, state: d0.c_2, callback: Function1<*, *>) :
            this(state, callback, scope, 2)

    /**
     * Passes composer, change and scope in the order branch 5 reads them.
     */
    constructor(composer: m1.q, change: n1.a_2, scope: d2_2, owner: v0_2) :
            this(composer, change, scope, 5)

    override fun invoke(): Any? {
        // Any kind outside 0 to 15, negative values included, falls to the final branch, which
        // expects a FloatPointLayout, a FloatPointView and a callback.
        return when (kind) {
            0 -> {
                val wm = first as WindowManager
                val view = second as View
                val scope = third as CoroutineScope?
                try {
                    // The view is removed before the scope is cancelled; if removeView throws, the
                    // catch only prints the trace, so the scope stays active and the shared state
                    // is untouched.
                    wm.removeView(view)
                    scope?.cancel()
                    // Clears the shared references only when all three match what StateMachine
                    // currently holds, so removing an older overlay leaves a newer one's state
                    // intact; a null scope matches an absent or cleared scopeRef.
                    if (wm == StateMachine.windowManagerRef?.get() &&
                        view == StateMachine.viewRef?.get() &&
                        scope == StateMachine.scopeRef?.get()
                    ) {
                        StateMachine.shownAt = -1L
                        StateMachine.viewRef = null
                        StateMachine.windowManagerRef = null
                        StateMachine.scopeRef = null
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                Unit
            }

            1 -> {
                val isRegistered = first as Ref.BooleanRef
                val connectivityManager = second as ConnectivityManager
                val callback = third as e8.d_2

                // Skipping the call when nothing was registered avoids the
                // IllegalArgumentException ConnectivityManager raises for a callback it does not
                // hold.
                if (isRegistered.element) {
                    x_2.d().a(e8.k_2.a, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                Unit
            }

            2 -> {
                val state = first as d0.c_2
                val callback = second as Function1<*, *>
                val scope = third as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = f0.j1_2(state, callback, null, 3) as suspend CoroutineScope.() -> Unit)
                Unit
            }

            3 -> {
                val scope = first as h0.h_2
                val expiredExclude = second as x2_2
                val state = third as h0.c_2
                val requests = scope.t

                // Works from the end of the vector: a non-null rectangle from the last entry for
                // which R0 returns false stops the loop; otherwise the entry at index c - 1 goes
                // to k and its b continuation resumes with Unit.
                while (true) {
                    val vector = requests.a as o1.b_2
                    var size = vector.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val release = (vector.a[size] as h0.f_2).a.invoke() as h2.c_2?
                    if (release != null && !h0.h_2.R0(scope, release, 0L, 0L, 3)) {
                        break
                    }
                    val current = requests.a as o1.b_2
                    (current.k(current.c - 1) as h0.f_2).b.resume(Unit)
                }
                if (scope.u) {
                    val bounds = scope.s.invoke() as h2.c_2?
                    if (bounds != null && h0.h_2.R0(scope, bounds, 0L, 0L, 3)) {
                        scope.u = false
                    }
                }
                expiredExclude.e = h0.h_2.Q0(scope, state, 0L)
                Unit
            }

            4 -> {
                val updater = first as j8.o_2
                val id = second as UUID
                val progress = third as a8.h_2

                val workSpecId = id.toString()
                val tag = j8.o_2.c
                x_2.d().a(tag, "Updating progress for $id ($progress)")
                val db = updater.a
                // db.d() runs before the try and db.h() in the finally, so h runs on success and
                // on failure, while db.z() is reached only when the body finished without
                // throwing.
                db.d()
                try {
                    // A missing spec throws inside the try, so the catch below logs it, rethrows
                    // it, and the finally still runs.
                    val workSpec =
                        db.G().b(workSpecId)
                            ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only while the spec is RUNNING; in any other state the
                    // "Ignoring" message goes to the logger, nothing reaches ta.c, and the branch
                    // still returns null.
                    if (workSpec.b == g0_2.RUNNING) {
                        val workProgress = i8.l_2(workSpecId, progress)
                        val dao = db.F()
                        ta.c(dao.a, false, true, e1_2(11, dao, workProgress))
                    } else {
                        x_2.d().g(
                            tag,
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                        )
                    }
                    db.z()
                } catch (e: Throwable) {
                    x_2.d().c(tag, "Error updating Worker progress", e)
                    throw e
                } finally {
                    db.h()
                }
                null
            }

            5 -> {
                val req = first as m1.q
                val change = second as n1.a_2
                val scope = third as d2_2
                val tracker = req.M
                val previousChange = tracker.b
                try {
                    // Each field swapped in is put back by a finally in reverse order, so
                    // tracker.b, req.G, req.o, req.v and tracker.e regain their previous values
                    // even when the inner block throws.
                    tracker.b = change
                    val previousScope = req.G
                    val previousArray = req.o
                    val previousState = req.v
                    req.o = null
                    req.v = null
                    try {
                        req.G = scope
                        val previousFlag = tracker.e
                        try {
                            tracker.e = false
                            throw NullPointerException()
                        } finally {
                            tracker.e = previousFlag
                        }
                    } finally {
                        req.G = previousScope
                        req.o = previousArray
                        req.v = previousState
                    }
                } finally {
                    tracker.b = previousChange
                }
            }

            6 -> {
                val offer = first as e0_2
                val offersLogic = second as n0.w_2
                val ctaText = third as n0.c_2

                val value = offer.getValue() as n0.i_2
                val target = dd.k_2(offersLogic.e.f.getValue() as vp.d_2, value)

                n0.k_2(
                    offersLogic,
                    value,
                    ctaText,
                    target
                )
            }

            7 -> {
                val node = first as m1.a_2?
                val state = second as h2_2
                val result = third as k0_2

                if (node != null) {
                    state.a(state.c(node) - state.t)
                }
                val tree: List<*> = h0_2.a(state, null, state.t, null)

                // When P(tree) is null, maxLevel is null, result.j receives null and v is used
                // unchanged.
                val maxLevel: Int? = (bp.n_2.P(tree) as a2.c_2?)?.b
                var v: List<*> = result.j(maxLevel)

                // With a known maxLevel and a non-empty v, v is rebuilt from a new a2.c_2 keeping
                // availableNode.a with maxLevel as its third argument, joined by Q with theRest.
                if (maxLevel != null && !v.isEmpty()) {
                    val availableNode = bp.n_2.I(v) as a2.c_2
                    val theRest = bp.n_2.F(v as Iterable<*>)
                    v = bp.n_2.Q(
                        o0_2.j(a2.c_2(availableNode.a, null, maxLevel)) as Collection<*>,
                        theRest as Iterable<*>
                    )
                }

                a2.a_2(bp.n_2.Q(tree as Collection<*>, v as Iterable<*>))
            }

            8 -> {
                val contentState = first as w0_2
                val callbackState = second as w0_2
                // count is called each time this branch runs, and toInt truncates its Number
                // result toward zero.
                val count = third as () -> Any?

                q0.q(
                    contentState.getValue() as pp.g_2,
                    callbackState.getValue() as Function1<*, *>,
                    (count.invoke() as Number).toInt()
                )
            }

            9 -> {
                val view = first as ImageView
                val layout = second as LinearLayout
                val activity = third as LaunchActivity

                // Fades the image from alpha 0 to 1 over 250 ms; the listener is attached before
                // start(), so it sees the whole animation.
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                    duration = 250
                    addListener(f7.LaunchAnimatorListener(layout, activity, 1))
                }.start()
                Unit
            }

            10 -> {
                val r = first as r0.h_2
                val node = second as n1_2
                val be = third as a3.k0_2

                val rect = r0.h_2.Q0(r, node, be)
                // Returns null when Q0 finds no rectangle; otherwise it returns the result of
                // rect.i.
                if (rect != null) {
                    val requester = r.o
                    val isEmpty = y3.l_2.a(requester.v, 0L)
                    if (isEmpty) {
                        k0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flips the sign bit of both packed coordinates.
                    rect.i(requester.T0(rect, requester.v, 0L) xor -0x7fffffff80000000L)
                } else {
                    null
                }
            }

            11 -> {
                val activity = first as ResetPasswordActivity
                val pwd1State = second as w0_2
                val pwd2State = third as w0_2
                // Without a network the no_internet_message text goes to qg.j_2.g, or the resource
                // id's decimal digits if the text is not found; any failure there is swallowed so
                // the branch still returns Unit.
                if (NetworkState.isAvailable) {
                    val vm = activity.viewModel
                    val oldPass = pwd1State.getValue() as String
                    val newPass = pwd2State.getValue() as String
                    vm.request(app.balance.AccountTask(oldPass, newPass, vm, null, 8), true)
                } else {
                    try {
                        qg.j_2.b()
                        val text: CharSequence = try {
                            qg.j_2.a.resources.getText(R.string.no_internet_message)
                        } catch (e: Resources.NotFoundException) {
                            R.string.no_internet_message.toString()
                        }
                        qg.j_2.g(text)
                    } catch (e: Throwable) {
                    }
                }
                Unit
            }

            12 -> {
                val onAction = first as (Int?) -> Any?
                val type = second as w0_2
                val valueState = third as w0_2
                // Type 1 opens the system Settings screen from the top activity, if there is one;
                // 2 and 34 pass the current, possibly null, value to onAction; 35 opens the mall
                // route; any other type does nothing.
                when ((type.getValue() as Number).toInt()) {
                    1 -> ActivityTracker.getInstance().getTopActivity()
                        ?.startActivity(Intent(Settings.ACTION_SETTINGS))
                    2 -> onAction.invoke(valueState.getValue() as Int?)
                    34 -> onAction.invoke(valueState.getValue() as Int?)
                    35 -> Router.open(ActivityTracker.getInstance().getTopActivity(), "geniex://app/mall", "", -1)
                }
                Unit
            }

            13 -> {
                val density = first as y3.c_2
                val offersLogic = second as n0.w_2
                val sizeState = third as r2_2

                // The remainder of g() by sizePx, divided by sizePx, depends only on where g()
                // falls within a span sizePx long.
                val sizePx = density.X((sizeState.getValue() as y3.f_2).a)
                offersLogic.e.c.g() % sizePx / sizePx
            }

            14 -> {
                val lock = first as u1.b_2
                val holder = second as d1_2
                val index = third as Ref.IntRef
                lock.a()
                val counter: AtomicInteger = holder.d as u1.a_2
                val target = index.element
                var current: Int
                // Retries compareAndSet until it succeeds, decrementing the counter only when bits
                // 27 to 30 equal index.element; with target 2 and current 0x10000005, (0x10000005
                // ushr 27) and 0xf is 2, so the counter becomes 0x10000004.
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(
                        current,
                        if ((current ushr 27 and 0xf) == target) current - 1 else current
                    )
                )
                Unit
            }

            15 -> {
                val orderStatusUpdating = first as RedeemDetail
                val confirmReedem = second as (RedeemDetail) -> Any?
                val orderStatusUpdated = third as (Boolean) -> Any?

                when (orderStatusUpdating.exchangeStatus) {
                    // Status 1 hands the detail to confirmReedem, 4 reports true and 2 reports
                    // false through orderStatusUpdated; any other status calls neither.
                    1 -> confirmReedem.invoke(orderStatusUpdating)
                    4 -> orderStatusUpdated.invoke(true)
                    2 -> orderStatusUpdated.invoke(false)
                }
                Unit
            }

            else -> {
                val view = first as FloatPointLayout
                val pointIconView = second as FloatPointView
                val callback = third as () -> Any?

                view.showingCount--
                view.pointViews.remove(pointIconView)
                callback.invoke()
                // callback runs only after the count drops and the view leaves pointViews; if
                // points remain pending, a NextPointTask is posted on the layout for 500 ms later.
                if (view.pendingPoints.size != 0) {
                    view.postDelayed(app.floatpoint.NextPointTask(view, 1), 500L)
                }
                Unit
            }
        }
    }

}
