/*
 * Runs one of thirty unrelated coroutine bodies from a single two-argument suspend lambda: caseId
 * picks the body, and label records where a paused body picks up again. invoke calls create to
 * build a fresh instance for each call, then runs that instance's invokeSuspend once. create fills
 * the new instance's extra with either the first invoke argument or this instance's extra. The
 * bodies cover balance and reward-list loading, interstitial and rewarded ad handling on several
 * activities, popup and cursor loops, checks tied to androidx.room types, and flow forwarding.
 * Anything a body needs after a suspension is kept in extra or label, because locals are gone when
 * the body is re-entered; case 2 also builds a case 1 instance as its collector.
 */
package app.balance

import android.view.View
import androidx.compose.ui.window.PopupLayout
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.asset.AssetsActivity2
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import com.welnorix.geniex.web.WebViewActivity
import ads.events.AdEvent
import ads.events.AdEventFailure
import ads.events.EarnRewardSuccess
import ads.events.LoadAdEvent
import ads.events.WatchAdEvent
import ads.reward.RewardedVideoManager
import app.actions.ActivityAction
import app.adconfig.ApiCall
import app.balance2.BalanceRechargeViewModel
import app.balance2.RechargeStatusState
import app.inflate.WebPageResumeCoroutine
import app.listeners.RewardAdListener
import app.recharge.BalanceViewModelAction
import api.BalanceRewardAdapter
import app.reward.RewardSuspendLambda
import app.support2.ToastUtils2
import app.traffic.ConfigEntry
import app.ui.helper.MediaLoaderHelper

/**
 * Suspend lambda shared by several call sites; [caseId] selects which body runs.
 */
class MultiStepSuspendLambdaUnreached(val captured: Any?, completion: ep.c_2?, val caseId: Int) : gp.j_2(2, completion), pp.e_2 {
    /**
     * Second input slot: the first invoke argument, or a value carried over from the creating
     * instance, depending on caseId (see create). Several bodies also write a value back here
     * before suspending (case 0 stores the view model, case 10 the response) so the resumed branch
     * can read it again.
     */
    var extra: Any? = null
    /**
     * Resume point. It is 0 on a fresh instance, and each body sets it just before a call that may
     * return the suspended marker. On re-entry the branch for that value runs; any label a body
     * does not handle throws IllegalStateException.
     */
    var label = 0

    /**
     * Used by create for the cases whose extra is copied from the creating instance rather than
     * taken from the invoke argument; extra is assigned after the primary constructor has run.
     */
    constructor(extra: Any?, captured: Any?, completion: ep.c_2?, caseId: Int) : this(captured, completion, caseId) {
        this.extra = extra
    }

