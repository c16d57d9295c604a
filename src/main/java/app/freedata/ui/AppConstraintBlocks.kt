package app.freedata.ui

import e4.c
import e4.d
import e4.e
import e4.f
import e4.g

/**
 * The constrainAs blocks of the points panel and banner that the app builds (the other kinds stay
 * in ConstraintBlocksUnreached): 0 centres the row's background vertically in the panel, 3 puts
 * the count-down across the banner's bottom, 26dp above it.
 */
class ConstraintBlocks(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(target: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                m8.b_2.r(scope.g, parent.g, 0.0f, 6)
                m8.b_2.r(scope.e, parent.e, 0.0f, 6)
                Unit
            }

            else -> {
                val scope = target as e4.e_2
                val parent = scope.c
                vh.a_2.v(scope.d, parent.d, 0.0f, 6)
                vh.a_2.v(scope.f, parent.f, 0.0f, 6)
                m8.b_2.r(scope.g, parent.g, 26f, 4)
                Unit
            }
        }
    }

    companion object {
        @JvmField
        val centerVertically = ConstraintBlocks(0)

        @JvmField
        val centerHorizontallyBottom26 = ConstraintBlocks(3)
    }
}
