package purchase

import android.content.Context
import android.content.pm.ApplicationInfo
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R

/**
 * The app's identity towards the shop backend, and the way into buying its products.
 */
object ActivityPurchaser {
    /**
     * On in debuggable builds: the debug.velmevia.* system properties may then override the
     * identity a request carries.
     */
    @JvmField
    val debugEnabled: Boolean =
        (ShopHeaderHelper.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** Debuggable builds talk to the shop's test host. */
    val isTest: Boolean get() = debugEnabled

    @JvmStatic
    fun getMerchantTag(): String = ShopHeaderHelper.getInstance().getString(R.string.velmevia_merchant_tag)

    fun merchantTag(): String = getMerchantTag()

    /**
     * Opens the pay page for items, as the shop does for a purchase from source.
     */
    fun buy(context: Context, items: List<Any?>, source: String, orderId: Long, orderType: String?) {
        app.purchase.ActivityPurchaser.purchase(context, items, source, orderId, orderType, null)
    }
}
