/*
 * Runs one of thirty fixed call sets on an e_2, picked by caseIndex. b_2.r only ever receives the
 * e or g fields and a_2.v only the d or f fields, taken from the e_2 and from either its c or the
 * references passed in. The instance holds no state besides its two vals, so it repeats the same
 * calls for every e_2.
 */
package app.ui2

import e4.e_2
import e4.f_2
import e4.o_2
import m8.b_2
import app.core2.c_2
import app.ui.helper.a_2

/**
 * references supplies the targets shared by every invocation; caseIndex is fixed at construction
 * and chooses the branch on each invoke.
 */
class ConstraintBlockUnreached(val references: f_2, val caseIndex: Int) : (e_2) -> Unit {
    override fun invoke(p: e_2) {
        // Cases 0 to 28 are listed, and any other value, negative or above 28, falls to else. In
        // every branch a 0f value is paired with 6 and any nonzero value with 4.
        when (caseIndex) {
            0 -> {
                b_2.r(p.e, p.c.e, 0f, 6)
                b_2.r(p.g, references.e, 6f, 4)
            }
            1 -> {
                b_2.r(p.e, references.g, 8f, 4)
            }
            2 -> {
                // Along with -20f in case 4, this is one of only two negative values in the table.
                b_2.r(p.e, references.e, -118f, 4)
            }
            3 -> {
                b_2.r(p.e, references.e, 30f, 4)
                a_2.v(p.f, references.f, 41f, 4)
            }
            4 -> {
                b_2.r(p.g, references.e, -20f, 4)
                a_2.v(p.d, p.c.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
            }
            // Cases 5 and 10 make identical calls, as do 22 and 25, so changing one of a pair
            // leaves the other as it was.
            5 -> {
                a_2.v(p.d, p.c.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
                b_2.r(p.e, references.g, 32f, 4)
            }
            6 -> {
                a_2.v(p.d, p.c.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
                b_2.r(p.e, references.e, 88f, 4)
            }
            7 -> {
                a_2.v(p.d, p.c.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
                b_2.r(p.e, references.e, 79f, 4)
            }
            8 -> {
                a_2.v(p.d, references.d, 0f, 6)
                a_2.v(p.f, references.f, 0f, 6)
                b_2.r(p.e, references.e, 12f, 4)
            }
            9 -> {
                a_2.v(p.d, p.c.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
                b_2.r(p.e, references.e, 52f, 4)
            }
            10 -> {
                a_2.v(p.d, p.c.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
                b_2.r(p.e, references.g, 32f, 4)
            }
            11 -> {
                b_2.r(p.e, references.e, 0f, 6)
                a_2.v(p.d, references.f, 13f, 4)
                a_2.v(p.f, p.c.f, 0f, 6)
                // The four branches that pass "spread" (11, 12, 19 and 26) do so after all their
                // b_2.r and a_2.v calls.
                p.a(o_2("spread"))
            }
            12 -> {
                a_2.v(p.d, references.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
                b_2.r(p.e, references.g, 6f, 4)
                p.a(o_2("spread"))
            }
            13 -> {
                b_2.r(p.g, references.g, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
            }
            14 -> {
                a_2.v(p.d, references.d, 0f, 6)
                b_2.r(p.e, references.g, 13f, 4)
            }
            15 -> {
                a_2.v(p.d, references.d, 5f, 4)
                b_2.r(p.e, references.e, 0f, 6)
                b_2.r(p.g, references.g, 0f, 6)
            }
            16 -> {
                // Case 16 is the only one that calls c_2.A, and it uses the h fields.
                c_2.A(p.h, references.h)
                a_2.v(p.d, references.f, 0f, 6)
            }
            17 -> {
                b_2.r(p.e, references.g, 4f, 4)
                a_2.v(p.d, p.c.d, 16f, 4)
            }
            18 -> {
                a_2.v(p.f, references.d, 2f, 4)
                b_2.r(p.g, references.g, 2f, 4)
            }
            19 -> {
                b_2.r(p.e, p.c.e, 16f, 4)
                a_2.v(p.d, references.f, 12f, 4)
                a_2.v(p.f, p.c.f, 16f, 4)
                p.a(o_2("spread"))
            }
            20 -> {
                b_2.r(p.e, references.e, 4f, 4)
                a_2.v(p.f, references.d, 3f, 4)
            }
            21 -> {
                a_2.v(p.d, references.d, 10f, 4)
                b_2.r(p.e, references.e, 10f, 4)
            }
            22 -> {
                b_2.r(p.e, references.e, 0f, 6)
                b_2.r(p.g, references.g, 0f, 6)
                a_2.v(p.f, references.f, 12f, 4)
            }
            23 -> {
                b_2.r(p.e, references.e, 9f, 4)
                a_2.v(p.f, references.f, 16f, 4)
            }
            24 -> {
                a_2.v(p.f, references.f, 18f, 4)
                b_2.r(p.e, references.e, 1f, 4)
                b_2.r(p.g, references.g, 0f, 6)
            }
            25 -> {
                b_2.r(p.e, references.e, 0f, 6)
                b_2.r(p.g, references.g, 0f, 6)
                a_2.v(p.f, references.f, 12f, 4)
            }
            26 -> {
                a_2.v(p.d, references.f, 12f, 4)
                a_2.v(p.f, p.c.f, 16f, 4)
                b_2.r(p.e, p.c.e, 18f, 4)
                p.a(o_2("spread"))
            }
            27 -> {
                b_2.r(p.e, references.e, 3f, 4)
                a_2.v(p.f, references.d, 3f, 4)
            }
            28 -> {
                // Case 28 passes 0f with 6 in all three calls and has no nonzero value.
                b_2.r(p.e, references.g, 0f, 6)
                a_2.v(p.d, p.c.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
            }
            else -> {
                // For example, caseIndex 29 or -1 both run this branch, which matches case 5
                // except for 28f in place of 32f and the order of calls.
                b_2.r(p.e, references.g, 28f, 4)
                a_2.v(p.d, p.c.d, 0f, 6)
                a_2.v(p.f, p.c.f, 0f, 6)
            }
        }
    }
}
