package nk

import app.internal.TabSkuListMediator
import com.transsion.widgetslib.widget.tablayout.c_2
import tabs.OnTabSelectedListener

/**
 * Tab listeners, picked by [kind]; 1 (the only kind the app builds, the shop tab's category tabs)
 * hands the selected tab to the mediator, which scrolls the goods list to its category.
 */
class MediatorTabListener(private val kind: Int, private val target: Any?) : OnTabSelectedListener {

    override fun onTabSelected(tab: c_2) {
        when (kind) {
            1 -> (target as TabSkuListMediator).onTabSelected(tab)
            else -> throw IllegalArgumentException("tab listener kind $kind is not built by the app")
        }
    }
}
