/*
 * Handles taps in the point mall and the recharge ladder screen, sending each to navigation, a
 * dialog, a toast or a signed-in server call. The exchange tap checks login first, then whether
 * exchange is enabled, then the balance, the redeem status and the activity limit. Only after
 * those checks does it store the item as pending and ask for confirmation. Confirming calls
 * startExchange, which checks both ids before running exchange through launchSignIn. Navigation
 * targets are looked up by path in SupportNavigator.map, and a missing path throws; runCatching
 * drops any failure to start an activity.
 */
package app.points

import android.content.Context
import android.content.Intent
import app.account.IntegralRepository
import app.asset.IntentFactory
import app.balance.DialogClickHandler
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.ui.ItemConfirmListener
import app.util3.DialogFactory
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.Ladder
import com.welnorix.geniex.core.api.response.PointExchangeItem

fun PointMallFragment.onExchangeItemClick(item: PointExchangeItem) {
    if (UserSession.current.isLoggedIn) {
        // With exchange disabled, the tap is tracked and the user is sent to the main screen with
        // "page" 1 instead of exchanging.
        if (!taskViewModel.exchangeEnabled) {
            EventTracker.track("balance_${item.skuId}")
            val app = SupportNavigator.app
            val target = SupportNavigator.map["/app/main"]
                ?: throw IllegalArgumentException("path not found")
            val intent = IntentFactory.create(app, target, "page", 1)
            runCatching {
                val context = App.instance.currentActivity()
                // The app context is not an activity, so starting from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            }
        } else {
            // A null integralCount costs 0 and a missing point detail gives a balance of 0, so an
            // item costing 500 counts as unaffordable before the detail loads, while a zero-cost
            // item always passes.
            val cost = item.integralCount?.toInt() ?: 0
            val balance = IntegralRepository.currentPointDetail()?.item?.surplusIntegral ?: 0
            if (cost > balance) {
                // The dialog shows only while the fragment has a context; otherwise the tap does
                // nothing.
                context?.let { context ->
                    val dialog = DialogFactory.create(context)
                    dialog.setTitle(R.string.point_detail_insufficient_coins)
                    dialog.setMessage(R.string.point_detail_insufficient_coins_tips)
                    dialog.setPositiveButton(
                        R.string.point_detail_insufficient_coins_dialog_pos,
                        DialogClickHandler(13, this)
                    )
                    dialog.setNegativeButton(R.string.point_detail_insufficient_coins_dialog_neg, null)
                    dialog.show()
                }
            } else if (item.redeemStatus == 1) {
                if (taskViewModel.exchangeDetail?.exceedActivityCountLimit == true) {
                    val text = getString(R.string.point_exchange_to_limit)
                    runCatching { ToastUtils2.show(text) }
                } else {
                    EventTracker.track("balance_${item.skuId}")
                    // This is set before the dialog opens, so it keeps this item even if the user
                    // cancels.
                    pendingExchangeItem = item
                    context?.let { context ->
                        val startExchange: (PointExchangeItem) -> Unit = taskViewModel::startExchange
                        val dialog = DialogFactory.create(context)
                        dialog.setTitle(R.string.point_redeem_dialog_title)
                        dialog.setMessage(R.string.point_exchange_dialog_notice)
                        dialog.setPositiveButton(R.string.action_confirm, ItemConfirmListener(startExchange, item))
                        dialog.setNegativeButton(R.string.action_cancel, null)
                        dialog.show()
                    }
                }
            }
        }
    } else {
        // Not logged in: open the login page
        val app: Context = SupportNavigator.app
        val target = SupportNavigator.map["/account/login"]
            ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, target)
        // The current activity is preferred. The app-level start, with the new-task flag, is used
        // only when there is no current activity.
        var context: Context? = App.instance.currentActivity()
        runCatching {
            if (context == null) {
                // The current activity is read again here, inside runCatching, before the launch.
                context = App.instance.currentActivity()
            }
            val launcher = context
            if (launcher == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
            } else {
                launcher.startActivity(intent)
            }
        }
    }
}

/**
 * Does nothing unless the item has a skuId and an exchange detail with an id is loaded; otherwise
 * it runs exchange(item) through launchSignIn.
 */
fun PointExchangeViewModel.startExchange(item: PointExchangeItem) {
    if (item.skuId != null && exchangeDetail?.id != null) {
        launchSignIn({ exchange(item) }, true)
    }
}

fun PointSkuDetailActivity2.onExchangeInfo(info: ExchangeInfo) {
    // Returns silently when there is no current sku, and only categories 2 and 3 show the exchange
    // result.
    val sku = viewModel.currentSku() ?: return
    if (sku.category == 2 || sku.category == 3) {
        showExchangeResult(info)
    }
}

/**
 * Runs with RechargeAccumulateActivity as its receiver, and the click label lets each early return
 * leave the lambda.
 */
val entryClick: RechargeAccumulateActivity.(Ladder?) -> Unit = click@ { ladder ->
    if (ladder == null) {
        return@click
    }

    // When offline, it shows a toast and stops before any navigation or claim.
    if (!NetworkState.hasInternet) {
        val text = getString(R.string.no_internet_message)
        runCatching { ToastUtils2.show(text) }
        return@click
    }

    // Status 0 opens the main screen at "page" 1, status 1 claims the ladder, and any other status
    // is ignored.
    when (ladder.completeStatus) {
        0 -> {
            val app = SupportNavigator.app
            val target = SupportNavigator.map["/app/main"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(app, target)
            // CLEAR_TOP with SINGLE_TOP reuses an existing main screen instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("page", 1)
            runCatching { startActivity(intent) }
        }
        1 -> {
            val loginState = viewModel.loginState.value
            // A tap while login state is loading is dropped, so it cannot start a second claim.
            if (loginState?.loading == true) {
                return@click
            }
            // A ladder with no threshold cannot be claimed, so the tap ends here.
            val threshold = ladder.threshold ?: return@click
            viewModel.launchSignIn({ viewModel.claim(ladder, threshold) }, true)
        }
    }
}
