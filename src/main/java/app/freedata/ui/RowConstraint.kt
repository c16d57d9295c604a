package app.freedata.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The constrainAs blocks of the texts in the points panel's row (R8 group w_2), picked by [kind]:
 * both centre the text on the row ([row], its background) and put it after [previous]; 5 the "use"
 * text after the coin, 6 the "to redeem" text after the amount, which takes at most the rest of the
 * row (it is cut with an ellipsis).
 */
class RowConstraint(
    private val row: ConstrainedLayoutReference,
    private val previous: ConstrainedLayoutReference,
    private val kind: Int,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(row.top)
        scope.bottom.linkTo(row.bottom)
        when (kind) {
            5 -> scope.start.linkTo(previous.end, 4.dp)

            6 -> {
                scope.linkTo(start = previous.end, end = row.end, startMargin = 4.dp, endMargin = 12.dp, bias = 0f)
                scope.width = Dimension.preferredWrapContent
            }

            else -> throw IllegalArgumentException("RowConstraint kind $kind")
        }
    }
}
