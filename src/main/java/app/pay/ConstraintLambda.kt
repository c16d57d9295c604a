/*
 * Supplies the constraint block for a Compose ConstraintLayout child, picking one of several fixed
 * placements by the kind code and anchoring the child to the given reference or to the parent.
 * Each instance is a reusable function object, so one class serves every constrainAs call that
 * needs one of these placements.
 */
package app.pay

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintLambda(
    private val constraints: ConstrainedLayoutReference,
    private val kind: Int
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Kinds 0 and 1 pin all four edges to the reference, so the child takes the reference's
        // bounds; any kind outside 0 to 4 falls to the else branch.
        when (kind) {
            0 -> with(scope) {
                top.linkTo(constraints.top)
                bottom.linkTo(constraints.bottom)
                start.linkTo(constraints.start)
                end.linkTo(constraints.end)
            }
            1 -> with(scope) {
                top.linkTo(constraints.top)
                bottom.linkTo(constraints.bottom)
                start.linkTo(constraints.start)
                end.linkTo(constraints.end)
            }
            2 -> scope.apply {
                top.linkTo(constraints.bottom, 16.dp)
                start.linkTo(parent.start, 65.dp)
                end.linkTo(parent.end, 65.dp)
            }
            3 -> with(scope) {
                top.linkTo(constraints.top, 1.dp)
                end.linkTo(parent.end)
                start.linkTo(constraints.end, 20.dp)
                width = Dimension.fillToConstraints
            }
            4 -> with(scope) {
                baseline.linkTo(constraints.baseline)
                end.linkTo(parent.end)
            }
            else -> with(scope) {
                start.linkTo(constraints.end, 20.dp)
                end.linkTo(parent.end)
                bottom.linkTo(constraints.bottom, 4.dp)
                width = Dimension.fillToConstraints
            }
        }
    }
}
