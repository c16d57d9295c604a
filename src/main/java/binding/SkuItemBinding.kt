package binding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of one list row, looked up once when the row is created. */
class SkuItemBinding(
    private val rootView: FrameLayout,
    @JvmField val price: TextView,
    @JvmField val tvOriginPrice: TextView,
    @JvmField val tvSpec: TextView,
    @JvmField val tvTag: TextView,
    @JvmField val tvValid: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
