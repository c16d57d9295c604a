package binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.welnorix.velmevia.widget.CollectCouponActionView
import com.welnorix.velmevia.widget.CouponAmountView

/** The views of one list row, looked up once when the row is created. */
class CouponItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val amountView: CouponAmountView,
    @JvmField val expandArrow: ImageView,
    @JvmField val clockIcon: ImageView,
    @JvmField val tagIcon: ImageView,
    @JvmField val descLayout: LinearLayout,
    @JvmField val actionView: CollectCouponActionView,
    @JvmField val nameText: TextView,
    @JvmField val validText: TextView,
    @JvmField val descText: TextView,
    @JvmField val clickRegion: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
