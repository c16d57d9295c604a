package app.internal

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.transsion.widgetslib.widget.tablayout.c_2
import com.welnorix.velmevia.api.response.CategoryTagX

/**
 * Ties the shop tab's goods list to its category tabs (app.home.ui.MallFragment): a tab click
 * scrolls the list to that category (the page scroller first brings the list up while it is not
 * stuck to the top), and the list's scrolling selects the tab of the category in view. The rows
 * before the first category title belong to the first tab (the catalog's first group has no
 * title). [columnCount] is the span count of the goods grid.
 */
class TabSkuListMediator(
    val recyclerView: RecyclerView,
    val tabLayout: TabLayout,
    val scroller: ConsecutiveScrollerLayout,
) {
    val columnCount: Int = 2

    /** 0 none, 1 the list scrolls because a tab was clicked, 2 a tab is selected because the list scrolled. */
    private var switchState = 0

    private val items: List<*>?
        get() = (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.data

    /** A tab was selected (MediatorTabListener): the list goes to its category. */
    fun onTabSelected(tab: c_2) {
        // A selection that follows the list must not scroll the list back.
        if (switchState == 2) {
            switchState = 0
            return
        }
        val position = items?.indexOf(tab.tag) ?: -1
        val target = if (position < 0 && tab.position == 0) 0 else position
        if (target >= 0) {
            if (scroller.currentStickyView == null) {
                scroller.A(recyclerView)
            }
            switchState = 1
            recyclerView.smoothScrollToPosition(target)
        }
    }

    /** The list's scroll state (androidx.recyclerview.widget.y_2 kind 1). */
    fun onScrollStateChanged(newState: Int) {
        // Once a tab-driven scroll settles, the tab is synced once to where it landed.
        if (newState != RecyclerView.SCROLL_STATE_SETTLING && switchState == 1) {
            switchState = 0
            selectTabInView()
        }
    }

    /** The list scrolled (androidx.recyclerview.widget.y_2 kind 1). */
    fun onScrolled() {
        // While a tab-driven scroll runs, the passing rows must not re-select tabs.
        if (switchState == 1) return
        selectTabInView()
    }

    private fun selectTabInView() {
        val list = items ?: return
        val first = (recyclerView.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (first < 0 || first >= list.size) return
        var category: Any? = null
        for (i in first downTo 0) {
            if (list[i] is CategoryTagX) {
                category = list[i]
                break
            }
        }
        val index = if (category == null) 0 else (0 until tabLayout.tabCount).firstOrNull { tabLayout.h(it)?.tag == category } ?: return
        val tab = tabLayout.h(index) ?: return
        if (tabLayout.selectedTabPosition != index) {
            switchState = 2
            tabLayout.n(tab, true)
        }
    }
}
