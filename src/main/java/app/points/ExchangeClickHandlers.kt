package app.points

import android.content.Intent
import app.support.SupportNavigator
import com.welnorix.geniex.core.api.response.PointExchangeItem

/**
 * Clicks of the coins-for-balance card in the coin mall: a SKU of the card, or the card's detail
 * icon, which opens the exchange screen (/Advertise/exchange).
 */
fun interface ExchangeClickHandler {

    fun onExchangeClick(item: PointExchangeItem)

    operator fun invoke(item: PointExchangeItem) = onExchangeClick(item)

    fun onDetailClick() {
        val app = SupportNavigator.app
        val target = SupportNavigator.map["/Advertise/exchange"]
            ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, target)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            app.startActivity(intent)
        } catch (e: Throwable) {
        }
    }
}
