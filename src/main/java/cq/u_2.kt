package cq

import androidx.constraintlayout.compose.ConstrainScope
import app.points.PointExchangeDetailViewModel

/**
 * The R8 group of constrainAs blocks that read a captured value, picked by [kind] (the kind the
 * points banner builds): 5 the banner's title ([captured] the exchange view model), centred across
 * the banner; while the activity counts down (the count-down sits at the bottom) it stands at the
 * top, otherwise in the middle.
 */
class u_2(private val kind: Int, private val captured: Any?) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            5 -> {
                val viewModel = captured as PointExchangeDetailViewModel
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
                scope.top.linkTo(scope.parent.top)
                if (viewModel.hasCountdown.value != true) {
                    scope.bottom.linkTo(scope.parent.bottom)
                }
            }

            else -> throw IllegalArgumentException("u_2 kind $kind")
        }
    }
}
