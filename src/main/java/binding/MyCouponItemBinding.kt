package binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.welnorix.velmevia.widget.CouponAmountView
import com.welnorix.velmevia.widget.CouponBackground

/**
 * Views of velmevia_layout_my_coupon_item, a voucher row of "my vouchers": its ticket background,
 * amount, name, validity, code, terms (collapsed under the arrow) and use button.
 */
class MyCouponItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cav: CouponAmountView,
    @JvmField val ivArrow: ImageView,
    @JvmField val ivBg: CouponBackground,
    @JvmField val ivClock: ImageView,
    @JvmField val ivNote: ImageView,
    @JvmField val ivNoteT: TextView,
    @JvmField val llDesc: LinearLayout,
    @JvmField val tvCode: TextView,
    @JvmField val tvCouponName: TextView,
    @JvmField val tvCouponValid: TextView,
    @JvmField val tvDesc: TextView,
    @JvmField val tvTermsAndConditions: TextView,
    @JvmField val tvUse: TextView,
    @JvmField val vFakeClickRegion: View,
    @JvmField val vFakeClickRegion2: View,
) : ViewBinding {
    /** The arrow that expands the terms, under the name the expand listeners use. */
    @JvmField
    val expandArrow: ImageView = ivArrow

    override fun getRoot(): View = root
}
