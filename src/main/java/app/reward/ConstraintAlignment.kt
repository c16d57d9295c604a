/*
 * Applies one of eleven fixed constraint setups to a received e_2, chosen by the mode fixed at
 * construction. m8.b_2.r always receives the receiver's e or g field, and vh.a_2.v its d or f
 * field. Each is linked to a field of reference or of the receiver's own c. Every call passes 4 as
 * its last argument when the float offset is nonzero and 6 when it is 0.0f, and all branches keep
 * that pairing.
 */
package app.reward

import e4.c
import e4.d
import e4.e
import e4.f
import e4.g
import e4.h
import e4.a

import e4.e_2
import e4.f_2
import e4.o_2

// 按 mode 为 constrainAs 设置相对 reference 与父布局的约束
class ConstraintAlignment(val reference: f_2, val mode: Int) : Function1<e_2, Unit> {
    /**
     * Modes 1 and 3 issue the same three calls. Modes 4 and 6 and the else branch differ only in
     * the offset on e (12, 16, 8) and in call order. Any mode outside 0 to 9, negatives included,
     * takes the else branch.
     */
    override fun invoke(application: e_2) {
        when (mode) {
            0 -> {
                m8.b_2.r(application.e, reference.g, 16.0f, 4)
                vh.a_2.v(application.f, application.c.f, 0.0f, 6)
            }

            1 -> {
                m8.b_2.r(application.e, reference.e, 0.0f, 6)
                m8.b_2.r(application.g, reference.g, 0.0f, 6)
                vh.a_2.v(application.d, application.c.d, 0.0f, 6)
            }

            2 -> {
                m8.b_2.r(application.e, reference.g, 0.0f, 6)
                vh.a_2.v(application.f, application.c.f, 0.0f, 6)
            }

            3 -> {
                m8.b_2.r(application.e, reference.e, 0.0f, 6)
                m8.b_2.r(application.g, reference.g, 0.0f, 6)
                vh.a_2.v(application.d, application.c.d, 0.0f, 6)
            }

            4 -> {
                m8.b_2.r(application.e, reference.g, 12.0f, 4)
                vh.a_2.v(application.d, application.c.d, 0.0f, 6)
                vh.a_2.v(application.f, application.c.f, 0.0f, 6)
            }

            5 -> {
                m8.b_2.r(application.e, reference.g, 18.0f, 4)
                vh.a_2.v(application.d, reference.d, 0.0f, 6)
            }

            6 -> {
                // This is mode 0 plus the d link, but here the two v calls run before the r call.
                vh.a_2.v(application.d, application.c.d, 0.0f, 6)
                vh.a_2.v(application.f, application.c.f, 0.0f, 6)
                m8.b_2.r(application.e, reference.g, 16.0f, 4)
            }

            7 -> {
                // Unlike every other mode, e is linked to the receiver's own c.e rather than to
                // reference.
                m8.b_2.r(application.e, application.c.e, 0.0f, 6)
                m8.b_2.r(application.g, reference.g, 0.0f, 6)
                vh.a_2.v(application.d, application.c.d, 0.0f, 6)
                vh.a_2.v(application.f, application.c.f, 0.0f, 6)
                // Mode 7 sets "spread" as the height, while mode 9 passes it to
                // a() (the width).
                application.height = o_2("spread")
            }

            8 -> {
                m8.b_2.r(application.e, reference.e, 0.0f, 6)
                m8.b_2.r(
                    application.g,
                    reference.g,
                    0.0f,
                    6
                )
                // Here d is linked to reference.f, not to a d field, with an offset of 12.
                vh.a_2.v(
                    application.d,
                    reference.f,
                    12.0f,
                    4
                )
            }

            9 -> {
                m8.b_2.r(application.e, reference.g, 8.0f, 4)
                vh.a_2.v(
                    application.d,
                    reference.d,
                    0.0f,
                    6
                )
                // Mode 9 offsets f by 16 where the else branch uses 0, and it links d to
                // reference.d instead of c.d.
                vh.a_2.v(
                    application.f,
                    application.c.f,
                    16.0f,
                    4
                )
                application.a(o_2("spread"))
            }

            else -> {
                m8.b_2.r(application.e, reference.g, 8.0f, 4)
                vh.a_2.v(
                    application.d,
                    application.c.d,
                    0.0f,
                    6
                )
                vh.a_2.v(
                    application.f,
                    application.c.f,
                    0.0f,
                    6
                )
            }
        }
    }
}
