package app.ui2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints of the commodity rows, each placed against one reference; [caseIndex] selects the
 * set. The cases are the ones the commodity screens build (21 to 27).
 */
class ConstraintBlock(val references: ConstrainedLayoutReference, val caseIndex: Int) : (ConstrainScope) -> Unit {
    override fun invoke(p: ConstrainScope) {
        when (caseIndex) {
            21 -> {
                p.start.linkTo(references.start, 10.dp)
                p.top.linkTo(references.top, 10.dp)
            }
            22, 25 -> {
                p.top.linkTo(references.top)
                p.bottom.linkTo(references.bottom)
                p.end.linkTo(references.end, 12.dp)
            }
            23 -> {
                p.top.linkTo(references.top, 9.dp)
                p.end.linkTo(references.end, 16.dp)
            }
            24 -> {
                p.end.linkTo(references.end, 18.dp)
                p.top.linkTo(references.top, 1.dp)
                p.bottom.linkTo(references.bottom)
            }
            26 -> {
                p.start.linkTo(references.end, 12.dp)
                p.end.linkTo(p.parent.end, 16.dp)
                p.top.linkTo(p.parent.top, 18.dp)
                p.width = androidx.constraintlayout.compose.Dimension.fillToConstraints
            }
            else -> {
                p.top.linkTo(references.top, 3.dp)
                p.end.linkTo(references.start, 3.dp)
            }
        }
    }
}
