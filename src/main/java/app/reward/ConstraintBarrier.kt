/*
 * Follows the same call scheme as ConstraintAlignment, but links only to the receiver's own c
 * fields, with three branches selected by mode.
 */
package app.reward

import e4.c
import e4.d
import e4.e
import e4.f
import e4.g
import e4.h

import e4.e_2

// 按 mode 为 constrainAs 设置相对父布局的约束
class ConstraintBarrier(val mode: Int) : Function1<e_2, Unit> {
    override fun invoke(applyVerticalAnchor: e_2) {
        when (mode) {
            0 -> {
                m8.b_2.r(applyVerticalAnchor.e, applyVerticalAnchor.c.e, 18.0f, 4)
                vh.a_2.v(applyVerticalAnchor.d, applyVerticalAnchor.c.d, 16.0f, 4)
            }

            1 -> {
                m8.b_2.r(applyVerticalAnchor.g, applyVerticalAnchor.c.g, 8.0f, 4)
                vh.a_2.v(applyVerticalAnchor.d, applyVerticalAnchor.c.d, 16.0f, 4)
            }

            else -> {
                // Mode 2 and any other value land here: e and g are both tied to c with no offset,
                // and f gets 16.
                m8.b_2.r(applyVerticalAnchor.e, applyVerticalAnchor.c.e, 0.0f, 6)
                m8.b_2.r(applyVerticalAnchor.g, applyVerticalAnchor.c.g, 0.0f, 6)
                vh.a_2.v(applyVerticalAnchor.f, applyVerticalAnchor.c.f, 16.0f, 4)
            }
        }
    }

    /**
     * These are shared instances for modes 0, 1 and 2. Each holds only its immutable mode, so
     * reusing one across calls carries no state between them.
     */
    companion object {
        val topStartConstraint: ConstraintBarrier = ConstraintBarrier(0)
        val topEndConstraint: ConstraintBarrier = ConstraintBarrier(1)
        val bottomCenterConstraint: ConstraintBarrier = ConstraintBarrier(2)
    }
}
