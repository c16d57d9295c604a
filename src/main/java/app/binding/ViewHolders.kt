package app.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A layout's root and two views looked up in it ([kind] tells which layout): 24 is the point
 * record list, whose second view is the empty-state ComposeView and third the RecyclerView.
 */
class TripleViewBinding(
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val thirdView: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = firstView
}

/** The region sheet: a column holding the region pages and their tabs (layout kind 25). */
class SheetRegionBinding(
    @JvmField val layout: LinearLayout,
    @JvmField val pager: androidx.viewpager2.widget.ViewPager2,
    @JvmField val tabs: com.transsion.widgetslib.widget.tablayout.TabLayout,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): LinearLayout = layout
}

/** A page stub of the intro guide (layout kind 2): the frame a page is inflated into. */
class FontHolder(@JvmField val kind: Int, @JvmField val root: View)

/** The welcome card of the intro guide: its root and its start button. */
class DialogGuideStartBinding(@JvmField val layout: ConstraintLayout, @JvmField val btnGuide: Button) : ViewBinding {
    override fun getRoot(): View = layout
}
