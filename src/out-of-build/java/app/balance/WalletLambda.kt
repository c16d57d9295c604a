/*
 * Acts as two-argument callbacks for BalanceFragment, picked by kind. Kinds 0 and 2 render
 * viewModel.content with the given composer. Kind 1 builds the balance header from the recharge
 * config and the account info. Any other kind handles a click on an AdvertiseItem banner. Each
 * kind casts p1 and p2 to its own types, and all of them return Unit.
 */
package app.balance

import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.LocalView
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.util3.ActivityTracker
import app.util3.NetworkDialogs
import app.util3.NotifyHandler
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent

class WalletLambdaUnreached(val viewModel: BalanceFragment, val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * marker is ignored; only viewModel and kind are kept.
     */
    constructor(viewModel: BalanceFragment, marker: Int, kind: Int) : this(viewModel, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as m1.q
                p2 as Int
                viewModel.content(m1.r.D(1), composer)
            }
            1 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                val empty = m1.l_2.a
                // When composer.O returns false, the header is skipped and composer.R() is called
                // instead.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val parent = (composer.j(LocalView) as View).parent
                    // window is null when the view's parent is not a c4.w_2, and WindowAction then
                    // receives null.
                    val windowProvider = parent as? c4.w_2
                    val window = windowProvider?.getWindow_2()
                    val windowChanged = composer.h(window)
                    var windowAction = composer.L()
                    // A new WindowAction is built only when composer.h(window) is true or
                    // composer.L() returns m1.l_2.a, and it is then passed to composer.h0;
                    // otherwise the object from L() is reused. onClick below follows the same
                    // pattern, keyed on the fragment.
                    if (windowChanged || windowAction === empty) {
                        windowAction = WindowAction(window, 0)
                        composer.h0(windowAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    m1.r.h(windowAction as () -> Any?, composer)
                    // The symbol falls back from currencySymbol to userCurrencySymbol to a fixed
                    // symbol, and amount is the gift amount or an empty string.
                    val currencySymbol = viewModel.viewModel.rechargeConfig()?.currencySymbol
                        ?: viewModel.viewModel.rechargeConfig()?.userCurrencySymbol
                        ?: "\u20a6"
                    val amount = viewModel.viewModel.rechargeConfig()?.giftInfo?.amount ?: ""
                    // Without a balance the gift amount is shown instead
                    val balanceAmount = viewModel.viewModel.balanceAccountInfo()?.balanceAmount
                        ?: viewModel.viewModel.rechargeConfig()?.giftInfo?.amount
                        ?: ""
                    val fragmentChanged = composer.h(viewModel)
                    var onClick = composer.L()
                    if (fragmentChanged || onClick === empty) {
                        onClick = FragmentAction(viewModel, 1)
                        composer.h0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ToastUtils2.balanceHeader(currencySymbol, amount, balanceAmount, onClick as () -> Any?, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as m1.q
                p2 as Int
                viewModel.content(m1.r.D(1), composer)
            }
            else -> {
                val item = p1 as AdvertiseItem
                val position = p2 as String
                // A banner that needs login sends a logged-out user to the login page and does
                // nothing else, and a missing /account/login route throws
                // IllegalArgumentException.
                if (item.needLogin && !UserSession.current.isLoggedIn) {
                    val app = SupportNavigator.app
                    val page = SupportNavigator.routes["/account/login"] as Class<*>?
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, page)
                    try {
                        val context = ActivityTracker.get().topActivity()
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                    }
                } else {
                    // When offline, the network dialog shows only if the fragment has an activity;
                    // otherwise the click is dropped without tracking.
                    if (NetworkState.isConnected) {
                        NotifyHandler.handle(NotifyEvent.create("from_banner", item.msgContent), null)
                        EventTracker.instance.trackBannerClick(item.id, position, item.name)
                    } else {
                        val activity = viewModel.activity
                        if (activity != null) {
                            NetworkDialogs.show(activity)
                        }
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
