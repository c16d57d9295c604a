package binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of one list row, looked up once when the row is created. */
class CategoryItemBinding(
    private val rootView: LinearLayout,
    @JvmField val tagText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
