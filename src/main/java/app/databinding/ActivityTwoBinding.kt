package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.welnorix.velmevia.widget.CountdownTimer

/** The views of one list row, looked up once when the row is created. */
class ActivityTwoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivActivityBg: ImageView,
    @JvmField val ivBonusBadge1: TextView,
    @JvmField val ivBonusBadge2: ImageView,
    @JvmField val ivFirstCommodity: ImageView,
    @JvmField val ivSecondCommodity: ImageView,
    @JvmField val timer: CountdownTimer,
    @JvmField val tvOriginPrice: TextView,
    @JvmField val tvOriginPrice2: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val tvPrice2: TextView,
    @JvmField val tvStock: TextView,
    @JvmField val tvStock2: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
