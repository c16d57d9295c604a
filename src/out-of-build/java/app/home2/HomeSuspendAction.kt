// SuspendLambda and its members are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.home2

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.account.BalanceDetailCall
import app.banner.AdsEventCoroutine
import app.device.telemetry.SimController
import app.guide.SimCardUtils
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.util3.ActivityStack
import com.welnorix.geniex.vsim.event.VSimState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A suspend lambda over CoroutineScope whose behavior is chosen by kind; no branch suspends, so
 * each body runs to completion in a single invokeSuspend call.
 */
class HomeSuspendActionUnreached(
    @JvmField val owner: HomeFragment,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Builds a fresh instance with the same owner for each run. Kinds 0 to 2 are kept, and any
     * other kind becomes 3, which reaches the same final branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> HomeSuspendActionUnreached(owner, completion as Continuation<Any?>, 0)
            1 -> HomeSuspendActionUnreached(owner, completion as Continuation<Any?>, 1)
            2 -> HomeSuspendActionUnreached(owner, completion as Continuation<Any?>, 2)
            else -> HomeSuspendActionUnreached(owner, completion as Continuation<Any?>, 3)
        }
    }

    /**
     * Runs a new copy at once with a success result and always returns Unit.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val h = create(scope, continuation) as HomeSuspendActionUnreached
        val unit = Unit
        h.invokeSuspend(Result.success(unit))
        return unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Marks the view model initialized, then opens login with the forConnect extra, using
            // the same context fallback as the other launches. A missing route throws before the
            // try is reached.
            0 -> {
                // getOrThrow rethrows a failure passed in as the result, and every branch begins
                // this way.
                result.getOrThrow()
                val b = owner
                b.getHomeViewModel().initialized = true
                val app = SupportNavigator.app
                val target = SupportNavigator.map["/account/login"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                intent.putExtra("forConnect", true)
                var context = b.getContext()
                try {
                    if (context == null) {
                        context = ActivityStack.getInstance().topContext()
                    }
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (ignored: Throwable) {
                    // Navigation failures are ignored.
                }
            }
            // Reloads banner ads, then reinitializes the home view model with only the first
            // InitCoroutine flag set.
            1 -> {
                result.getOrThrow()
                val b = owner
                val ad = b.getBannerViewModel()
                ad.launchAction(AdsEventCoroutine(true, ad, true, null), true)
                val home = b.getHomeViewModel()
                home.launchAction(InitCoroutine(home, true, false, false, null), true)
            }
            2 -> {
                result.getOrThrow()
                val b = owner
                if (b.needRefresh && b.isResumed) {
                    // Launches HomeSuspendAction with kind 1 on the main dispatcher only while a
                    // refresh is still wanted and the fragment is resumed, and the network either
                    // has internet or is not starting its virtual SIM.
                    if (NetworkState.hasInternet || !NetworkState.isVsimStarting()) {
                        owner.lifecycleScope.launch(
                            Dispatchers.Main,
                            block = HomeSuspendAction(owner, null, 1) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            else -> {
                // Copies SimController's result code into the shared code state. When the activity
                // result code reads -1, the virtual SIM state is STOPPED and dual SIM is ready, it
                // starts BalanceDetailCall(1, null, 2) as refreshJob and sets the state to 1.
                result.getOrThrow()
                val b = owner
                val code = SimController.instance.resultCode
                val codeState = b.activityResultCodeState
                codeState.value = code
                if (b.getActivityResultCode() == -1) {
                    val state = b.getHomeViewModel().vsimState.value as VSimState?
                    if (state?.vsimState == "STOPPED") {
                        if (SimCardUtils.isDualSimReady()) {
                            val vm = b.getHomeViewModel()
                            vm.refreshJob = vm.viewModelScope.launch(
                                block = BalanceDetailCall(1, null, 2)
                            )
                            codeState.value = 1
                        }
                    }
                }
            }
        }
        return Unit
    }
}
