/*
 * Looks up one of the segmented tab's child views on each call: 0 gives the segment container, 1
 * the indicator, and any other index the capsule container. The view is returned as Any, so the
 * caller must cast it.
 */
package widget.tabs

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.transsion.widgetslib.widget.OSSegmentedTab
import com.welnorix.geniex.R

class TabViewLookup(private val tab: OSSegmentedTab, private val index: Int) : Function0<Any> {

    override fun invoke(): Any = when (index) {
        0 -> tab.findViewById<FrameLayout>(R.id.segment_container)
        1 -> tab.findViewById<View>(R.id.segment_indicator)
        else -> tab.findViewById<LinearLayout>(R.id.capsule_tab_container)
    }
}
