package promotion

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.support.SupportNavigator
import com.welnorix.velmevia.api.response.ActivityDetailed

/**
 * A shop promotion shown as a banner ([detail], one activity of the shop's promotions) in the
 * state that holds it; closing the banner empties that state.
 */
class Promotion(val detail: ActivityDetailed, private val holder: MutableState<Promotion?>) {

    fun close() {
        if (holder.value === this) {
            holder.value = null
        }
    }
}

/** Where a promotion banner leads: the shop's promotions and one promotion's page. */
object PromotionNavigator {

    /** The shop's promotions (/gotti/activity/list). */
    fun openList(context: Context) {
        start(context, Intent(context, route("/gotti/activity/list")))
    }

    /** The promotion's own page (/gotti/activity/universal), as the promotions list opens it. */
    fun openItem(context: Context, promotion: Promotion, item: Any?) {
        val intent = Intent(context, route("/gotti/activity/universal"))
        // A null activity id is sent as 0, as the promotions list does.
        intent.putExtra("activityId", promotion.detail.id ?: 0L)
        start(context, intent)
    }

    fun close(promotion: Promotion) = promotion.close()

    private fun route(path: String): Class<*> =
        SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (ignored: Throwable) {
        }
    }
}
