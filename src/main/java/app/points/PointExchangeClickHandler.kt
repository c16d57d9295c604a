/*
 * Handles three kinds of callback from the point exchange detail screen, chosen by kind. A
 * finished exchange's sku id opens the result screen, and a load status drives the error toast and
 * the progress dialog. A clicked item is checked for login, exchange availability, coin balance,
 * redeem status and the activity limit before a confirm dialog hands it to the view model's
 * startExchange. Screens come from Router's path map and start from ActivityStack's current
 * context when there is one. Pending flags are then set on the view model.
 */
package app.points

import android.content.Intent
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointExchangeDetailActivity
import com.welnorix.geniex.core.api.response.PointExchangeItem
import core.Router
import app.support.UserSession
import app.account.IntegralRepository
import app.balance.DialogClickHandler
import app.asset.IntentFactory
import app.account2.DialogClickListener
import app.account2.LoadStatus
import app.support2.ToastUtils2
import util.ActivityStack
import util.Dialogs

class PointExchangeClickHandler(
    val activity: PointExchangeDetailActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: a null sku id does nothing, and a value that is not a Long throws here.
                // The extras read activity.selectedItem, which kind 2 sets before its confirm
                // dialog, so each extra is null when no item was chosen.
                val skuId = obj as Long?
                if (skuId != null) {
                    val app = Router.app
                    // A missing route throws here, outside the try below, so the exception reaches
                    // the caller.
                    val target = Router.map["/Advertise/exchange/result"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.putExtra("skuId", skuId)
                    intent.putExtra("name", activity.selectedItem?.skuName)
                    intent.putExtra("amount", activity.selectedItem?.integralCount)
                    intent.putExtra("unit", activity.selectedItem?.unit)
                    intent.putExtra("count", activity.selectedItem?.rechargeAmount)
                    try {
                        // Without a foreground activity the application context needs a new task.
                        val context = ActivityStack.getInstance().currentContext()
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                    }
                    // Both flags are set even when starting the result screen failed, because the
                    // catch above swallows the error.
                    activity.viewModel().loadPending = true
                    activity.viewModel().reloadPending = true
                }
            }
            1 -> {
                // Kind 1: a status can both toast its error message and then show or hide the
                // dialog; a null dialog is skipped.
                val status = obj as LoadStatus
                val errorMessage = status.err?.errorMessage
                if (errorMessage != null) {
                    try {
                        ToastUtils2.show(errorMessage)
                    } catch (e: Throwable) {
                    }
                }
                if (status.loading) {
                    activity.dialog?.show()
                } else {
                    activity.dialog?.dismiss()
                }
            }
            else -> {
                val detail = obj as PointExchangeItem
                if (UserSession.instance.loggedIn) {
                    // The cast throws when exchangeEnabled holds null. When it is false, the main
                    // screen opens on page 1 instead of redeeming, and only refreshPending is set.
                    if (!(activity.viewModel().exchangeEnabled.value as Boolean)) {
                        val app = Router.app
                        val target = Router.map["/app/main"]
                            ?: throw IllegalArgumentException("path not found")
                        val intent = IntentFactory.create(app, target, "page", 1)
                        try {
                            val context = ActivityStack.getInstance().currentContext()
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                app.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (e: Throwable) {
                        }
                        activity.viewModel().refreshPending = true
                    } else {
                        val integralCount = detail.integralCount
                        // A missing integralCount counts as 0 and a missing balance as 0, so a
                        // free item always passes the check. For example, a cost of 500 against a
                        // balance of 300 shows the insufficient-coins dialog.
                        val intValue = if (integralCount != null) integralCount.toInt() else 0
                        val surplusIntegral = IntegralRepository.getPointDetail()?.item?.surplusIntegral ?: 0
                        if (intValue > surplusIntegral) {
                            val dialogBuilder = Dialogs.builder(activity)
                            dialogBuilder.setTitleRes(R.string.point_detail_insufficient_coins)
                            dialogBuilder.setMessageRes(R.string.point_detail_insufficient_coins_tips)
                            dialogBuilder.setPositiveButton(R.string.point_detail_insufficient_coins_dialog_pos, DialogClickHandler(12, activity))
                            dialogBuilder.setNegativeButton(R.string.point_detail_insufficient_coins_dialog_neg, null)
                            dialogBuilder.createAndShowDialog()
                        } else {
                            val redeemStatus = detail.redeemStatus
                            // Only redeemStatus 1 continues; null or any other value leaves the
                            // click with no effect.
                            if (redeemStatus != null && redeemStatus == 1) {
                                val orderInfo = activity.viewModel().orderInfo.value
                                // A null order info counts as under the limit.
                                if (orderInfo?.exceedActivityCountLimit == true) {
                                    val errorMessage = activity.getString(R.string.point_exchange_to_limit)
                                    try {
                                        ToastUtils2.show(errorMessage)
                                    } catch (e: Throwable) {
                                    }
                                } else {
                                    // Stored before the dialog so kind 0 can fill the result
                                    // screen's extras from it once the exchange reports a sku id.
                                    activity.selectedItem = detail
                                    // A bound reference, passed with the item to the confirm
                                    // button's listener.
                                    val startExchange = activity.viewModel()::startExchange
                                    val dialogBuilder = Dialogs.builder(activity)
                                    dialogBuilder.setTitleRes(R.string.point_redeem_dialog_title)
                                    dialogBuilder.setMessageRes(R.string.point_exchange_dialog_notice)
                                    dialogBuilder.setPositiveButton(R.string.action_confirm, DialogClickListener(startExchange, detail))
                                    dialogBuilder.setNegativeButton(R.string.action_cancel, null)
                                    dialogBuilder.createAndShowDialog()
                                }
                            }
                        }
                    }
                } else {
                    // Not logged in: the login screen is started from this activity rather than
                    // from ActivityStack, and both refresh and load are marked pending.
                    val app = Router.app
                    val target = Router.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    try {
                        activity.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                    activity.viewModel().refreshPending = true
                    activity.viewModel().loadPending = true
                }
            }
        }
    }
}
