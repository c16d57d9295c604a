package app.databinding

import android.widget.AdapterViewFlipper
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.welnorix.velmevia.widget.CountdownTimer

/** The views of one list row, looked up once when the row is created. */
class ActivityOneBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivActivityBg: ImageView,
    @JvmField val ivCommodity: ImageView,
    @JvmField val timer: CountdownTimer,
    @JvmField val tvCommodityName: TextView,
    @JvmField val tvGiftName: AdapterViewFlipper,
    @JvmField val tvOriginPrice: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val tvStock: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
