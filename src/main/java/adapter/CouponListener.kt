package adapter

import android.content.Context
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.RewardCondition

/**
 * The action listener of a reward stage task (RewardStageTaskView): a locked stage asks for its
 * reward, an activated stage leads on to the main screen, a claimed stage's coupon is used.
 */
interface CouponListener {

    /** A locked stage asks for the reward of [condition]. */
    fun onRewardCondition(condition: RewardCondition)

    /** The coupon of a claimed stage is used. */
    fun onCouponClaimed(context: Context?, coupon: Coupon?)

    /** An activated stage: the task view goes away and the main screen comes up. */
    fun onDismiss(context: Context?)
}
