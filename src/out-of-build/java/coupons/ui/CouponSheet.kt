package coupons.ui

import android.app.Activity
import app.dispatch2.useCoupon
import com.welnorix.velmevia.api.response.Coupon

/** The coupon of a claimed reward stage, opened where it can be used (app.dispatch2.useCoupon). */
object CouponSheet {

    /** Opens [coupon] from [activity]; without either there is nothing to open. */
    @JvmStatic
    fun show(activity: Activity?, coupon: Coupon?) {
        if (activity != null && coupon != null) {
            useCoupon(activity, coupon)
        }
    }
}
