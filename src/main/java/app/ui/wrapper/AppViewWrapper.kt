package app.ui.wrapper

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A screen's view binding whose root is [target]: a ConstraintLayout for kind 3, else a
 * RecyclerView. The other forms of the merged class stand in ViewWrapperUnreached.
 */
class ViewWrapper(val kind: Int, @JvmField var target: Any?) : ViewBinding {

    constructor(rootLayout: ConstraintLayout, buttonToAddContext: Button?) : this(3, rootLayout)

    override fun getRoot(): View = when (kind) {
        3 -> target as ConstraintLayout
        // Other kinds hold a RecyclerView.
        else -> target as RecyclerView
    }
}
