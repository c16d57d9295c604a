package app.orders

import accumulate.ui.AccumulateUi
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ItemDecoration] that gives every item 16dp horizontal margins
 * and adds 4dp of top space above the first item.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Applies `16dp` left/right offsets, and adds `4dp` to the top offset
     * when the item is the first one in the adapter.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base implementation zeroes outRect, so the top offset starts at 0 and the first item
        // ends up with exactly 4dp.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = AccumulateUi.intDpToPixels(16)
        outRect.right = AccumulateUi.intDpToPixels(16)
        // Views being removed report NO_POSITION (-1) and get no extra top space.
        if (parent.getChildAdapterPosition(view) == 0) {
            val top = outRect.top
            outRect.top = top + AccumulateUi.intDpToPixels(4)
        }
    }
}
