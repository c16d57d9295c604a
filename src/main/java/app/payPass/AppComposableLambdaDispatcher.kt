package app.payPass

import app.theme.ColorDefaults
import app.exchange.ui.d0_2
import com.welnorix.geniex.R
import app.util3.w9_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import i2.y_2
import l0.b2_2
import l3.m0_2
import i1.l
import l3.a
import m1.S
import m1.T
import m1.a0
import m1.j
import m1.k
import m1.k0
import m1.l
import m1.p

/**
 * The composable lambdas of the merged group that the app builds, by [kind]: the pay-password
 * steps' tips, 0 and 2 the weak-password tip, 1 and 3 the mismatch tip (PinResetScreensKt's
 * STEP_STYLE_0 to 3). The other kinds stay in ComposableLambdaDispatcherUnreached.
 */
class ComposableLambdaDispatcher(val kind: Int) : (Any?, Any?, Any?) -> Any {

    /** p1 is the AnimatedVisibility scope, p2 the composer and p3 the changed flags. */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any =
        when (kind) {
            0 -> {
                p1 as d0_2
                p2 as m1.q
                p3 as Int
                val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, p2, 0)
                val hashCode = java.lang.Long.hashCode(p2.T)
                val currentCompositionLocalMap = p2.l()
                val modifier = b2.o_2.b
                val materialized = b2.a_2.c(modifier, p2)

                val function0 = a3.g_2.b
                // The a0 call here is matched by p(true) at the end of the branch. Everything in
                // between must stay inside that pair.
                p2.a0()
                // Exactly one of k(function0) or k0() runs, chosen by p2.S, and it runs before the
                // m1.r setters below.
                if (p2.S) {
                    p2.k(function0)
                } else {
                    p2.k0()
                }

                m1.r.A(measurePolicy, p2, a3.g_2.f)
                m1.r.A(currentCompositionLocalMap, p2, a3.g_2.e)
                m1.r.s(p2, hashCode, a3.g_2.g)
                m1.r.w(p2, a3.g_2.h)
                m1.r.A(materialized, p2, a3.g_2.d)

                l0.d_2.e(b2_2.j(modifier, 20f), p2)
                f2_2.b(
                    w9_2.a(R.string.b_weak_pass_tips, p2),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    m0_2.a((p2.j(l2_2.a) as k2_2).l, y_2.d(4294720337L), 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214),
                    p2,
                    0,
                    0,
                    131070
                )

                p2.p(true)
                Unit
            }
            1 -> {
                p1 as d0_2
                p2 as m1.q
                p3 as Int
                val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, p2, 0)
                val hashCode = java.lang.Long.hashCode(p2.T)
                val currentCompositionLocalMap = p2.l()
                val modifier = b2.o_2.b
                val materialized = b2.a_2.c(modifier, p2)

                val function0 = a3.g_2.b
                p2.a0()
                if (p2.S) {
                    p2.k(function0)
                } else {
                    p2.k0()
                }

                m1.r.A(measurePolicy, p2, a3.g_2.f)
                m1.r.A(currentCompositionLocalMap, p2, a3.g_2.e)
                m1.r.s(p2, hashCode, a3.g_2.g)
                m1.r.w(p2, a3.g_2.h)
                m1.r.A(materialized, p2, a3.g_2.d)

                l0.d_2.e(b2_2.j(modifier, 20f), p2)
                f2_2.b(
                    w9_2.a(R.string.b_inconsistent_pass_tips, p2),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    m0_2.a((p2.j(l2_2.a) as k2_2).l, y_2.d(4294720337L), 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214),
                    p2,
                    0,
                    0,
                    131070
                )

                p2.p(true)
                Unit
            }
            2 -> {
                p1 as d0_2
                p2 as m1.q
                p3 as Int
                val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, p2, 0)
                val hashCode = java.lang.Long.hashCode(p2.T)
                val currentCompositionLocalMap = p2.l()
                val modifier = b2.o_2.b
                val materialized = b2.a_2.c(modifier, p2)

                val function0 = a3.g_2.b
                p2.a0()
                if (p2.S) {
                    p2.k(function0)
                } else {
                    p2.k0()
                }

                m1.r.A(measurePolicy, p2, a3.g_2.f)
                m1.r.A(currentCompositionLocalMap, p2, a3.g_2.e)
                m1.r.s(p2, hashCode, a3.g_2.g)
                m1.r.w(p2, a3.g_2.h)
                m1.r.A(materialized, p2, a3.g_2.d)

                l0.d_2.e(b2_2.j(modifier, 20f), p2)
                f2_2.b(
                    w9_2.a(R.string.b_weak_pass_tips, p2),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    m0_2.a((p2.j(l2_2.a) as k2_2).l, y_2.d(4294720337L), 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214),
                    p2,
                    0,
                    0,
                    131070
                )

                p2.p(true)
                Unit
            }
            3 -> {
                p1 as d0_2
                p2 as m1.q
                p3 as Int
                val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, p2, 0)
                val hashCode = java.lang.Long.hashCode(p2.T)
                val currentCompositionLocalMap = p2.l()
                val modifier = b2.o_2.b
                val materialized = b2.a_2.c(modifier, p2)

                val function0 = a3.g_2.b
                p2.a0()
                if (p2.S) {
                    p2.k(function0)
                } else {
                    p2.k0()
                }

                m1.r.A(measurePolicy, p2, a3.g_2.f)
                m1.r.A(currentCompositionLocalMap, p2, a3.g_2.e)
                m1.r.s(p2, hashCode, a3.g_2.g)
                m1.r.w(p2, a3.g_2.h)
                m1.r.A(materialized, p2, a3.g_2.d)

                l0.d_2.e(b2_2.j(modifier, 20f), p2)
                f2_2.b(
                    w9_2.a(R.string.b_inconsistent_pass_tips, p2),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    m0_2.a((p2.j(l2_2.a) as k2_2).l, y_2.d(4294720337L), 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214),
                    p2,
                    0,
                    0,
                    131070
                )

                p2.p(true)
                Unit
            }
            else -> throw IllegalArgumentException("ComposableLambdaDispatcher kind $kind is not built by the app")
        }
}
