package binding

import androidx.viewbinding.ViewBinding
import com.transsion.widgetslistitemlayout.OSSmoothRoundCorner

/** The views of one list row, looked up once when the row is created. */
class BannerItemBinding(
    private val rootView: OSSmoothRoundCorner,
    @JvmField val image: OSSmoothRoundCorner,
) : ViewBinding {
    override fun getRoot(): OSSmoothRoundCorner = rootView
}
