package accumulate.ui

import android.content.Context
import android.content.Intent
import app.support.SupportNavigator

/** Opens the rewards received from recharge rewards (/Advertise/balance/rewardlist). */
fun openMyRewards(context: Context) {
    val target = SupportNavigator.map["/Advertise/balance/rewardlist"]
        ?: throw IllegalArgumentException("path not found")
    try {
        context.startActivity(Intent(context, target))
    } catch (e: Throwable) {
    }
}
