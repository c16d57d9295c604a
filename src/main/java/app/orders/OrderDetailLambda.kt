/*
 * Routes one callback type by id. Id 0 reads a Status2, toggles the activity's loading dialog from
 * its loading flag and passes the state to Status2.logError. Any other id reads a WebLinkEvent and
 * starts the screen registered under "/shop/web" with the event's URL.
 */
package app.orders

import android.content.Intent
import app.event.WebLinkEvent
import accumulate.ui.appendQueryParams as decorate
import app.list.Status2
import app.support.SupportNavigator
import app.util3.PointExchangeScreens as RegionResolver
import com.welnorix.velmevia.order.OrderDetailActivity

/**
 * Callbacks for OrderDetailActivity.
 * 0: shows or dismisses the loading dialog.
 * Otherwise: opens the event's link in the shop web page.
 */
class OrderDetailLambda(
    val activity: OrderDetailActivity,
    val id: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (id) {
            0 -> {
                // A receiver of another type throws ClassCastException; the WebLinkEvent cast
                // below behaves the same way.
                val state = receiver as Status2
                if (state.loading) {
                    activity.loadingDialog?.show()
                } else {
                    activity.loadingDialog?.dismiss()
                }
                Status2.logError(state)
            }
            else -> {
                val event = receiver as WebLinkEvent
                val app = SupportNavigator.app
                // The lookup runs before the Intent is built, so a missing route throws and no
                // screen is started.
                val target = SupportNavigator.map["/shop/web"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                val url = event.url
                val language = RegionResolver.getLocaleTag()
                // appendQueryParams adds a "lan" query parameter holding the current locale tag to
                // the URL.
                intent.putExtra("url", url.decorate(mapOf("lan" to language)))
                intent.putExtra("showTitle", false)
                intent.putExtra("dark", true)
                intent.putExtra("full", false)
                try {
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                    // Opening the page is best effort
                }
            }
        }
    }
}
