/*
 * A clickable text span that opens the shop web page and draws its text in the theme's primary
 * color with no underline. On click it looks up the activity class registered for the shop route.
 * It then builds a URL from the configured shop base, a merchant code and the locale tag. It
 * starts the activity from the fragment's context, the current activity, or the application
 * context.
 */
package app.balance

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welnorix.geniex.R
import app.util3.ShopHeaderHelper
import app.support.SupportNavigator
import app.support.ServerConfig
import app.support.UserSession
import app.account.RegionResolver
import app.util3.PointExchangeScreens

class ShopLinkSpan(
    private val context: Context,
    private val view: BalanceFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val ctx = SupportNavigator.app
        // A missing route entry throws IllegalArgumentException here, outside the try block, so it
        // escapes onClick.
        val intent = Intent(
            ctx,
            SupportNavigator.map["/shop/web"] ?: throw IllegalArgumentException("path not found")
        )
        val base = ServerConfig.shopUrl
        val session = UserSession.getInstance()
        // The resolved code is used when the session value is null or empty.
        val merchant = session.mcc.takeIf { !it.isNullOrEmpty() } ?: RegionResolver.resolveMcc()
        val lang = PointExchangeScreens.getLocaleTag()
        intent.putExtra("url", "$base$merchant&lan=$lang")
        intent.putExtra("showTitle", false)
        intent.putExtra("full", true)
        try {
            val activity = view.context ?: ShopHeaderHelper.getInstance().currentActivity()
            if (activity == null) {
                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because it
                // is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        } catch (_: Throwable) {
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.getColor(R.color.md_theme_primary)
        ds.isUnderlineText = false
    }
}
