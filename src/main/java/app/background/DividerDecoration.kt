/*
 * Draws a horizontal divider along the bottom edge of each visible RecyclerView child except the
 * last, inset on both sides. The paint and the rectangle are created lazily and reused on every
 * draw, and the sizes are fixed in pixels when the decoration is built.
 */
package app.background

import accumulate.ui.AccumulateUi
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ProviderLambda
import app.supplier.ValueSupplier

class DividerDecoration(owner: DividerOwner) : RecyclerView.ItemDecoration() {
    val paint by lazy(ValueSupplier(13, owner))

    val bounds by lazy(ProviderLambda(20))
    /**
     * The height and the side inset are converted from dp to pixels once, at construction.
     */
    val dividerHeight = AccumulateUi.intDpToPixels(1)
    val dividerInset = AccumulateUi.intDpToPixels(6)

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(c, parent, state)

        var index = 0
        // index rises with childIndex, so it counts visible children only; with 3 children,
        // dividers go under children 0 and 1.
        for (childIndex in 0 until parent.childCount) {
            val child = parent.getChildAt(childIndex) ?: throw IndexOutOfBoundsException()

            // No divider below the last child.
            if (index != parent.childCount - 1) {
                // The same Rect is overwritten for each child, so a draw pass allocates nothing.
                val rect = bounds as Rect
                rect.apply {
                    left = child.left + dividerInset
                    // The strip covers the child's last dividerHeight pixels inside its own
                    // bounds, so it overlaps the item and adds no space between items.
                    top = child.bottom - dividerHeight
                    right = child.right - dividerInset
                    bottom = child.bottom
                }
                c.drawRect(rect, paint as Paint)
            }

            index += 1
        }
    }
}
