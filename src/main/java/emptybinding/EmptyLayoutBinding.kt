package emptybinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The views of one list row, looked up once when the row is created. */
class EmptyLayoutBinding(
    private val rootView: LinearLayout,

) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
