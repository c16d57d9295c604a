package app.bridge

import adapter.CouponListener
import android.content.Context
import android.content.Intent
import app.dispatch2.useCoupon
import app.overlay.Logger2
import app.support.SupportNavigator
import app.ui.ViewModelCoroutine
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.App
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.pay.PayResultActivity

/**
 * The role of the merged bridge that the program builds (its other roles stand in
 * NavigationBridgeUnreached): the pay result page's reward-task listener, [host] being the
 * PayResultActivity.
 */
class NavigationBridge(val host: Any) : CouponListener {

    override fun onRewardCondition(condition: RewardCondition) {
        val activity = host as PayResultActivity
        with(activity.viewModel) {
            launch(ViewModelCoroutine(condition, this, null, 19), false)
        }
    }

    override fun onCouponClaimed(context: Context?, coupon: Coupon?) {
        val debug = Logger2.DEBUG
        Logger2.e("velmevia", "onUseNow click")
        val activity = host as PayResultActivity
        useCoupon(activity, coupon!!)
    }

    override fun onDismiss(context: Context?) {
        val activityRoutes = SupportNavigator.app
        val map = SupportNavigator.map
        // Lookup happens outside runCatching, so an unregistered main route throws to the caller.
        val pathClazz = map.get("/app/main") ?: throw IllegalArgumentException("path not found")

        val mainIntent = Intent(activityRoutes, pathClazz)
        // Brings an existing main screen to the front instead of stacking a second one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mainIntent.putExtra("page", 1)

        // Failures while starting the activity are swallowed; the dismiss then does nothing.
        kotlin.runCatching {
            val packageName = App.defaultValue
            val currentActivity = ShopHeaderHelper.getInstance().currentContext()

            if (currentActivity == null) {
                // Android requires NEW_TASK when starting an activity from a non-Activity context.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityRoutes.startActivity(mainIntent)
                return
            }
            currentActivity.startActivity(mainIntent)
        }
    }
}
