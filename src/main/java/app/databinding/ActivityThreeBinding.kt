package app.databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welnorix.velmevia.widget.CountdownTimer

/** The views of one list row, looked up once when the row is created. */
class ActivityThreeBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivActivityBg: ImageView,
    @JvmField val rvMallActivityCommodity: RecyclerView,
    @JvmField val timer: CountdownTimer,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