    /**
     * Two-level dispatch: caseId chooses the body and label chooses the step. A step that gets the
     * suspended marker back from a call returns it at once. When the body is entered again with
     * label set, result holds that call's outcome, and the matching branch continues from there.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any = ap.q.a
        // Compared by identity against the return of every call that can pause; a match is passed
        // straight back up so the caller sees this body as paused rather than finished.
        val suspended: Any = fp.a_2.COROUTINE_SUSPENDED
        when (caseId) {
            // Case 0: runs RewardSuspendLambda(2, null, 18) through aq.z_2.J with hq.d_2.c, then
            // publishes its result as the view model's recharge state.
            0 -> {
                val viewModel: BalanceViewModel2
                val response: Any?
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        viewModel = captured as BalanceViewModel2
                        // The view model is kept in extra because the label 1 branch has no other
                        // way to reach it once the call has paused.
                        extra = viewModel
                        label = 1
                        response = aq.z_2.J(hq.d_2.c, RewardSuspendLambda(2, null, 18), this)
                        if (response === suspended) return suspended
                    }

                    1 -> {
                        viewModel = extra as BalanceViewModel2
                        hd.f0_2.c(result)
                        response = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The cast is nullable, so a null result clears the state; a result of any other
                // type throws ClassCastException here.
                viewModel.rechargeState.value = response as QueryAccumulateTaskResponse?
                return unit
            }

            // Case 1: hands one item, taken from extra, to the RecyclerView's adapter. create
            // places the invoke argument in extra, so each emission collected by case 2 arrives
            // here.
            1 -> {
                val pagingData = extra as l6.f1_2?
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val adapter = (captured as RecyclerView).adapter
                        // When the adapter is missing or is not a BalanceRewardAdapter, the item
                        // is dropped and the body returns without suspending.
                        val rewardAdapter: l6.h1_2? = if (adapter is BalanceRewardAdapter) adapter else null
                        if (rewardAdapter != null) {
                            // The label 1 branch never reads the item, so extra is cleared before
                            // the adapter call.
                            extra = null
                            label = 1
                            if (rewardAdapter.f(pagingData, this) === suspended) return suspended
                        }
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Case 2: extra is the RewardListActivity and captured is the RecyclerView. The body
            // builds a flow and collects it until the collection call returns.
            2 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val activity = extra as RewardListActivity
                        val viewModel = activity.viewModelLazy.value
                        val config = cd.e_2.c()
                        val sourceFactory = f6.a_2(20)
                        // The flow is assembled from cd.e_2.c() and a source factory built with
                        // 20, then combined with a value derived from the activity's view model.
                        val flow = l6.s_2.b(
                            l6.m0_2(f1.q0_2(sourceFactory, null, 4), config).e,
                            androidx.lifecycle.w0_2.i(viewModel)
                        )
                        // Each emitted item is handed to a case 1 instance that captures the same
                        // RecyclerView, so the items end up in the adapter.
                        val collector = MultiStepSuspendLambda(captured as RecyclerView, null, 1)
                        label = 1
                        if (dq.c1_2.h(flow, collector, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Case 3: calls the captured two-argument block with the scope from extra and passes
            // its outcome through unchanged.
            3 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val scope = extra as aq.w_2
                        val block = captured as pp.e_2
                        label = 1
                        if (block.invoke(scope, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Case 4: refuses to run unless the coroutine context holds an element for
            // androidx.room.n0_2.b. It then runs the captured one-argument block, and its value,
            // or the suspended marker, becomes this body's result.
            4 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        if ((extra as aq.w_2).getCoroutineContext().b0(androidx.room.n0_2.b) == null) {
                            throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                        }
                        val block = captured as pp.c_2
                        label = 1
                        // No comparison with the marker is needed here, because whatever the block
                        // returns, value or marker, is exactly what this body would return.
                        return block.invoke(this)
                    }

                    1 -> {
                        hd.f0_2.c(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Case 5: awaits androidx.room.b1_2.b on the value in extra. onDone runs exactly once
            // on every path: on a failure before suspending, on a failed resume, or after normal
            // completion. Failures are rethrown after onDone runs.
            5 -> {
                val onDone = captured as pp.a_2
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        try {
                            val database = extra as androidx.room.b1_2
                            label = 1
                            // If this returns the marker, onDone is not called yet; it runs later
                            // in the label 1 branch or at the end of the body.
                            if (androidx.room.b1_2.b(database, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            onDone.invoke()
                            throw t
                        }
                    }

                    1 -> {
                        try {
                            hd.f0_2.c(result)
                        } catch (t: Throwable) {
                            onDone.invoke()
                            throw t
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                onDone.invoke()
                return unit
            }
            // Case 6: builds a continuation object, prepares the captured owner's session, and
            // hands the continuation b2.w_2(4, scope, owner) before waiting on it.
            6 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val scope = extra as b3.x1_2
                        val owner = captured as b3.q0_2
                        extra = scope
                        label = 1
                        val continuation = aq.i_2(1, hd.t9_2.c(this))
                        continuation.s()
                        val session = owner.b
                        val token = session.a
                        // token.a() runs before the handle is built from the session and the
                        // token, and before the handle is stored in session.b, so the stored
                        // handle is always created after that call.
                        token.a()
                        val handle = q3.d0_2(session, token)
                        session.b.set(handle)
                        continuation.u(b2.w_2(4, scope, owner))
                        if (continuation.r() === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after a resume; the body never returns a value, and invoke reports
                // case 6 as suspended.
                throw androidx.fragment.app.d0_2()
            }
            // Case 7: calls dq.c1_2.m on the recomposer's u with dq.k1_2(2, null, 3). Afterwards,
            // whether that call succeeds or fails, it clears the view's composition-context tag.
            7 -> {
                val recomposer = extra as m1.u1_2
                val view = captured as View
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        try {
                            label = 1
                            if (dq.c1_2.m(recomposer.u, dq.k1_2(2, null, 3), this) === suspended) return suspended
                        } catch (t: Throwable) {
                            // The tag is cleared only if it still refers to this recomposer, so a
                            // context installed by someone else in the meantime stays in place.
                            if (b3.f3_2.b(view) === recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw t
                        }
                    }

                    1 -> {
                        try {
                            hd.f0_2.c(result)
                        } catch (t: Throwable) {
                            if (b3.f3_2.b(view) === recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw t
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Normal completion uses the same identity check as the two failure paths above.
                if (b3.f3_2.b(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return unit
            }
            // Case 8: collects the flow in extra into a b3.b3_2 collector built with 0 around the
            // captured value. Any resume ends in a throw, so invoke reports this case as
            // suspended.
            8 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val flow: dq.i_2 = extra as dq.m1_2
                        val collector = b3.b3_2(0, captured as b3.d2_2)
                        label = 1
                        if (flow.c(collector, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw androidx.fragment.app.d0_2()
            }
            // Case 9: passes the source in extra and an a3.j0_2 collector built with 6 around the
            // captured value to hd.l9_2.a.
            9 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val source = extra as b4.o_2
                        val collector = a3.j0_2(6, captured as h2.c_2)
                        label = 1
                        if (hd.l9_2.a(source, collector, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Case 10: turns a response into a u8.i_2 result built from the body source, a content
            // type and s8.g_2.NETWORK. Unlike most cases, this body returns a value rather than
            // unit.
            10 -> {
                val fetcher = captured as b9.o_2
                val response = extra as b9.r
                val body: Any?
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        // A response without a body fails here with "body == null" before anything
                        // suspends.
                        val responseBody = response.e ?: throw IllegalStateException("body == null")
                        extra = response
                        label = 1
                        body = b9.o_2.b(fetcher, responseBody, this)
                        if (body === suspended) return suspended
                    }

                    1 -> {
                        hd.f0_2.c(result)
                        body = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val source = body as s8.p_2
                // The content type comes from b9.o_2.f, given the fetcher's a and the response's
                // d.a().
                val contentType = b9.o_2.f(fetcher.a, response.d.a())
                return u8.i_2(source, contentType, s8.g_2.NETWORK)
            }
            // Case 11: after the call with 1000L, sends the captured String through a
            // BalanceViewModelAction, but only when the view model is still in a
            // RechargeStatusState.
            11 -> {
                val viewModel = extra as BalanceRechargeViewModel
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        label = 1
                        if (aq.z_2.l(1000L, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any other state at that moment skips the action completely; no retry is
                // scheduled here.
                if (viewModel.currentState() is RechargeStatusState) {
                    viewModel.execute(BalanceViewModelAction(captured as String, viewModel, null, 2), true)
                }
                return unit
            }
            // Case 12: reacts to one ad event from extra. Success, failure and watch events are
            // handled without suspending, while a load event waits on the rewarded video manager.
            // Every handled event then calls consumeEvent.
            12 -> {
                val activity = captured as WatchAdRewardFlowActivity
                val event = extra as AdEvent?
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        // On a reward, a "custom" message carrying the event's name and value is
                        // posted.
                        if (event is EarnRewardSuccess) {
                            val message = androidx.gridlayout.widget.h_2()
                            message.kind = "custom"
                            message.viewFactory = MediaLoaderHelper(event.name, event.value)
                            // An exception from posting the message is swallowed, so consumeEvent
                            // still runs.
                            try {
                                ToastUtils2.post(message)
                            } catch (_: Throwable) {
                            }
                            activity.viewModel.consumeEvent()
                            return unit
                        }
                        // On a failure event, a dialog is shown with the confirm-notice title, the
                        // watch-ad-count-limit text and an OK action.
                        if (event is AdEventFailure) {
                            val dialog = hd.a0_2.b(activity)
                            dialog.N(R.string.confirm_notice_title)
                            dialog.H(R.string.watch_ad_count_limit_toast)
                            dialog.L(R.string.action_ok, null)
                            dialog.V()
                            activity.viewModel.consumeEvent()
                            return unit
                        }
                        if (event is WatchAdEvent) {
                            activity.rewardAd.show(
                                activity,
                                event.adId,
                                event.interval,
                                event.customData,
                                activity,
                                ActivityAction(7, activity),
                                RewardAdListener(26)
                            )
                            activity.viewModel.consumeEvent()
                            return unit
                        }
                        // This check also stops a null event or an unknown event type, and in both
                        // cases consumeEvent is not called.
                        if (event !is LoadAdEvent) return unit
                        val rewardedVideoManager: RewardedVideoManager = activity.rewardAd
                        val interval: Int? = event.interval
                        // Nothing from before the load call is needed after it, so extra is
                        // cleared.
                        extra = null
                        label = 1
                        if (rewardedVideoManager.load(
                                activity,
                                true,
                                event.adId,
                                interval,
                                null,
                                this
                            ) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached after the load call finishes, whether it returned directly or resumed at
                // label 1.
                activity.viewModel.consumeEvent()
                return unit
            }
            // Case 13: if ads are enabled, fetches the "tools_inter_ad" config, stores it in
            // interstitialAd and runs ShowAdLambda(activity, null, 4) with fq.o_2.a. In every case
            // except an early failure, it then waits on the activity lifecycle at RESUMED with
            // androidx.room.s0_2(activity, null, 2).
            13 -> {
                val activity = captured as WatchAdRewardFlowActivity
                var showAd = false
                var target: WatchAdRewardFlowActivity = activity
                var adConfig: Any? = null
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        // With ads disabled, showAd stays false, and the body goes straight to the
                        // lifecycle wait at label 3.
                        if (activity.adEnabled) {
                            extra = activity
                            label = 1
                            adConfig = aq.z_2.J(hq.d_2.c, ApiCall("tools_inter_ad", null, 10), this)
                            if (adConfig === suspended) return suspended
                            target = activity
                            showAd = true
                        }
                    }

                    1 -> {
                        target = extra as WatchAdRewardFlowActivity
                        hd.f0_2.c(result)
                        adConfig = result
                        showAd = true
                    }

                    // Resuming after the show call leaves showAd false, so the ad is not shown a
                    // second time and control moves on to the lifecycle wait.
                    2 -> hd.f0_2.c(result)
                    3 -> {
                        hd.f0_2.c(result)
                        return unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // For example, if adEnabled is true and the config call returns without pausing,
                // showAd is true and the config is stored before the show call.
                if (showAd) {
                    target.interstitialAd = adConfig as ConfigEntry?
                    val showLambda = ShowAdLambda(activity, null, 4)
                    extra = null
                    label = 2
                    if (aq.z_2.J(fq.o_2.a, showLambda, this) === suspended) return suspended
                }
                val onResumed = androidx.room.s0_2(activity, null, 2)
                label = 3
                val awaited = androidx.lifecycle.w0_2.j(activity.lifecycle, androidx.lifecycle.p_2.RESUMED, onResumed, this)
                if (awaited === suspended) return suspended
                return unit
            }
            // Case 14: while the check on the scope from extra passes, waits for a frame callback
            // each round. After each frame it re-reads the layout's screen position and calls
            // layout.l() whenever that position has moved.
            14 -> {
                val scope: aq.w_2
                val layout = captured as PopupLayout
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        scope = extra as aq.w_2
                    }

                    // This resume branch repeats the position comparison that the loop performs
                    // after a wait that did not pause, then enters the loop again.
                    1 -> {
                        scope = extra as aq.w_2
                        hd.f0_2.c(result)
                        val location = layout.L
                        if (layout.isAttachedToWindow) {
                            val oldX = location[0]
                            val oldY = location[1]
                            layout.l.getLocationOnScreen(location)
                            if (oldX != location[0] || oldY != location[1]) {
                                layout.l()
                            }
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (aq.z_2.v(scope)) {
                    val frameCallback = c4.d_2.i
                    extra = scope
                    label = 1
                    if (getContext().b0(b3.w1_2.a) != null) {
                        throw ClassCastException()
                    }
                    if (m1.r.r(getContext()).a(frameCallback, this) === suspended) return suspended
                    val location = layout.L
                    if (!layout.isAttachedToWindow) continue
                    // The layout's array holds the last recorded coordinates, and
                    // getLocationOnScreen overwrites it. For example, if the stored (100, 200)
                    // becomes (100, 210), the Y values differ and layout.l() runs.
                    val oldX = location[0]
                    val oldY = location[1]
                    layout.l.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) continue
                    layout.l()
                }
                return unit
            }
            // Case 15: after a frame call with m1.t0_2(d0.s1_2(16), 0), looks up a flow through
            // the value in extra and collects it into a b3.b3_2 collector built with 1 around the
            // captured value.
            15 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val onFrame = d0.s1_2(16)
                        label = 1
                        if (m1.r.r(getContext()).a(m1.t0_2(onFrame, 0), this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    2 -> {
                        hd.f0_2.c(result)
                        throw androidx.fragment.app.d0_2()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // If i() returns null, there is nothing to collect and the body finishes.
                val flow = (extra as d1.c_2).i() ?: return unit
                val collector = b3.b3_2(1, captured as d1.l_2)
                label = 2
                dq.b1_2.n(flow as dq.b1_2, collector, this)
                // The body returns the marker whatever the collection call returned, and resuming
                // at label 2 always throws.
                return suspended
            }
            // Case 16: drives cursor.c.h between 1.0f and 0.0f with 500L calls in between. If a
            // job is present, it first calls i(null) on it and awaits it through n0. Any failure
            // sets 0.0f before rethrowing.
            16 -> {
                val cursor = captured as d1.h_2
                // 0: show and maybe wait for cancellation, 1: first pause, 2: blink loop
                var stage: Int
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        // The job comes from the creating instance's extra and may be null; then
                        // the body starts at stage 0 without waiting.
                        val job = extra as aq.c1_2?
                        if (job != null) {
                            label = 1
                            job.i(null)
                            if (job.n0(this) === suspended) return suspended
                        }
                        stage = 0
                    }

                    1 -> {
                        hd.f0_2.c(result)
                        stage = 0
                    }

                    // Resuming from the stage 0 suspension always ends in a throw, which the catch
                    // turns into 0.0f plus rethrow.
                    2 -> {
                        try {
                            hd.f0_2.c(result)
                            throw androidx.fragment.app.d0_2()
                        } catch (t: Throwable) {
                            cursor.c.h(0.0f)
                            throw t
                        }
                    }

                    3 -> {
                        try {
                            hd.f0_2.c(result)
                        } catch (t: Throwable) {
                            cursor.c.h(0.0f)
                            throw t
                        }
                        stage = 2
                    }

                    // Resuming after the off-phase wait sets 1.0f again and continues at stage 1,
                    // the on-phase wait.
                    4 -> {
                        try {
                            hd.f0_2.c(result)
                            cursor.c.h(1.0f)
                        } catch (t: Throwable) {
                            cursor.c.h(0.0f)
                            throw t
                        }
                        stage = 1
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // One traced cycle: at label 3 the value is 1.0f; after resuming, stage 2 sets
                // 0.0f and suspends with label 4. After that resume, 1.0f is set and label 3
                // suspends again, giving 500L on and 500L off.
                try {
                    if (stage == 0) {
                        cursor.c.h(1.0f)
                        // When cursor.a is false, the value stays at 1.0f and the body suspends
                        // through aq.z_2.h without starting the blink loop.
                        if (!cursor.a) {
                            label = 2
                            aq.z_2.h(this)
                            return suspended
                        }
                        stage = 1
                    }
                    if (stage == 1) {
                        label = 3
                        if (aq.z_2.l(500L, this) === suspended) return suspended
                    }
                    do {
                        cursor.c.h(0.0f)
                        label = 4
                        if (aq.z_2.l(500L, this) === suspended) return suspended
                        cursor.c.h(1.0f)
                        label = 3
                    } while (aq.z_2.l(500L, this) !== suspended)
                    return suspended
                } catch (t: Throwable) {
                    // Catches failures from any stage or wait, so a failure never leaves the value
                    // at 1.0f.
                    cursor.c.h(0.0f)
                    throw t
                }
            }
            // Case 17: passes the state in extra and the captured lifecycle owner to b3.j2_2.a,
            // then returns the marker whatever that call returned. A resume always throws.
            17 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val state = extra as d1.n_2
                        val owner = captured as androidx.lifecycle.n0_2
                        label = 1
                        b3.j2_2.a(state, owner, this)
                        return suspended
                    }

                    1 -> {
                        hd.f0_2.c(result)
                        throw androidx.fragment.app.d0_2()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Case 18: if the flag a on the shared holder in extra is set, makes the call with
            // 100L, clears the flag and then calls g2.w_2.a on the captured value.
            18 -> {
                val pending = extra as kotlin.jvm.internal.s_2
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        // With the flag unset, nothing is scheduled and the captured value is left
                        // alone.
                        if (!pending.a) return unit
                        label = 1
                        if (aq.z_2.l(100L, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The flag is cleared before the call below; if that call throws, the flag stays
                // cleared.
                pending.a = false
                g2.w_2.a(captured as g2.w_2)
                return unit
            }
            // Case 19: after the call with 3000L, dismisses the WebViewActivity's loading dialog,
            // but only if the dialog exists and is showing.
            19 -> {
                val activity = captured as WebViewActivity
                val scope = extra as aq.w_2
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        extra = scope
                        label = 1
                        if (aq.z_2.l(3000L, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Nothing happens unless aq.z_2.v returns true for the scope saved in extra before
                // the wait.
                if (aq.z_2.v(scope)) {
                    val dialog = activity.loadingDialog
                    if (dialog != null && dialog.isShowing) {
                        activity.loadingDialog?.dismiss()
                    }
                }
                return unit
            }
            // Case 20: works like case 13 but has no adEnabled check and no lifecycle wait. It
            // stores the "tools_inter_ad" config in interstitialAd, then runs
            // WebPageResumeCoroutine(activity, null, 1) with fq.o_2.a.
            20 -> {
                val activity = captured as WebViewActivity
                val target: WebViewActivity
                val adConfig: Any?
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        extra = activity
                        label = 1
                        // The activity is kept in extra so that the label 1 branch can assign the
                        // fetched config to it.
                        adConfig = aq.z_2.J(hq.d_2.c, ApiCall("tools_inter_ad", null, 10), this)
                        if (adConfig === suspended) return suspended
                        target = activity
                    }

                    1 -> {
                        target = extra as WebViewActivity
                        hd.f0_2.c(result)
                        adConfig = result
                    }

                    2 -> {
                        hd.f0_2.c(result)
                        return unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                target.interstitialAd = adConfig as ConfigEntry?
                val resume = WebPageResumeCoroutine(activity, null, 1)
                extra = null
                label = 2
                // A result that is not the marker means the resume step finished, so the body ends
                // with unit.
                if (aq.z_2.J(fq.o_2.a, resume, this) !== suspended) return unit
                return suspended
            }
            // Case 21: wraps the collector from extra, together with a fresh
            // kotlin.jvm.internal.s_2, in androidx.room.m_2 and passes it to the captured source.
            // The body then returns the marker, and any resume throws.
            21 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val collector = extra as dq.j_2
                        val ref = kotlin.jvm.internal.s_2()
                        val source: dq.b1_2 = captured as eq.x_2
                        // The new s_2 instance is created for this call only, so each collection
                        // starts with its own holder.
                        val wrapper = androidx.room.m_2(ref, collector)
                        label = 1
                        source.c(wrapper, this)
                        return suspended
                    }

                    1 -> {
                        hd.f0_2.c(result)
                        throw androidx.fragment.app.d0_2()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Case 22: after the call with 1000L, logs that no capability callback arrived and
            // sends e8.b_2(7) to the captured channel.
            22 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        label = 1
                        if (aq.z_2.l(1000L, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The logged text gives 1000 ms, which matches the 1000L passed above; if one
                // changes, the other should change with it.
                a8.x_2.d().a(
                    e8.k_2.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                val notMet = e8.b_2(7)
                (captured as cq.l_2).j(notMet)
                return unit
            }
            // Case 23: the same flow as case 20 for AssetsActivity2, except it returns right away
            // when ads are disabled and runs ShowAdLambda(activity, null, 8).
            23 -> {
                val activity = captured as AssetsActivity2
                val target: AssetsActivity2
                val adConfig: Any?
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        // With ads disabled, no config is requested and interstitialAd is left
                        // unchanged.
                        if (!activity.adEnabled) return unit
                        extra = activity
                        label = 1
                        adConfig = aq.z_2.J(hq.d_2.c, ApiCall("tools_inter_ad", null, 10), this)
                        if (adConfig === suspended) return suspended
                        target = activity
                    }

                    1 -> {
                        target = extra as AssetsActivity2
                        hd.f0_2.c(result)
                        adConfig = result
                    }

                    2 -> {
                        hd.f0_2.c(result)
                        return unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                target.interstitialAd = adConfig as ConfigEntry?
                val showLambda = ShowAdLambda(activity, null, 8)
                extra = null
                label = 2
                if (aq.z_2.J(fq.o_2.a, showLambda, this) !== suspended) return unit
                return suspended
            }
            // Cases 24 to 27 each make one forwarding call that pairs extra with captured, and end
            // with unit once it completes.
            24 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val scope = extra as cq.w_2
                        val flow = captured as eq.e_2
                        label = 1
                        if (flow.g(scope, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            25 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val collector = extra as dq.j_2
                        val flow = captured as eq.f_2
                        label = 1
                        if (flow.k(collector, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            26 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val flow = extra as dq.i_2
                        val collector = captured as eq.v_2
                        label = 1
                        if (flow.c(collector, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Case 27 passes a single value from extra to the captured collector's b; extra may be
            // null here.
            27 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val value = extra
                        val collector = captured as dq.j_2
                        label = 1
                        if (collector.b(value, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Case 28 and the else case both send the captured interaction to the value in extra
            // through a; they differ only in the interaction's type, j0.f_2 versus j0.g_2.
            28 -> {
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val interactions = extra as j0.i_2
                        val interaction = captured as j0.f_2
                        label = 1
                        if (interactions.a(interaction, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            else -> {
                // Every caseId above 28 runs this body, and create always builds it with caseId
                // 29.
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val interactions = extra as j0.i_2
                        val interaction = captured as j0.g_2
                        label = 1
                        if (interactions.a(interaction, this) === suspended) return suspended
                    }

                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
        }
    }

    /**
     * Builds a new instance at label 0 for each call, so runs never share resume state. Cases that
     * take a per-call input get value in extra. Cases that keep a creating-time pair copy this
     * instance's extra. Cases 0, 13, 20 and 23 start with a null extra.
     */
    override fun create(value: Any?, completion: ep.c_2): ep.c_2 {
        return when (caseId) {
            0 -> MultiStepSuspendLambda(captured, completion, 0)
            // Case 1 gets the emitted item as value, which is how case 2's collector passes each
            // item through.
            1 -> MultiStepSuspendLambda(captured, completion, 1).also { it.extra = value }
            // Case 2 keeps the activity it was created with, because value is not used.
            2 -> MultiStepSuspendLambda(extra, captured, completion, 2)
            3 -> MultiStepSuspendLambda(captured, completion, 3).also { it.extra = value }
            4 -> MultiStepSuspendLambda(captured, completion, 4).also { it.extra = value }
            5 -> MultiStepSuspendLambda(extra, captured, completion, 5)
            6 -> MultiStepSuspendLambda(captured, completion, 6).also { it.extra = value }
            7 -> MultiStepSuspendLambda(extra, captured, completion, 7)
            8 -> MultiStepSuspendLambda(extra, captured, completion, 8)
            9 -> MultiStepSuspendLambda(extra, captured, completion, 9)
            10 -> MultiStepSuspendLambda(captured, completion, 10).also { it.extra = value }
            11 -> MultiStepSuspendLambda(extra, captured, completion, 11)
            12 -> MultiStepSuspendLambda(captured, completion, 12).also { it.extra = value }
            13 -> MultiStepSuspendLambda(captured, completion, 13)
            14 -> MultiStepSuspendLambda(captured, completion, 14).also { it.extra = value }
            15 -> MultiStepSuspendLambda(extra, captured, completion, 15)
            16 -> MultiStepSuspendLambda(extra, captured, completion, 16)
            17 -> MultiStepSuspendLambda(extra, captured, completion, 17)
            18 -> MultiStepSuspendLambda(extra, captured, completion, 18)
            19 -> MultiStepSuspendLambda(captured, completion, 19).also { it.extra = value }
            20 -> MultiStepSuspendLambda(captured, completion, 20)
            21 -> MultiStepSuspendLambda(captured, completion, 21).also { it.extra = value }
            22 -> MultiStepSuspendLambda(extra, captured, completion, 22)
            23 -> MultiStepSuspendLambda(captured, completion, 23)
            24 -> MultiStepSuspendLambda(captured, completion, 24).also { it.extra = value }
            25 -> MultiStepSuspendLambda(captured, completion, 25).also { it.extra = value }
            26 -> MultiStepSuspendLambda(extra, captured, completion, 26)
            27 -> MultiStepSuspendLambda(captured, completion, 27).also { it.extra = value }
            28 -> MultiStepSuspendLambda(extra, captured, completion, 28)
            else -> MultiStepSuspendLambda(extra, captured, completion, 29)
        }
    }

    /**
     * Runs the new instance once, passing ap.q.a as the initial result; p2 is cast to the
     * completion type and a wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = (create(p1, p2 as ep.c_2) as MultiStepSuspendLambda).invokeSuspend(ap.q.a)
        // These bodies never complete normally, so the caller always sees a suspension.
        return when (caseId) {
            6, 8, 16, 17, 21 -> fp.a_2.COROUTINE_SUSPENDED
            else -> result
        }
    }
}
