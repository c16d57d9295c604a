package binding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.transsion.widgetslib.flipper.FlipperLayout

/** The views of one list row, looked up once when the row is created. */
class HeaderItemBinding(
    private val rootView: LinearLayout,
    @JvmField val banner: FlipperLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
