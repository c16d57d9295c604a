package app.balance

import android.content.Intent
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.support.SupportNavigator as Router
import app.util3.ActivityStack as ActivityTracker
import com.welnorix.geniex.core.api.response.BalanceAccountInfo

/**
 * The two-argument callbacks of the merged group that the app builds, by [kind], with [first] and
 * [second] as the captured values: 0 the balance tab's recharge button (the fragment and its
 * coroutine scope; the argument says whether recharging is on). The other kinds stay in
 * ComposeLambdaDispatcherUnreached.
 */
class ComposeLambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {

    // The leading argument is ignored.
    constructor(unused: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val balanceRewardFragment = first as BalanceRewardFragment
                val coroutineScope = second as aq.w_2
                val booleanValue = arg0 as Boolean
                // A false argument does nothing.
                if (booleanValue) {
                    // The offline dialog takes precedence over both the logged-in and logged-out
                    // paths.
                    if (!NetworkState.hasInternet) {
                        balanceRewardFragment.showNoConnectDialog()
                    } else if (balanceRewardFragment.viewModel.isLoggedIn()) {
                        val balanceViewModel = balanceRewardFragment.viewModel
                        val accountInfo: BalanceAccountInfo? = balanceViewModel.accountInfo
                        // An account with status 3 only turns loading on and does not launch
                        // BalanceLaunchBlock.
                        if (accountInfo?.status == 3) {
                            balanceViewModel.setLoading(true)
                        } else {
                            aq.z_2.z(coroutineScope, null, null, BalanceLaunchBlock(balanceRewardFragment, null, 0) as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>, 3)
                            balanceRewardFragment.viewModel
                        }
                    } else {
                        val appContext = Router.app
                        // A missing route throws IllegalArgumentException outside the try below,
                        // so the tracking call is skipped.
                        val target = Router.map["/account/login"]
                            ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(appContext, target)
                        try {
                            val context = ActivityTracker.getInstance().currentActivity()
                            // Starting an activity from the application context requires
                            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only when no activity
                            // is current.
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (ignored: Throwable) {
                        }
                        // Tracked whether or not the login screen actually opened.
                        EventTracker.trackElementClick("Balance", "login")
                    }
                }
            }
            else -> throw IllegalArgumentException("ComposeLambdaDispatcher kind $kind is not built by the app")
        }
        return Unit
    }
}
