/*
 * Acts as the decoration lambda of the amount field, receiving the inner text field, the composer
 * and a flags int. When the O check passes it draws the inner field and then, only if the watched
 * text is empty, a hint built from a padding modifier with 24f and a size from 16; mode chooses
 * which text and hint resource apply.
 */
package app.recharge.ui

import com.welnorix.geniex.R

/**
 * Decoration of the amount field: draws the inner text field and a hint while the text is empty.
 */
class PlaceholderFieldContent(
    private val viewModel: RechargeViewModel,
    private val mode: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val innerTextField = first as (Any?, Any?) -> Any?
        val composer = second as m1.q
        var changed = third as Int
        // When both bits of mask 6 are clear they are filled from composer.h(innerTextField): 4 if
        // it returns true, otherwise 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.h(innerTextField)) 4 else 2)
        }
        // Example: third 0 with h false gives changed 2, and 2 and 0x13 is 2, not 18, so drawing
        // runs; third 18 stays 18 (mask 6 gives 2) and 18 and 0x13 is 18, so R() runs.
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            // Only the bits in 0xe are forwarded to the inner field.
            innerTextField.invoke(composer, changed and 0xe)
            // Non-zero mode checks amountText against the transfer hint, zero checks getRegionName
            // against the other-recharge hint; each case passes its own constant to X.
            if (mode != 0) {
                if (viewModel.amountText().length == 0) {
                    composer.X(684129608)
                    val padding = l0.d_2.B(b2.o_2.b, 0f, 0f, 24f, 0f, 11)
                    val placeholder = hd.w9_2.a(R.string.b_transfer_amount_hint, composer)
                    val fontSize = hd.k_2.q(16)
                    i1.f2_2.b(placeholder, padding, (composer.j(i1.m_2.a) as i1.l_2).g, null, fontSize, null, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, null, composer, 24624, 24960, 241640)
                } else {
                    composer.X(673010466)
                }
            } else {
                if (viewModel.getRegionName().length == 0) {
                    composer.X(516006462)
                    val padding = l0.d_2.B(b2.o_2.b, 0f, 0f, 24f, 0f, 11)
                    val placeholder = hd.w9_2.a(R.string.b_recharge_other_hint, composer)
                    val fontSize = hd.k_2.q(16)
                    i1.f2_2.b(placeholder, padding, (composer.j(i1.m_2.a) as i1.l_2).g, null, fontSize, null, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, null, composer, 24624, 24960, 241640)
                } else {
                    composer.X(509674743)
                }
            }
            composer.p(false)
        } else {
            composer.R()
        }
        return Unit
    }
}
