package vh

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.VerticalAnchorable

/**
 * constraintlayout-compose's VerticalAnchorable.linkTo (start/end) as R8 left it static. [mask]
 * is the default mask of the call: bit 2 leaves the margin at its default (0.dp); the gone margin
 * is always left at its default.
 */
object a_2 {
    @JvmStatic
    fun v(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float, mask: Int) {
        anchorable.linkTo(anchor, if (mask and 2 != 0) 0.dp else margin.dp)
    }
}
