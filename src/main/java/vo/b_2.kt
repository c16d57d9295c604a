package vo

import android.content.Context
import android.widget.TextView
import app.traffic.CommonUtils

/**
 * One-argument callbacks of the compiled-form screens, selected by [kind]: 5 is the order detail's
 * error view update (the view is built from the state, so there is nothing to update); 6 copies
 * the order number to the clipboard; 10 and 27 are view factories of an AndroidView (the plain
 * TextView that shows an item's terms, or the redeem page's rule text).
 */
class b_2(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> Unit
        6 -> {
            (p1 as String?)?.let { CommonUtils.copyToClipboard(it) }
            Unit
        }
        else -> TextView(p1 as Context)
    }
}
