package app.velmevia.ui

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import app.support.SupportNavigator
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.DirectAsset
import com.welnorix.velmevia.api.response.OrderType

/** A plan card's "buy again" (or "rollover"): the pay page for the plan's product. */
fun openBuyAgain(context: Context, data: Asset) = buyPlanAgain(context, data.skuId?.toLong())

/** An app plan card's "buy again" (or "rollover"): the pay page for the plan's product. */
fun openBuyAgain(context: Context, data: DirectAsset) = buyPlanAgain(context, data.skuId.toLong())

/** The pay page for the product [skuId] once more, as a repurchase (the order list's buy again). */
fun buyPlanAgain(context: Context, skuId: Long?) {
    SupportNavigator.openGottiPay(context, "[{\"skuId\":$skuId}]", OrderType.BUY_AGAIN, 0L, null, null)
}

/**
 * ComposeView.setContent for a composable lambda made outside composition (u1.d_2), as the list
 * rows hand it: the lambda runs with the view's composer.
 */
fun ComposeView.setContent(content: ComposableLambda) = setContent { content.invoke(currentComposer, 0) }
