/*
 * Handles clicks on the point list screen, either going back or opening the shop web page
 * depending on the action code fixed at construction.
 */
package app.points

import android.content.Intent
import android.view.View
import com.welnorix.geniex.advertise.point.PointListActivity
import app.support.SupportNavigator
import app.support.ServerConfig
import app.account.RegionResolver
import app.util3.PointExchangeScreens

internal class PointListClickListener(private val activity: PointListActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Action 0 means back navigation, and any other value opens the shop page.
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                // A missing route entry throws here, and the exception leaves onClick, because
                // only startActivity is wrapped in the try below.
                val target = routeMap["/shop/web"] as Class<*>? ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                // The MCC is appended directly after the base URL with no separator, followed by
                // &lan= and the locale tag.
                intent.putExtra("url", "${ServerConfig.shopWebUrl}${RegionResolver.resolveMcc()}&lan=${PointExchangeScreens.getLocaleTag()}")
                intent.putExtra("showTitle", false)
                intent.putExtra("dark", true)
                intent.putExtra("full", true)
                intent.putExtra("hideTitle", true)
                // A failure to start the activity is swallowed, so the click then does nothing.
                try {
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                }
            }
        }
    }
}
