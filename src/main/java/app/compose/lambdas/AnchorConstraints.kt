package app.compose.lambdas

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placed against two references; [pad] selects the pattern. The patterns are the
 * ones the commodity card builds for its grab background, grab info and grab label (2 to 4).
 */
class ConstraintAnchorBlock(
    val anchor: ConstrainedLayoutReference,
    val otherAnchor: ConstrainedLayoutReference,
    val pad: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        when (pad) {
            2 -> {
                p1.start.linkTo(anchor.start)
                p1.bottom.linkTo(otherAnchor.bottom)
            }
            3 -> {
                p1.start.linkTo(anchor.start)
                p1.end.linkTo(otherAnchor.end)
                p1.top.linkTo(anchor.top)
                p1.bottom.linkTo(anchor.bottom, 1.dp)
            }
            else -> {
                // Unlike pad 3, start follows anchor's end and top and bottom follow otherAnchor.
                p1.start.linkTo(anchor.end)
                p1.end.linkTo(otherAnchor.end)
                p1.top.linkTo(otherAnchor.top)
                p1.bottom.linkTo(otherAnchor.bottom, 1.dp)
            }
        }
    }
}
