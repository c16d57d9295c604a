package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.dispatch2.AdRouter
import app.support.SupportNavigator
import com.welnorix.velmevia.api.response.Advertisement

/** Starts the screen of [route], from the shown activity or, without one, in a new task. */
private fun startRoute(context: Context, route: String, extras: Intent.() -> Unit = {}) {
    val target = SupportNavigator.map[route] ?: throw IllegalArgumentException("path not found")
    val intent = Intent(SupportNavigator.app, target).apply(extras)
    runCatching {
        val activity = context as? Activity ?: ShopHeaderHelper.currentActivity()
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SupportNavigator.app.startActivity(intent)
        } else {
            activity.startActivity(intent)
        }
    }
}

/** Back to the home tab of the main screen, closing the screens above it. */
fun navigateHome(context: Context) = startRoute(context, "/app/main") {
    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    putExtra("page", 0)
}

/** The data plans the user holds. */
fun navigateToDataBalance(context: Context) = startRoute(context, "/shop/asset")

/** Opens the landing page of [advertisement] as its landing type says. */
fun openAdvertisement(context: Context, advertisement: Advertisement) =
    AdRouter.openAdLanding(context as? Activity ?: ShopHeaderHelper.currentActivity(), advertisement)
