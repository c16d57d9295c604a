package app.orders

import e4.e_2

/**
 * Holds no state, so the single instance is shared by every caller.
 */
object AlignToReference : (e_2) -> Unit {
    // Links two anchors of the constrained element to the matching anchors of the parent.
    override fun invoke(scope: e_2) {
        scope.e.r(scope.c.e)
        scope.d.v(scope.c.d)
    }

}
