package app.pay

import e4.c
import e4.d
import e4.e
import e4.f

/**
 * constrainAs lambdas linking a child to its parent; the second variant gives the first link a margin of 40.
 */
class ConstraintAlignment(private val variant: Int) : Function1<e4.e_2, Unit> {

    /**
     * Both variants link d and f the same way; only e's link differs, with margin 40 and 4 in
     * place of 6.
     */
    override fun invoke(scope: e4.e_2) {
        val refs = scope.c
        when (variant) {
            0 -> {
                m8.b_2.r(scope.e, refs.e, 0f, 6)
                vh.a_2.v(scope.d, refs.d, 0f, 6)
                vh.a_2.v(scope.f, refs.f, 0f, 6)
            }
            else -> {
                m8.b_2.r(scope.e, refs.e, 40f, 4)
                vh.a_2.v(scope.d, refs.d, 0f, 6)
                vh.a_2.v(scope.f, refs.f, 0f, 6)
            }
        }
    }

    /**
     * Shared stateless instances.
     */
    companion object {
        val ZERO_MARGIN = ConstraintAlignment(0)
        val FORTY_MARGIN = ConstraintAlignment(1)
    }
}
