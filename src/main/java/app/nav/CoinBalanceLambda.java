/*
 * Draws two small parts of the navigation bar, chosen by switching_field. Case 0 shows a coin chip
 * when couponCount is above zero. Any other value shows a 16-unit badge icon when floatingEnabled
 * is true. The chip is a layout node emitted directly through the composer: a padded gradient
 * background with a coin icon and a signed count text placed beside it. Each branch opens a keyed
 * replace group, or an empty one when there is nothing to draw, and the group is closed after the
 * if/else.
 */
package app.nav;

import a3.g_2;

import app.asset.IntentFactory;
import app.compose.lambdas.CommonComponents;
import app.message.CouponCountLoader;

import b2.o_2;

import com.welnorix.geniex.R;

import f0.n_2;

import app.util3.o0_2;

import i1.f2_2;
import i1.l2_2;

import i2.y_2;

import java.util.List;

import l0.b2_2;
import l0.p_2;



public final class CoinBalanceLambda implements kotlin.jvm.functions.Function2 {

    public final CouponCountLoader event;
    public final int switching_field;

    public CoinBalanceLambda(CouponCountLoader couponCountLoader, int i) {
        this.switching_field = i;
        this.event = couponCountLoader;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (i) {
            case 0: {
                int intValue = (Integer) obj2;
                // The body runs unless the helper reports that the group can be skipped; then
                // skipToGroupEnd keeps the previous output.
                if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                    CouponCountLoader event = this.event;
                    // Coin chip is only shown when there is a positive count
                    if (((Number) event.couponCount.getValue()).longValue() > 0L) {
                        composer.startReplaceGroup(-733673455);
                        float endPadding = 6;
                        androidx.compose.ui.Modifier companion = o_2.b;
                        androidx.compose.ui.Modifier paddingEnd = l0.d_2.B(companion, 0.0F, 0.0F, endPadding, 0.0F, 11);
                        // The two gradient stops are converted by y_2.d, wrapped by NavJoins.color
                        // and collected into a list by o0_2.k, in that order.
                        Object[] colors = new Object[2];
                        long firstColor = y_2.d(4289406975L);
                        colors[0] = NavJoins.color(firstColor);
                        long secondColor = y_2.d(4283645938L);
                        colors[1] = NavJoins.color(secondColor);
                        List colorsList2 = o0_2.k(colors);
                        androidx.compose.ui.Modifier background2 = n_2.d(paddingEnd, NavJoins.linearGradient(colorsList2, null, 0L, 9187343241974906880L), t0.e_2.a(16), 4);
                        androidx.compose.ui.layout.MeasurePolicy boxMeasureResult = p_2.d(b2.d_2.d, false);
                        // The compound key hash is reduced to an int with Long.hashCode and later
                        // stored on the node through m1.r.s.
                        int value1 = Long.hashCode(composer.getCompoundKeyHash());
                        androidx.compose.runtime.CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier combinedModifier = b2.a_2.c(background2, composer);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 function0 = g_2.b;
                        // Matched by endNode after the text. The icon and text emitted in between
                        // belong to this node, so neither call may be moved or dropped on its own.
                        composer.startReusableNode();
                        // composer.getInserting() selects k(function0) or k0(). The five setter calls that
                        // follow run in the same order on both paths.
                        if (composer.getInserting()) {
                            composer.createNode(function0);
                        } else {
                            composer.useNode();
                        }
                        m1.r.A(boxMeasureResult, composer, g_2.f);
                        m1.r.A(compositionLocalMap2, composer, g_2.e);
                        m1.r.s(composer, value1, g_2.g);
                        m1.r.w(composer, g_2.h);
                        m1.r.A(combinedModifier, composer, g_2.d);
                        float smallGap = 2;
                        // The icon spacing uses smallGap (2) and the icon is sized 22 by iconSize
                        // (20).
                        androidx.compose.ui.Modifier paddingEnd2 = l0.d_2.B(companion, smallGap, 0.0F, 0.0F, 0.0F, 14);
                        float iconSize = 20;
                        CommonComponents.IconImage(
                                b2_2.k(paddingEnd2, 22, iconSize),
                                R.drawable.ic_coin_with_shadow_20,
                                null,
                                null,
                                null,
                                null,
                                0.0F,
                                false,
                                composer,
                                6,
                                252);
                        // The count is read again here instead of reusing the value from the check
                        // above.
                        String coinBalanceStr = IntentFactory.formatSigned(((Number) event.couponCount.getValue()).longValue(), "+");
                        // The text's spacing reuses iconSize (20) and endPadding (6), and smallGap
                        // (2) goes to l0.d_2.z. Changing those locals moves the icon and text
                        // together.
                        androidx.compose.ui.Modifier offset = l0.d_2.z(l0.d_2.B(companion, iconSize, 0.0F, endPadding, 0.0F, 10), 0.0F, smallGap, 1);
                        f2_2.b(
                                coinBalanceStr,
                                offset,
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
                                l3.TextStyleJoinKt.a(androidx.compose.ui.text.TextStyle.Companion, i1.MaterialJoinKt.getO(composer.consume(l2_2.a)), i2.GraphicsJoinKt.getC(androidx.compose.ui.graphics.Color.Companion), 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214),
                                composer,
                                48,
                                0,
                                131068);
                        // Only the positive-count path opens a node, so only that path calls
                        // endNode.
                        composer.endNode();
                    } else {
                        composer.startReplaceGroup(-741144331);
                    }
                    // Closes the replace group opened by either branch: the chip group or the
                    // empty one.
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            }
            default: {
                int intValue2 = (Integer) obj2;
                if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue2 & 3) != 2, intValue2 & 1)) {
                    // The value is used directly as the condition, so getValue here yields a
                    // boolean.
                    if (this.event.floatingEnabled.getValue()) {
                        composer.startReplaceGroup(294245829);
                        androidx.compose.ui.Modifier paddingStart = l0.d_2.B(o_2.b, 0.0F, 0.0F, 6, 0.0F, 11);
                        // The badge is a 16-unit square with a spacing of 6 passed to l0.d_2.B.
                        androidx.compose.ui.Modifier size = b2_2.j(paddingStart, 16);
                        CommonComponents.IconImage(
                                size,
                                R.drawable.ic_badge,
                                null,
                                null,
                                null,
                                null,
                                0.0F,
                                false,
                                composer,
                                6,
                                252);
                    } else {
                        composer.startReplaceGroup(285452276);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            }
        }
    }
}
