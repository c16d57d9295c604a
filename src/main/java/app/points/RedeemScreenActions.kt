package app.points

import android.content.Intent
import android.net.Uri
import app.support.SupportNavigator
import app.traffic.CommonUtils
import app.util3.ActivityStack
import app.util3.w9_2
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.RedeemDetail
import m1.O
import m1.R

/*
 * The click actions and button labels of the redeem record's screen (RedeemScreen.kt), R8's
 * lambda classes under the names that file builds them by.
 */

/** Opens [url]: in the browser when [outer], else in the app's web page. An empty url opens nothing. */
private fun openRedeemUrl(url: String?, outer: Boolean) {
    if (url.isNullOrEmpty()) return
    val context = ActivityStack.topActivity()
    if (outer) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SupportNavigator.app.startActivity(intent)
        } else {
            context.startActivity(intent)
        }
    } else {
        val route = SupportNavigator.buildRoute("/shop/web")
        route.intent.putExtra("url", url)
        route.start(context)
    }
}

/**
 * The balance reward's button (kind 15): an unused reward (exchangeStatus 1) is redeemed with
 * [toRedeem], a redeemed one leads on with [toBalance].
 */
class RedeemActionClick(
    private val redeemDetail: RedeemDetail,
    private val toRedeem: (RedeemDetail) -> Unit,
    private val toBalance: (RedeemDetail) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (redeemDetail.exchangeStatus == RedeemDetail.STATUS_NOT_REDEEM) {
            toRedeem(redeemDetail)
        } else {
            toBalance(redeemDetail)
        }
    }
}

/**
 * The "use now" button of a code or voucher reward (kind 25): a redeem code opens its jump url, an
 * exchange code of the shop opens the code's redeem page, a shop voucher opens my vouchers.
 */
class DetailClick(private val kind: Int, private val redeemDetail: RedeemDetail) : () -> Unit {
    override fun invoke() {
        when {
            redeemDetail.category == RedeemDetail.CAT_VIRTUAL_PRODUCT &&
                redeemDetail.subCategory == RedeemDetail.SUB_CAT_VELMEVIA_REDEEM_CODE -> {
                val route = SupportNavigator.buildRoute("/gotti/redeem/detail")
                route.intent.putExtra("code", redeemDetail.exchangeCode)
                route.start(ActivityStack.topActivity())
            }

            redeemDetail.category == RedeemDetail.CAT_VIRTUAL_PRODUCT &&
                redeemDetail.subCategory == RedeemDetail.SUB_CAT_VELMEVIA_TICKET ->
                SupportNavigator.buildRoute("/gotti/redeem/code").start(ActivityStack.topActivity())

            else -> openRedeemUrl(redeemDetail.exchangeCodeJumpUrl, redeemDetail.exchangeCodeJumpOuterFlag == true)
        }
    }
}

/**
 * The discount code card's taps: on the code, a shop exchange code ([shopCode]) opens its redeem
 * page and any other code is copied; on the banner, [url] opens (in the browser when [outer]).
 */
class CodeCardClick private constructor(
    private val shopCode: Boolean,
    private val code: String?,
    private val url: String?,
    private val outer: Boolean,
    private val banner: Boolean,
) : () -> Unit {

    constructor(shopCode: Boolean, code: String) : this(shopCode, code, null, false, false)

    constructor(url: String?, outer: Boolean) : this(false, null, url, outer, true)

    override fun invoke() {
        when {
            banner -> openRedeemUrl(url, outer)
            shopCode -> {
                val route = SupportNavigator.buildRoute("/gotti/redeem/detail")
                route.intent.putExtra("code", code)
                route.start(ActivityStack.topActivity())
            }
            else -> CommonUtils.copyToClipboard(code ?: "")
        }
    }
}

/**
 * The label of the balance reward's button (kind 26): "redeem to balance" while the reward is
 * unused, "view balance" once redeemed (compiled form: row scope, composer, changed flags).
 */
class DetailContent(private val kind: Int, private val redeemDetail: RedeemDetail) : Function3<Any?, m1.q, Int, Unit> {
    override fun invoke(scope: Any?, composer: m1.q, changed: Int) {
        if (composer.O(changed and 1, (changed and 0x11) != 0x10)) {
            val text = w9_2.a(
                if (redeemDetail.exchangeStatus == RedeemDetail.STATUS_NOT_REDEEM) R.string.point_exchange_to_balance
                else R.string.redeem_view_balance,
                composer,
            )
            i1.f2_2.b(
                text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070,
            )
        } else {
            composer.R()
        }
    }
}

/** The fixed label of the code and voucher rewards' button (kind 20): "use now". */
class ComposableContent(private val kind: Int) : Function3<Any?, m1.q, Int, Unit> {
    override fun invoke(scope: Any?, composer: m1.q, changed: Int) {
        if (composer.O(changed and 1, (changed and 0x11) != 0x10)) {
            i1.f2_2.b(
                w9_2.a(R.string.use_now, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070,
            )
        } else {
            composer.R()
        }
    }
}
