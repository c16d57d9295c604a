package app.freedata.ui

import e4.c
import e4.d
import e4.e
import e4.f
import e4.g
import e4.h

/**
 * Links the start or the end edge to the parent, depending on [alignStart], and the bottom edge to the parent.
 */
class EdgeConstraint(@JvmField val alignStart: Boolean) : (Any?) -> Any? {

    override fun invoke(target: Any?): Any? {
        val scope = target as e4.e_2
        val parent = scope.c
        if (alignStart) {
            vh.a_2.v(scope.d, parent.d, 0.0f, 6)
        } else {
            vh.a_2.v(scope.f, parent.f, 0.0f, 6)
        }
        // This g link is added whatever alignStart is; only the side link above depends on it.
        m8.b_2.r(scope.g, parent.g, 0.0f, 6)
        return Unit
    }
}
