package app.balance

import android.content.Intent
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalView
import app.support2.ToastUtils2
import c4.getWindow_2
import m1.L
import m1.O
import m1.R
import m1.h
import m1.h0
import m1.j
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.ActivityTracker
import app.util3.NetworkDialogs
import app.util3.NotifyHandler
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent

/**
 * The balance tab's callbacks of the merged group that the app builds; [kind] picks the branch:
 * 1 the gift dialog's content (the wallet's gift on activation), 3 a click on one of the tab's
 * advertisements (the item and its position tag). The other kinds stay in WalletLambdaUnreached.
 */
class WalletLambda(val viewModel: BalanceFragment, val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            1 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                val empty = m1.l_2.a
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val parent = (composer.j(LocalView) as View).parent
                    val windowProvider = parent as? c4.w_2
                    val window = windowProvider?.getWindow_2()
                    val windowChanged = composer.h(window)
                    var windowAction = composer.L()
                    // WindowAction is rebuilt only when window changes or nothing is stored yet,
                    // so recompositions with the same window reuse the stored action.
                    if (windowChanged || windowAction === empty) {
                        windowAction = WindowAction(window, 0)
                        composer.h0(windowAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    m1.r.h(windowAction as () -> Unit, composer)
                    // Falls back to userCurrencySymbol, then to the naira sign when rechargeConfig
                    // is null or neither symbol is set.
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
            else -> {
                val item = p1 as AdvertiseItem
                val position = p2 as String
                // Items needing login open the login page instead; the banner event is then
                // neither handled nor tracked.
                if (item.needLogin && !UserSession.current.isLoggedIn) {
                    val app = SupportNavigator.app
                    // A missing login route throws here, outside the try, so it is not swallowed.
                    val page = SupportNavigator.routes["/account/login"] as Class<*>?
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, page)
                    try {
                        val context = ActivityTracker.get().topActivity()
                        // With no top activity the intent starts from the application context,
                        // which needs FLAG_ACTIVITY_NEW_TASK.
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                    }
                } else {
                    if (NetworkState.isConnected) {
                        NotifyHandler.handle(NotifyEvent.create("from_banner", item.msgContent), null)
                        EventTracker.trackBannerClick(item.id, position, item.name)
                    } else {
                        // Offline, only the dialog is shown and no click is tracked; it is skipped
                        // when the fragment has no activity.
                        val activity = viewModel.activity
                        if (activity != null) {
                            NetworkDialogs.show(activity)
                        }
                    }
                }
            }
        }
        return Unit
    }
}

@Composable
private fun GiftContent(currencySymbol: String, amount: String, balanceAmount: String, onUse: () -> Unit) {
    Column(
        Modifier
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.b_gift), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        Text(text = currencySymbol + amount, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(8.dp))
        Text(text = stringResource(R.string.balance_title) + ": " + currencySymbol + balanceAmount, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(20.dp))
        Button(onClick = onUse) {
            Text(stringResource(R.string.b_action_use_now))
        }
    }
}

/**
 * The gift dialog's content (the dialog hosts it, so its window is dimmed first): the gift in
 * [currencySymbol], the balance it leaves, and the button that closes the dialog ([onUse]); in the
 * form the compiled content calls it, with the composer and the changed flags last.
 */
fun ToastUtils2.balanceHeader(
    currencySymbol: String,
    amount: String,
    balanceAmount: String,
    onUse: () -> Any?,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = { GiftContent(currencySymbol, amount, balanceAmount) { onUse() } }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

/**
 * Window actions of the tab's dialogs, by [kind]: 0 dims what lies behind the gift dialog (as the
 * recharge rewards' dialog does). A dialog without a window is left alone.
 */
class WindowAction(private val window: Window?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> window?.setDimAmount(0.8f)
            else -> throw IllegalArgumentException("WindowAction kind $kind")
        }
    }
}

/** The tab's dialog buttons, by [kind]: 1 closes the gift dialog. */
class FragmentAction(private val fragment: BalanceFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> fragment.viewModel.onDialogDismiss()
            else -> throw IllegalArgumentException("FragmentAction kind $kind")
        }
    }
}
