package app.core2

import adapter.CouponListener
import android.content.Context
import android.content.Intent
import app.dispatch2.useCoupon
import app.support.SupportNavigator
import app.util3.ShopHeaderHelper
import com.transsion.upgradesdk.manager.UpgradeDialogCallback
import com.welnorix.velmevia.activities.ActivityListActivity
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.RewardCondition

/**
 * The forms of the shared holder that the app builds, picked by [kind]:
 * 4 reports the upgrade dialog's showing and closing to [target], a (Boolean) -> Any?;
 * 17 answers the reward stages of the activity list ([target] is the ActivityListActivity);
 * 25 is a wheel adapter over the list in [target].
 * The other kinds stand in DelegatingHolderUnreached.
 */
class DelegatingHolder(@JvmField val kind: Int, @JvmField var target: Any?) : UpgradeDialogCallback, CouponListener {

    /** A wheel adapter over [list]. */
    constructor(list: List<*>) : this(25, list)

    override fun onDialogClick(which: Int) {}

    override fun onDialogDismiss() {
        @Suppress("UNCHECKED_CAST")
        (target as (Boolean) -> Any?).invoke(false)
    }

    override fun onDialogShow() {
        @Suppress("UNCHECKED_CAST")
        (target as (Boolean) -> Any?).invoke(true)
    }

    /** A locked reward stage asks for its reward. */
    fun onUnlock(rewardCondition: RewardCondition) {
        val vm = (target as ActivityListActivity).viewModel
        vm.launchRequest({ vm.claimReward(rewardCondition) }, false)
    }

    /** An activated stage opens the main screen on its page 1. */
    fun onActivate(context: Context?) {
        val app = SupportNavigator.app
        val pageClass = SupportNavigator.map["/app/main"] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, pageClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("page", 1)
        runCatching {
            val activity = ShopHeaderHelper.currentActivity()
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /** The coupon of a claimed stage opens where it can be used. */
    fun onUseCoupon(context: Context, coupon: Coupon) {
        useCoupon(context, coupon)
    }

    fun getItemsCount(): Int = (target as List<*>).size

    fun getItem(index: Int): Any? = (target as List<*>).getOrNull(index)

    fun indexOf(item: Any?): Int = (target as List<*>).indexOf(item)
}
