/*
 * Implements one three-argument function whose body is picked by the kind fixed at construction,
 * the only state an instance holds. Each branch casts p1, p2 and p3 to its own types, so a caller
 * must pass exactly what that kind expects or get a ClassCastException. Most kinds treat p2 as the
 * m1.q composer, call into it and return Unit, while kinds 11 to 14 and 17 return the value of
 * their last call instead. Kinds 12 to 14 take a q0_2 scope, an n0_2 and y3.a_2 constraints and
 * derive a width and height from m.A.
 */
package app.payPass

import app.activity.CustomBundleItemUiState
import app.activity.WorkSpecQueries
import app.db.RoomQueryBlock
import app.home.HomeAdManager
import app.theme.ColorDefaults
import app.exchange.ui.d0_2
import com.welnorix.geniex.R
import f1.e1_2
import f1.f1_2
import app.util3.w7_2
import app.util3.w9_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import i2.y_2
import java.util.Locale
import l0.b2_2
import l0.x1_2
import l3.m0_2
import y2.n0_2
import y2.q0_2

// Each kind runs the body of a separate composable or layout lambda.
class ComposableLambdaDispatcherUnreached(val kind: Int) : (Any?, Any?, Any?) -> Any {
    /**
     * The when has no shared prelude, so a new kind needs its own branch with its own casts and
     * return value; any kind above 20 or below 0 falls to the else branch.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any =
        when (kind) {
            // Kinds 0 to 3 share one body and differ only in the string resource: 0 and 2 show
            // R.string.b_weak_pass_tips, 1 and 3 show R.string.b_inconsistent_pass_tips, so an
            // edit to one copy has to be repeated in the other three to keep them alike.
            0 -> {
                p1 as d0_2
                p2 as m1.q
                p3 as Int
                // Every value that goes into the m1.r calls is computed before p2.a0(), from the
                // composer p2 and the fixed modifier b2.o_2.b.
                val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, p2, 0)
                // java.lang.Long.hashCode folds the long p2.T into an Int as (value xor (value
                // ushr 32)).toInt(); for example 0x1_0000_0002 becomes 3.
                val hashCode = java.lang.Long.hashCode(p2.T)
                val currentCompositionLocalMap = p2.l()
                val modifier = b2.o_2.b
                val materialized = b2.a_2.c(modifier, p2)

                val function0 = a3.g_2.b
                // p2.a0() is called first and p2.p(true) last in this branch, with the S check,
                // the m1.r calls and the text call in between; keep that order when editing.
                p2.a0()
                // The test on p2.S picks between p2.k, which receives a3.g_2.b, and p2.k0();
                // exactly one of them runs before the m1.r calls.
                if (p2.S) {
                    p2.k(function0)
                } else {
                    p2.k0()
                }

                // Each m1.r call pairs one value from above with its own a3.g_2 member (f, e, g,
                // h, d), except m1.r.w, which takes only p2 and a3.g_2.h.
                m1.r.A(measurePolicy, p2, a3.g_2.f)
                m1.r.A(currentCompositionLocalMap, p2, a3.g_2.e)
                m1.r.s(p2, hashCode, a3.g_2.g)
                m1.r.w(p2, a3.g_2.h)
                m1.r.A(materialized, p2, a3.g_2.d)

                l0.d_2.e(b2_2.j(modifier, 20), p2)
                // The style is field l of the k2_2 returned by p2.j(l2_2.a), passed through m0_2.a
                // together with the fixed color y_2.d(4294720337L); every other optional argument
                // is left at null, zero or false.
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
            // Same body as kind 0 except for R.string.b_inconsistent_pass_tips.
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

                l0.d_2.e(b2_2.j(modifier, 20), p2)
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
            // Identical to kind 0, resource included.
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

                l0.d_2.e(b2_2.j(modifier, 20), p2)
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
            // Identical to kind 1, resource included.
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

                l0.d_2.e(b2_2.j(modifier, 20), p2)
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
            // Kind 4 shows R.string.no_more_data with modifier m, built from b2.o_2.b by b2_2.c
            // with 1f and then l0.d_2.x with 16, and passes w3.k_2(3) as the tenth argument.
            4 -> {
                val item = p1 as n0.c_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                // The body runs only when composer.O returns true for two inputs: bit 0 of
                // changed, and whether bits 0 and 4 (mask 0x11) are not exactly 16. For example
                // changed 16 gives (0, false), changed 17 gives (1, true) and changed 0 gives (0,
                // true); when O returns false the else branch calls composer.R() instead.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val m = l0.d_2.x(b2_2.c(b2.o_2.b, 1f), 16)
                    val i = R.string.no_more_data
                    val magniBetterText = w9_2.a(i, composer)
                    val style = (composer.j(l2_2.a) as k2_2).l
                    f2_2.b(
                        magniBetterText,
                        m,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        w3.k_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        0,
                        130044
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            5 -> {
                val it = p1 as g0.c_2
                val composer = p2 as m1.q
                val changed = p3 as Int

                // tmpChanged starts as changed and can only gain bits here, never lose them.
                var tmpChanged = changed
                // Bits 1 and 2 (mask 6) are checked first; only when both are clear is
                // composer.f(it) consulted, adding 4 when it returns true and 2 when false. For
                // example changed 16 with f false becomes 18, while changed 2 keeps its value and
                // f is never called.
                if ((changed and 6) == 0) {
                    tmpChanged = tmpChanged or if (composer.f(it)) 4 else 2
                }

                // Mask 0x13 keeps bits 0, 1 and 4, and the second argument is false only when they
                // equal 18, meaning bits 1 and 4 are set and bit 0 is clear. So 18 gives false,
                // while 20 masks to 16 and gives true.
                if (composer.O(tmpChanged and 1, (tmpChanged and 0x13) != 18)) {
                    val modifier = b2.o_2.b

                    // modifier2 wraps the base modifier in three steps, innermost first: l0.d_2.z
                    // with 0f, g0.f_2.l and 1, then b2_2.c with 1f, then b2_2.d with g0.f_2.k.
                    val modifier2 = b2_2.d(
                        b2_2.c(l0.d_2.z(modifier, 0f, g0.f_2.l, 1), 1f),
                        g0.f_2.k
                    )
                    // count comes from it.c and goes with bgColor y_2.b into f0.n_2.e, whose
                    // result is the only modifier l0.p_2.a receives.
                    val count = it.c
                    val bgColor = y_2.b
                    val from1 = f0.n_2.e(modifier2, count, bgColor)
                    l0.p_2.a(from1, composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kinds 6 to 9 reuse the changed arithmetic of kind 5, and each places its body
            // between composer.X with a literal of its own and composer.p(false).
            6 -> {
                val it = p1 as q8.t_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                var tmpChanged = changed
                if ((changed and 6) == 0) {
                    tmpChanged = tmpChanged or if (composer.f(it)) 4 else 2
                }
                if (composer.O(tmpChanged and 1, (tmpChanged and 0x13) != 18)) {
                    val state = it.b.u
                    composer.X(629749319)
                    // Only kind 6 passes b2_2.c through f2.f_2.b with t0.e_2.a(10) before
                    // f0.n_2.e; the color argument is field F of the i1.l_2 that
                    // composer.j(i1.m_2.a) returns, and that cast throws if another type comes
                    // back.
                    l0.d_2.e(
                        f0.n_2.e(
                            f2.f_2.b(b2_2.c, t0.e_2.a(10)),
                            (composer.j(i1.m_2.a) as i1.l_2).F,
                            y_2.b
                        ),
                        composer
                    )
                    composer.p(false)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kinds 7, 8 and 9 are the same code apart from the literal passed to composer.X
            // (2079048961, 1384401954 and -2019784975), and they use b2_2.c unwrapped.
            7 -> {
                val it = p1 as q8.t_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                var tmpChanged = changed
                if ((changed and 6) == 0) {
                    tmpChanged = tmpChanged or if (composer.f(it)) 4 else 2
                }
                if (composer.O(tmpChanged and 1, (tmpChanged and 0x13) != 18)) {
                    val state = it.b.u
                    composer.X(2079048961)
                    l0.d_2.e(
                        f0.n_2.e(b2_2.c, (composer.j(i1.m_2.a) as i1.l_2).F, y_2.b),
                        composer
                    )
                    composer.p(false)
                } else {
                    composer.R()
                }
                Unit
            }
            // Same as kind 7 except for the composer.X literal.
            8 -> {
                val it = p1 as q8.t_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                var tmpChanged = changed
                if ((changed and 6) == 0) {
                    tmpChanged = tmpChanged or if (composer.f(it)) 4 else 2
                }
                if (composer.O(tmpChanged and 1, (tmpChanged and 0x13) != 18)) {
                    val state = it.b.u
                    composer.X(1384401954)
                    l0.d_2.e(
                        f0.n_2.e(b2_2.c, (composer.j(i1.m_2.a) as i1.l_2).F, y_2.b),
                        composer
                    )
                    composer.p(false)
                } else {
                    composer.R()
                }
                Unit
            }
            // Same as kind 7 except for the composer.X literal.
            9 -> {
                val it = p1 as q8.t_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                var tmpChanged = changed
                if ((changed and 6) == 0) {
                    tmpChanged = tmpChanged or if (composer.f(it)) 4 else 2
                }
                if (composer.O(tmpChanged and 1, (tmpChanged and 0x13) != 18)) {
                    val state = it.b.u
                    composer.X(-2019784975)
                    l0.d_2.e(
                        f0.n_2.e(b2_2.c, (composer.j(i1.m_2.a) as i1.l_2).F, y_2.b),
                        composer
                    )
                    composer.p(false)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kind 10 has no content of its own: it calls composer.R() only when composer.O
            // returns false for the kind-4 bit test, and otherwise does nothing.
            10 -> {
                val it = p1 as x1_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                if (!composer.O(changed and 1, (changed and 0x11) != 16)) {
                    composer.R()
                }
                Unit
            }
            // In kind 11 the three arguments are an o0.q, an Int and an untyped key, and only the
            // key's runtime type picks the w7_2.a argument: 1 for a CustomBundleItemUiState,
            // o0.q.b for anything else, null included.
            11 -> {
                val item = p1 as o0.q
                val index = p2 as Int
                val key = p3
                // The o0.b_2 result is returned as the invoke value rather than Unit.
                o0.b_2(
                    when (key) {
                        is CustomBundleItemUiState -> w7_2.a(1)
                        else -> w7_2.a(o0.q.b)
                    }
                )
            }
            // Kind 12 calls m.A once with the incoming constraints value and hands its width
            // (sides.a) and height (sides.b) unchanged to scope.p, together with bp.w_2.a, a new
            // WorkSpecQueries(12) and e1.i_2(sides, 3).
            12 -> {
                val scope = p1 as q0_2
                val m = p2 as n0_2
                val constraints = p3 as y3.a_2
                val sides = m.A(constraints.a)
                val width = sides.a
                val height = sides.b
                val rulers = WorkSpecQueries(12)
                val contentFactory = e1.i_2(sides, 3)
                // Whatever scope.p returns becomes the invoke result.
                scope.p(width, height, bp.w_2.a, rulers, contentFactory)
            }
            // Kind 13 takes m0 from scope.m0(j1.c_2.a) and doubles it into inset, which goes in as
            // the first argument of y3.b_2.i and is later subtracted from sides.a.
            13 -> {
                val scope = p1 as q0_2
                val m = p2 as n0_2
                val constraints = p3 as y3.a_2
                val m0 = scope.m0(j1.c_2.a)
                val constraintsValue = constraints.a
                val inset = m0 * 2
                val sides = m.A(y3.b_2.i(inset, 0, constraintsValue))
                val height = sides.b
                // Example: m0 8 gives inset 16, so a sides.a of 100 gives width 84, while height
                // stays sides.b.
                val width = sides.a - inset
                // j1.b_2 gets m0, the literal 1 (0 in kind 14) and the measured sides.
                val contentFactory = j1.b_2(
                    m0,
                    1,
                    sides
                )
                scope.q0(width, height, bp.w_2.a, contentFactory)
            }
            // Kind 14 mirrors kind 13 with the roles swapped: inset, twice scope.m0(j1.c_2.b),
            // goes in as the second argument of y3.b_2.i and comes off sides.b, so width stays
            // sides.a; with m0 5 and sides.b 60, height is 50.
            14 -> {
                val scope = p1 as q0_2
                val m = p2 as n0_2
                val constraints = p3 as y3.a_2
                val m0 = scope.m0(j1.c_2.b)
                val constraintsValue = constraints.a
                val inset = m0 * 2
                val sides = m.A(y3.b_2.i(0, inset, constraintsValue))
                val height = sides.b - inset
                val width = sides.a
                val contentFactory = j1.b_2(
                    m0,
                    0,
                    sides
                )
                scope.q0(width, height, bp.w_2.a, contentFactory)
            }
            15 -> {
                val it = p1 as x1_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                // Same two inputs to composer.O as kind 4.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // The label is R.string.velmevia_get_it while HomeAdManager.isVsimUsing is true,
                    // and R.string.stop_service_action otherwise. Locale.ROOT keeps the uppercase
                    // result independent of the device locale, so 'i' never turns into a dotted
                    // capital.
                    val upperCase = (if (HomeAdManager.isVsimUsing) R.string.velmevia_get_it else R.string.stop_service_action).let { id -> w9_2.a(id, composer) }.uppercase(Locale.ROOT)

                    // The base style is field m of the k2_2 from composer.j(l2_2.a); m0_2.a
                    // combines it with field a of the i1.l_2 from composer.j(i1.m_2.a) and with
                    // ColorDefaults.labelFont as its fourth argument.
                    val style = (composer.j(l2_2.a) as k2_2).m
                    val labelFont = ColorDefaults.labelFont
                    f2_2.b(
                        upperCase,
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
                        1,
                        0,
                        null,
                        m0_2.a(
                            style,
                            (composer.j(i1.m_2.a) as i1.l_2).a,
                            0L,
                            labelFont,
                            null,
                            0L,
                            0,
                            0,
                            0L,
                            null,
                            null,
                            16777210
                        ),
                        composer,
                        0,
                        24576,
                        114686
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            // Kind 16 only calls l0.d_2.e with the base modifier passed through b2_2.m and 16,
            // behind the same composer.O test as kind 4.
            16 -> {
                val it = p1 as x1_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = b2_2.m(b2.o_2.b, 16)
                    l0.d_2.e(modifier, composer)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kind 17 returns a value rather than Unit: it calls composer.X(-2126899193) first and
            // composer.p(false) just before returning, with the value built between the two.
            17 -> {
                val modifier = p1 as b2.r
                val composer = p2 as m1.q
                p3 as Int
                composer.X(-2126899193)
                // color is field a of the e1_2 returned by composer.j(f1_2.a), and it is passed
                // both to composer.e and to the RoomQueryBlock.
                val color = (composer.j(f1_2.a) as e1_2).a
                val invalid = composer.e(color)
                var value = composer.L()
                // A new RoomQueryBlock(9, color) is built and handed to composer.h0 only when
                // composer.e(color) is true or composer.L() returned the very object m1.l_2.a,
                // since === compares references; otherwise the object from composer.L() is reused
                // as is.
                if (invalid || value === m1.l_2.a) {
                    value = RoomQueryBlock(9, color)
                    composer.h0(value)
                }
                // At runtime the cast checks only for a one-argument function, so a fresh
                // RoomQueryBlock and a stored value alike must be one or a ClassCastException is
                // thrown; parameter and return types are not checked.
                @Suppress("UNCHECKED_CAST")
                val result = modifier.d(
                    f2.f_2.e(
                        b2.o_2.b,
                        value as (Any?) -> Unit
                    )
                )
                composer.p(false)
                result
            }
            // Kinds 18 and 19 have identical bodies, so an edit to either should be repeated in
            // the other; p1 is a two-argument function called with the composer.
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val content = p1 as (Any?, Any?) -> Any?
                val composer = p2 as m1.q
                val changed = p3 as Int
                var tmpChanged = changed
                if ((changed and 6) == 0) {
                    // Here composer.h(content), not composer.f, decides between adding 4 and 2
                    // when bits 1 and 2 of changed are clear.
                    tmpChanged = tmpChanged or if (composer.h(content)) 4 else 2
                }
                if (composer.O(tmpChanged and 1, (tmpChanged and 0x13) != 18)) {
                    // tmpChanged and 0xe keeps bits 1 to 3, so 20 becomes 4 and 18 becomes 2; bits
                    // 0 and 4 are not passed on to content.
                    content.invoke(composer, tmpChanged and 0xe)
                } else {
                    composer.R()
                }
                Unit
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val content = p1 as (Any?, Any?) -> Any?
                val composer = p2 as m1.q
                val changed = p3 as Int
                var tmpChanged = changed
                if ((changed and 6) == 0) {
                    tmpChanged = tmpChanged or if (composer.h(content)) 4 else 2
                }
                if (composer.O(tmpChanged and 1, (tmpChanged and 0x13) != 18)) {
                    content.invoke(composer, tmpChanged and 0xe)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kind 20 shows R.string.action_use_now uppercased, with field h of the k2_2 from
            // composer.j(l2_2.a) as the style and the fixed i2.s_2.c as the color given to m0_2.a.
            20 -> {
                val it = p1 as x1_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                // Same two inputs to composer.O as kind 4.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val upperCase = w9_2.a(R.string.action_use_now, composer).uppercase(Locale.ROOT)
                    val style = (composer.j(l2_2.a) as k2_2).h
                    f2_2.b(
                        upperCase,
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
                        m0_2.a(
                            style,
                            i2.s_2.c,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            0,
                            0L,
                            null,
                            null,
                            16777214
                        ),
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            else -> {
                // Every kind not matched above, negative values included, ends here, so p1 must
                // then be an n0.c_2; the body calls l0.d_2.e with b2.o_2.b passed through b2_2.d
                // and 10.
                val item = p1 as n0.c_2
                val composer = p2 as m1.q
                val changed = p3 as Int
                // Same two inputs to composer.O as kind 4.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = b2_2.d(b2.o_2.b, 10)
                    l0.d_2.e(modifier, composer)
                } else {
                    composer.R()
                }
                Unit
            }
        }
}
