package points

import androidx.constraintlayout.compose.ConstrainScope

/**
 * The constraint blocks of the point-exchange detail's item row: the amount at the row's top
 * start, the points count at its end, centred in the row's height.
 */
object PointConstraints {
    val amount: (ConstrainScope) -> Unit = { scope ->
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }

    val points: (ConstrainScope) -> Unit = { scope ->
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
