package m8

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable

/**
 * constraintlayout-compose's HorizontalAnchorable.linkTo (top/bottom) as R8 left it static. [mask]
 * is the default mask of the call: bit 2 leaves the margin at its default (0.dp); the gone margin
 * is always left at its default.
 */
object b_2 {
    @JvmStatic
    fun r(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, mask: Int) {
        anchorable.linkTo(anchor, if (mask and 2 != 0) 0.dp else margin.dp)
    }
}
