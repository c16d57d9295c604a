/*
 * Acts as the point mall screen's callback, with the behavior fixed by the mode passed at
 * construction. Mode 0 copies the fragment's selected exchange item into intent extras and opens
 * the exchange result screen for a SKU id. It then clears the view model's exchange result and, in
 * every mode 0 call, resets the selected item. Any other mode passes a task on to the fragment.
 */
package app.points

import android.content.Intent
import app.core.ActivityStack
import app.account.TaskInfo
import app.router.Router

/**
 * Callback for the point mall screen; [mode] 0 opens the exchange result for a SKU id,
 * any other value forwards a task to the fragment.
 */
class ExchangeResultLauncher(
    private val fragment: PointMallFragment,
    private val eventModel: PointExchangeViewModel,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null id or a detached fragment (null context) skips the launch, but the
                // selected item is still cleared below.
                val skuId = p1 as Long?
                if (skuId != null && fragment.context != null) {
                    val app = Router.app
                    // Throws if the route is not registered, so a missing mapping surfaces as an
                    // exception instead of a silent no-op.
                    val target = Router.map["/Advertise/exchange/result"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.putExtra("skuId", skuId)
                    intent.putExtra("name", fragment.selectedExchangeItem?.skuName)
                    intent.putExtra("amount", fragment.selectedExchangeItem?.integralCount)
                    intent.putExtra("unit", fragment.selectedExchangeItem?.unit)
                    intent.putExtra("count", fragment.selectedExchangeItem?.rechargeAmount)
                    runCatching {
                        val context = ActivityStack.getInstance().currentContext
                        // With no current activity the launch goes through the application
                        // context, which requires FLAG_ACTIVITY_NEW_TASK; a failing start is
                        // swallowed by runCatching.
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    }
                    // Runs even when the start failed, because runCatching does not rethrow.
                    eventModel.exchangeResult.value = null
                }
                fragment.selectedExchangeItem = null
            }

            else -> {
                // Every non-zero mode casts p1 to TaskInfo, so a null or other type throws here.
                val task = p1 as TaskInfo
                fragment.handleTask(eventModel.taskSource, task)
            }
        }
    }
}
