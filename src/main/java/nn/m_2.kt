package nn

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The R8 group of constrainAs blocks that place a view against one [reference], picked by [kind]
 * (the kinds the points panel builds): 15 the coin at the start of the row ([reference] the row's
 * background), its bottom on the row's bottom so that the larger coin stands out above it; 16 the
 * coin amount right after the "use" text ([reference]), centred on it.
 */
class m_2(private val reference: ConstrainedLayoutReference, private val kind: Int) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            15 -> {
                scope.start.linkTo(reference.start)
                scope.bottom.linkTo(reference.bottom)
            }

            16 -> {
                scope.start.linkTo(reference.end, 4.dp)
                scope.top.linkTo(reference.top)
                scope.bottom.linkTo(reference.bottom)
            }

            else -> throw IllegalArgumentException("m_2 kind $kind")
        }
    }
}
