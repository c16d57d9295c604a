/*
 * Applies one fixed pattern of vh.a_2.v and m8.b_2.r calls to the received e4.e_2, chosen by pad,
 * where each call pairs a field of p1 with a field of anchor or otherAnchor. Pads 0 to 5 each have
 * their own branch, and any other value takes the else branch.
 */
package app.compose.lambdas

/**
 * Constraint lambdas for two references.
 *
 * All share: `(e_2) -> Unit` creating anchor constraints.
 * Pad field distinguishes the different patterns.
 */
class ConstraintAnchorBlockUnreached(
    val anchor: e4.f_2,
    val otherAnchor: e4.f_2,
    val pad: Int
) : (e4.e_2) -> Unit {
    override fun invoke(p1: e4.e_2) {
        // In every call, a 0.0f third argument comes with 6, and a nonzero one (1.0f or 2.0f)
        // comes with 4.
        when (pad) {
            0 -> {
                vh.a_2.v(p1.d, anchor.f, 0.0f, 6)
                m8.b_2.r(p1.e, otherAnchor.g, 0.0f, 6)
            }

            1 -> {
                vh.a_2.v(p1.d, anchor.d, 0.0f, 6)
                m8.b_2.r(p1.g, otherAnchor.g, 2.0f, 4)
            }

            2 -> {
                vh.a_2.v(p1.d, anchor.d, 0.0f, 6)
                m8.b_2.r(p1.g, otherAnchor.g, 0.0f, 6)
            }

            3 -> {
                vh.a_2.v(p1.d, anchor.d, 0.0f, 6)
                vh.a_2.v(p1.f, otherAnchor.f, 0.0f, 6)
                m8.b_2.r(p1.e, anchor.e, 0.0f, 6)
                m8.b_2.r(p1.g, anchor.g, 1.0f, 4)
            }

            4 -> {
                vh.a_2.v(p1.d, anchor.f, 0.0f, 6)
                vh.a_2.v(p1.f, otherAnchor.f, 0.0f, 6)
                m8.b_2.r(p1.e, otherAnchor.e, 0.0f, 6)
                m8.b_2.r(p1.g, otherAnchor.g, 1.0f, 4)
            }

            5 -> {
                m8.b_2.r(p1.e, anchor.e, 0.0f, 6)
                m8.b_2.r(p1.g, anchor.g, 0.0f, 6)
                vh.a_2.v(p1.d, otherAnchor.f, 2.0f, 4)
            }

            else -> {
                m8.b_2.r(p1.e, anchor.e, 0.0f, 6)
                m8.b_2.r(p1.g, anchor.g, 0.0f, 6)
                vh.a_2.v(p1.d, otherAnchor.f, 2.0f, 4)
                vh.a_2.v(p1.f, anchor.f, 2.0f, 4)
                // Only this branch also calls p1.a, passing an e4.o_2 built from "spread".
                p1.a(e4.o_2("spread"))
            }
        }
    }
}
