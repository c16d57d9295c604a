package app.purchase

import android.content.Context
import app.support.SupportNavigator
import com.google.gson.Gson

/**
 * Buys the commodities of a promotion: opens checkout (/gotti/pay) with them as its product list
 * (JSON, the form checkout reads its "skuList" extra in), the activity they were bought from and
 * its type. The per-user purchase limit ([userLimit]) is enforced by the order service when the
 * order is submitted, so it is not checked here.
 */
object ActivityPurchaser {
    /** The page checkout reports the purchase as coming from. */
    const val SOURCE = "Activity"

    @JvmStatic
    fun go(context: Context, commodities: List<Any?>, activityId: Long, activityType: String?, userLimit: Boolean) {
        SupportNavigator.openGottiPay(context, Gson().toJson(commodities.filterNotNull()), SOURCE, activityId, activityType, null)
    }

    @JvmStatic
    fun purchase(context: Context, commodities: List<Any?>, activityId: Long, activityType: String?, userLimit: Boolean) =
        go(context, commodities, activityId, activityType, userLimit)

    /**
     * Opens checkout with [commodities] bought from [source] (e.g. "BUY_AGAIN", "VOUCHER_LIST"):
     * [id] and [sourceType] name what they were bought from, [targetType] what checkout applies (a
     * voucher's code).
     */
    @JvmStatic
    fun purchase(context: Context, commodities: List<Any?>, source: String, id: Long, sourceType: String?, targetType: String?) {
        SupportNavigator.openGottiPay(context, Gson().toJson(commodities.filterNotNull()), source, id, sourceType, targetType)
    }
}
