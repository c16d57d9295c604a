/*
 * Works as a one-argument function whose behaviour is fixed by type: 0 inflates a footer view, and
 * any other value opens a Faq entry's URL in the screen registered under "/shop/web". The web path
 * builds an Intent carrying the URL and display extras, then starts it from the first usable
 * context.
 */
package app.activity

import accumulate.ui.AccumulateUi
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import app.account.RegionResolver
import app.faq.Faq
import app.support.SupportNavigator
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R

class ActivityLauncher(private val context: Context?, private val type: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // p1 is ignored; the view is inflated without a parent and is not attached.
            0 -> LayoutInflater.from(context).inflate(R.layout.velmevia_layout_activity_footer_item, null, false)
            else -> {
                val faq = p1 as Faq
                val ctx = SupportNavigator.app
                // A missing registration throws IllegalArgumentException just below, outside
                // runCatching, so that error reaches the caller.
                val path = SupportNavigator.map["/shop/web"] as Class<*>?
                val intent = path?.let { Intent(ctx, it) } ?: throw IllegalArgumentException("path not found")
                intent.putExtra(
                    "url", AccumulateUi.appendQueryParams(
                        faq.url, mapOf("lan" to RegionResolver.getLocaleTag())
                    )
                )
                intent.putExtra("showTitle", false)
                intent.putExtra("dark", true)
                intent.putExtra("full", false)

                // Tries the given context, then ShopHeaderHelper's top activity. Any exception
                // while starting is caught and dropped, and the function still returns Unit.
                runCatching {
                    (context ?: ShopHeaderHelper.getInstance().topActivity())?.let {
                        it.startActivity(intent)
                    } ?: kotlin.run {
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ctx.startActivity(intent)
                    }
                }
                Unit
            }
        }
    }
}
