package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import app.util3.DeepLinkRouter
import app.util3.ShopHeaderHelper
import com.google.mlkit.vision.barcode.common.Barcode
import router.Router

/**
 * Callback of one argument picked by [kind]; [state] is what it captured. Holds the kinds the
 * program builds (the other kinds of the merged group stand in DispatchLambdaUnreached).
 */
class DispatchLambda(private val kind: Int, private val state: Any?) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (kind) {
        // A scanned QR code: its link is opened.
        11 -> {
            var ctx = state as Activity?
            val barcode = input as Barcode
            val url = barcode.url?.url ?: barcode.rawValue
            if (url != null) {
                // Http URLs open the in-app web screen. Other URLs go to DeepLinkRouter, and a
                // null URL does nothing.
                if (url.startsWith("http")) {
                    val app = Router.app
                    val key = "/shop/web"
                    // A missing route throws here, outside the try, so it reaches the caller.
                    val clazz = Router.map[key] ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, clazz)
                    intent.putExtra("url", url)
                    intent.putExtra("dark", true)
                    try {
                        // Without a given activity, the current one is used. If there is none,
                        // the application context needs FLAG_ACTIVITY_NEW_TASK to start an
                        // activity.
                        if (ctx == null) {
                            ctx = ShopHeaderHelper.currentActivity()
                        }
                        if (ctx == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            ctx.startActivity(intent)
                        }
                    } catch (ex: Throwable) {
                        // ignore
                    }
                } else {
                    DeepLinkRouter.openUrl(ctx, url, "", -1)
                }
            }
            Unit
        }

        else -> throw IllegalArgumentException("DispatchLambda kind $kind")
    }
}
