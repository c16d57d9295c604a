/*
 * Hands an e_2's g and c.g, with 64f and 4, to b_2.r.
 */
package app.ui2

import e4.e_2
import m8.b_2

object BottomConstraint : (e_2) -> Unit {
     override fun invoke(p1: e_2) {
      b_2.r(p1.g, p1.c.g, 64f, 4)
}
}
