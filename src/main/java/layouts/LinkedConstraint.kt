package layouts

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The constraint blocks that place a view of the point-exchange detail's item row against another
 * reference [ref] (R8's merged lambda class; the kinds the app builds): 17 the exchange time below
 * the amount, 18 the coin icon before the points count.
 */
class LinkedConstraint(private val ref: ConstrainedLayoutReference, private val kind: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            17 -> {
                scope.top.linkTo(ref.bottom, 4.dp)
                scope.start.linkTo(ref.start)
            }

            18 -> {
                scope.end.linkTo(ref.start, 2.dp)
                scope.top.linkTo(ref.top)
                scope.bottom.linkTo(ref.bottom)
            }

            else -> throw IllegalArgumentException("LinkedConstraint: kind $kind is not built by the app")
        }
    }
}
