/*
 * Draws a short text inside a box whose background depends on how many entries spans holds. It
 * follows the usual composable protocol: it works out the text's changed bits and asks the
 * composer whether to run or skip. It then opens a reusable layout node, feeds it the measure
 * policy, locals, key hash and modifier, emits the text as its child and closes the node.
 */
package app.ui2

import app.theme.AppFonts

/** Small auto-sized text on a rounded background filled from one color or a gradient of two. */
class SpanListText(
    val spans: List<*>,
    val endPadding: Float,
    val startPadding: Float,
    val textColor: Long,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val text = p1 as String
        val composer = p2 as androidx.compose.runtime.Composer
        var changed = p3 as Int
        // When bits 0x6 of changed are clear, the text's state is worked out here: 4 if
        // composer.changed(text) reports a change, otherwise 2.
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(text)) 4 else 2
        }
        // Skipping is possible only when bits 0x13 equal 0x12, meaning bits 0x10 and 0x2 are set
        // and bit 0x1 is clear. For example, changed = 2 gives 2 != 18, so the body runs.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val modifier = androidx.compose.ui.Modifier
            val background: androidx.compose.ui.Modifier
            // Only the first two entries are used for the gradient, and any more are ignored. A
            // single entry gives a solid fill from its a value, and an empty list leaves the
            // modifier without a background.
            if (spans.size > 1) {
                val colors = hd.o0_2.k(arrayOf(spans[0] as androidx.compose.ui.graphics.Color, spans[1] as androidx.compose.ui.graphics.Color))
                background = f0.n_2.d(modifier, i2.c0_2(colors, null, 0L, 9187343241974906880L), null, 6)
            } else {
                background = if (spans.size == 1) f0.n_2.e(modifier, (spans[0] as androidx.compose.ui.graphics.Color).a, i2.y_2.b) else modifier
            }
            val zero = 0f
            val boxModifier = f2.f_2.b(
                l0.d_2.A(modifier, 0f, zero, endPadding, zero).d(l0.b2_2.c),
                t0.e_2.a(2f)
            ).d(background)
            val measurePolicy = l0.p_2.d(b2.d_2.a, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.getCurrentCompositionLocalMap()
            val materialized = b2.a_2.c(boxModifier, composer)
            val nodeFactory = a3.g_2.b
            // The node opened here is closed by endNode below. The setter calls that follow run
            // whether the node was just created or reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            m1.r.A(measurePolicy, composer, a3.g_2.f)
            m1.r.A(localMap, composer, a3.g_2.e)
            m1.r.s(composer, keyHash, a3.g_2.g)
            m1.r.w(composer, a3.g_2.h)
            m1.r.A(materialized, composer, a3.g_2.d)
            val fontSize = hd.k_2.q(10)
            // The auto-size range runs from q(6) to q(10), and q(10) is also passed as the fixed
            // fontSize.
            val autoSize = u0.v0_2.a(hd.k_2.q(6), hd.k_2.q(10))
            val alignment = b2.d_2.e
            val textModifier = l0.d_2.u(l0.u_2.a.a(modifier, alignment), startPadding, 0.0f, 2)
            val fontFamily = AppFonts.fontFamily
            val letterSpacing = hd.k_2.q(0)
            val lineHeight = hd.k_2.q(12)
            // changed and 0xe hands on the text's change bits computed above; the constants add
            // fixed flags for the other arguments.
            i1.f2_2.b(
                text, textModifier, textColor, autoSize, fontSize, null, fontFamily, letterSpacing, null, null,
                lineHeight, 0, false, 0, 0, null, null, composer, changed and 0xe or 0x6006000, 48, 259744
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
