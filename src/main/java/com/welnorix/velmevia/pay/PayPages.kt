package com.welnorix.velmevia.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.pay.PayOrderHandler
import app.pay.PayViewModel
import app.support.SupportNavigator
import app.util3.DeepLinkRouter
import com.welnorix.velmevia.api.response.SubmitOrder

/** The pages the checkout opens: the result page, the in-app browser, the shop and the vouchers. */

private fun routeIntent(context: Context, path: String): Intent {
    val target = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
    return Intent(context, target)
}

/** Opens [url] in the in-app browser. */
fun Context.launchWebContainerActivity(url: String) {
    val intent = routeIntent(this, "/shop/web")
    intent.putExtra("url", url)
    startActivity(intent)
}

/** Opens the payment result page of [orderNo]. */
fun navResultPage(activity: Activity, orderNo: String?) {
    val intent = routeIntent(activity, "/gotti/pay/result")
    intent.putExtra("orderNo", orderNo)
    activity.startActivity(intent)
}

/**
 * Shows where an ordered sku comes from: the promotion page of [activityId] when the order belongs
 * to one, else the shop tab.
 */
fun Activity.navGoodDetail(skuId: Long?, from: String?, activityId: Long?) {
    val intent = if (activityId != null) {
        routeIntent(this, "/gotti/activity/universal").apply {
            putExtra("activityId", activityId)
            putExtra("type", from)
        }
    } else {
        routeIntent(this, "/app/main").apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("page", 2)
            putExtra("skuId", skuId)
        }
    }
    startActivity(intent)
}

/** Opens the store page of the app [appId] that a sku's data is meant for. */
fun Activity.launchAppDetail(appId: String) {
    DeepLinkRouter.openMarket(this, appId, false)
}

/** Opens the voucher centre, where the vouchers for this order can be collected. */
fun navPromotionLobby2(activity: Activity) {
    activity.startActivity(routeIntent(activity, "/gotti/coupon/center"))
}

/** Pays a submitted order with its provider (see PayOrderHandler); no order, nothing to pay. */
fun PayActivity.handleOrderResult(order: SubmitOrder?) {
    if (order != null) {
        PayOrderHandler(viewModel, this).invoke(order)
    }
}

/**
 * The checkout's notice dialogs and coupon page over the pay page, in the app theme: the compiled
 * content app.pay.PayScreenContent (kind 1 the theme around kind 0) drawn
 * with this composition's composer; it reads the page's view model itself.
 */
@Composable
fun PayScreenContent(viewModel: PayViewModel) {
    val activity = LocalContext.current as PayActivity
    val content = remember(activity) { app.pay.PayScreenContent(activity, 1) }
    content.invoke(currentComposer, 0)
}
