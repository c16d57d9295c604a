/*
 * Supplies several Compose slot bodies behind one four-argument function, chosen by kind. Kind 0
 * lays out a column with a tip image, a spacer and a text for page 0 or any other page. Kind 1
 * forwards its arguments to another call. Kinds 2 and 3 render the same annotated text with the
 * app font weight, and any other kind draws a switch icon. In the composable branches, the third
 * argument is the composer and the fourth is the changed bitmask.
 */
package ads.events

import android.content.Context
import app.compose.lambdas.CommonComponents
import app.theme.AppFonts
import com.welnorix.geniex.R
import app.util3.w9_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import i2.s_2
import l0.b2_2
import l0.s0_2
import l0.w_2
import l3.m0_2
import app.runtime.changes.q
import app.lambda.v_2

/** Composable slots selected by [kind]. */
class ComposeSlotFactory(val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * Every branch except 1 returns Unit after emitting through the composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (kind) {
            0 -> {
                p1 as v_2
                val page = p2 as Int
                val composer = p3 as q
                p4 as Int

                // Column node: measure policy, composition locals and modifier are applied to a new layout node
                val columnPolicy = w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                // The group key comes from the hash of the composer's long T.
                val compoundKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val modifier = b2.o_2.b
                val materializedModifier = b2.a_2.c(modifier, composer)
                val nodeFactory = a3.g_2.b
                composer.a0()
                // The node is built from nodeFactory only when composer.S is set; otherwise k0 is
                // called. The setter calls below then apply to whichever node results.
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.k0()
                }
                // These five calls must come after the node step and before the children, and the
                // closing p(true) below ends the node.
                m1.r.A(columnPolicy, composer, a3.g_2.f)
                m1.r.A(localMap, composer, a3.g_2.e)
                m1.r.s(composer, compoundKeyHash, a3.g_2.g)
                m1.r.w(composer, a3.g_2.h)
                m1.r.A(materializedModifier, composer, a3.g_2.d)
                // Page 0 gets the first image and text; any other page, such as 1 or 5, gets the
                // second.
                val imageResIdForTip = if (page == 0) R.drawable.watch_ad_reward_tip_1 else R.drawable.watch_ad_reward_tip_2
                // The image fills the width at a height of 182.
                CommonComponents.ResourceImage(b2_2.d(b2_2.c(modifier, 1.0f), 182f), imageResIdForTip, null, null, null, null, 0.0f, false, composer, 6, 252)
                // The value 16 serves as both the spacer height and the text's horizontal padding.
                val spacing = 16f
                l0.d_2.e(b2_2.d(modifier, spacing), composer)
                val tipText = w9_2.a(if (page == 0) R.string.watch_ad_reward_tip_text_1 else R.string.watch_ad_reward_tip_text_2, composer)
                val horizontalAlignment = b2.d_2.n
                val paddingForRewardTipText = l0.d_2.z(s0_2(horizontalAlignment), spacing, 0.0f, 2)
                val textSize = hd.k_2.q(20)
                f2_2.b(tipText, paddingForRewardTipText, s_2.b, null, 0L, null, null, 0L, null, w3.k_2(3), textSize, 0, false, 2, 2, null, null,
                    composer, 384, 221232, 209912)
                composer.p(true)
            }
            // This is the only branch that returns the forwarded call's result.
            1 -> return f1.p_2(p1 as ep.h_2, p2 as Context, p3 as f1.r, p4 as s3.b_2)
            2 -> {
                val annotatedString = p1 as l3.g_2
                val inlineContent = p2 as Map<Any?, Any?>
                val composer = p3 as q
                val changed = p4 as Int
                // Bits 1 to 3 of changed pass through unchanged. Bits 4 to 6 move to bits 19 to
                // 21, so 0x70 becomes 0x380000, and the result is then combined with 0x6180.
                f2_2.c(annotatedString, null, 0L, 0L, 0L, null, 0L, 2, false, 2, 0, inlineContent, null,
                    m0_2.a((composer.j(l2_2.a) as k2_2).n, 0L, 0L, AppFonts.fontWeight, null, 0L, 0, 0, 0L, null, null, 16777211),
                    composer, changed and 0xe, ((changed shl 15) and 0x380000) or 0x6180, 176126)
            }
            3 -> {
                val annotatedString = p1 as l3.g_2
                val inlineContent = p2 as Map<Any?, Any?>
                val composer = p3 as q
                val changed = p4 as Int
                // This branch is identical to kind 2, so both kinds render the same text.
                f2_2.c(annotatedString, null, 0L, 0L, 0L, null, 0L, 2, false, 2, 0, inlineContent, null,
                    m0_2.a((composer.j(l2_2.a) as k2_2).n, 0L, 0L, AppFonts.fontWeight, null, 0L, 0, 0, 0L, null, null, 16777211),
                    composer, changed and 0xe, ((changed shl 15) and 0x380000) or 0x6180, 176126)
            }
            else -> {
                p1 as c0.n_2
                val isOn = p2 as Boolean
                val composer = p3 as q
                p4 as Int

                // true selects the switch-on drawable, and false selects switch-off.
                val resId = if (isOn) R.drawable.ic_switch_on else R.drawable.ic_switch_off
                CommonComponents.ResourceImage(null, resId, null, null, null, null, 0.0f, false, composer, 0, 253)
            }
        }
        return Unit
    }

}
