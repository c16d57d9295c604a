package adapter

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The smooth scroller of the lists that scroll a picked item into place: [mode] 0 is the reward
 * stages' horizontal carousel, 2 the shop's tab section grid (vertical). The item comes to rest at
 * the start of the list on the list's axis, not at the nearest visible edge.
 */
class CarouselSmoothScroller(context: Context, private val mode: Int) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int =
        if (mode == 0) SNAP_TO_START else super.getHorizontalSnapPreference()

    override fun getVerticalSnapPreference(): Int =
        if (mode == 2) SNAP_TO_START else super.getVerticalSnapPreference()
}
