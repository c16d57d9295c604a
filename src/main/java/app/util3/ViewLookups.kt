package app.util3

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Child lookups by id, as ViewFinder does them. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildView(id: Int, root: View): T? = ViewFinder.findChildViewById(id, root)
}

object ViewBindingUtils {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewFinder.findChildViewById(id, root)
}

object ViewPagerHelper {
    /** Moves [pager] to [item], animated when [smoothScroll]. */
    @JvmStatic
    fun setCurrentItem(pager: ViewPager2, item: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(item, smoothScroll)
    }
}
