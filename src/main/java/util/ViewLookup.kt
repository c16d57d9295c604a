package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** A view of a layout found by id below its root, as view binding finds it. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = findChildViewById(id, root)
}
