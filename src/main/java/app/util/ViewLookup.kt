package app.util

import android.view.View
import app.util3.ViewFinder

/** Finds a view by id below a root view, for the region sheet's binding. */
object ViewLookup {
    @JvmStatic
    fun findChildView(id: Int, root: View): View? = ViewFinder.findChildView(id, root)
}
