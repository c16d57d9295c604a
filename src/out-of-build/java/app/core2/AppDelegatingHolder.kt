package app.core2

import adapter.CouponListener
import android.content.Context
import android.content.Intent
import app.support.SupportNavigator as Router
import app.util3.ShopHeaderHelper as ActivityStack
import coupons.ui.CouponSheet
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
    override fun onRewardCondition(rewardCondition: RewardCondition) {
        val activity = target as ActivityListActivity
        val vm = activity.viewModel
        vm.launchRequest({ vm.claimReward(rewardCondition) }, false)
    }

    /** The coupon of a claimed stage is shown from the activity list. */
    override fun onCouponClaimed(context: Context?, coupon: Coupon?) {
        CouponSheet.show(target as ActivityListActivity?, coupon)
    }

    /** An activated stage opens the main screen on its page 1. */
    override fun onDismiss(context: Context?) {
        val app = Router.app
        val pageClass = Router.map["/app/main"] ?: throw IllegalArgumentException("path not found")
        val i = Intent(app, pageClass)
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("page", 1)
        kotlin.runCatching {
            val act = ActivityStack.getInstance().currentActivity()
            if (act == null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(i)
            } else {
                act.startActivity(i)
            }
        }
    }

    fun getItemsCount(): Int = (target as List<*>).size

    fun getItem(index: Int): Any? = (target as List<*>).getOrNull(index)

    fun indexOf(item: Any?): Int = (target as List<*>).indexOf(item)
}
