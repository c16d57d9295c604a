package app.nav;

import app.internal.f_2;
import app.internal.g_2;
import app.internal.h_2;

import app.asset.IntentFactory;
import app.compose.lambdas.CommonComponents;
import app.message.CouponCountLoader;

import app.ui.dispatch.o_2;

import com.welnorix.geniex.R;

import app.coroutine2.n_2;

import app.util3.o0_2;

import i1.f2_2;
import i1.k2_2;
import i1.l2_2;

import i2.c0_2;
import i2.s_2;
import i2.y_2;

import java.util.List;

import l0.b2_2;
import l0.p_2;

import l3.m0_2;

import app.runtime.changes.l1_2;
import app.runtime.changes.q;

/**
 * Two bodies share this class. switching_field 0 draws the coin balance chip. Any other value
 * draws the badge icon, and only while floatingEnabled is true.
 */
public final class CoinBalanceLambda implements pp.e_2 {

    public final CouponCountLoader event;
    public final int switching_field;

    public CoinBalanceLambda(CouponCountLoader couponCountLoader, int i) {
        this.switching_field = i;
        this.event = couponCountLoader;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        q composer = (q) obj;
        switch (i) {
            case 0: {
                int intValue = (Integer) obj2;
                // The body runs only when composer.O returns true. The second argument is false
                // exactly when the low two flag bits equal 2. Otherwise R() is called and nothing
                // is drawn.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    CouponCountLoader event = this.event;
                    // Coin chip is only shown when there is a positive count
                    if (((Number) event.couponCount.getValue()).longValue() > 0L) {
                        // Both branches call X with different keys and then reach the same
                        // p(false) below. Keep the keys distinct per branch.
                        composer.X(-733673455);
                        // endPadding 6 is used twice: as the padding after the chip and as the end
                        // padding of the count text.
                        float endPadding = 6;
                        o_2 companion = o_2.b;
                        b2.r paddingEnd = l0.d_2.B(companion, 0.0F, 0.0F, endPadding, 0.0F, 11);
                        s_2[] colors = new s_2[2];
                        long firstColor = y_2.d(4289406975L);
                        colors[0] = new s_2(firstColor);
                        long secondColor = y_2.d(4283645938L);
                        colors[1] = new s_2(secondColor);
                        List colorsList2 = o0_2.k(colors);
                        // The chip fill is built from the two fixed colors above and is applied on
                        // top of paddingEnd.
                        b2.r background2 = n_2.d(paddingEnd, new c0_2(colorsList2, null, 0L, 9187343241974906880L), t0.e_2.a(16), 4);
                        y2.o0_2 boxMeasureResult = p_2.d(b2.d_2.d, false);
                        int value1 = Long.hashCode(composer.T);
                        l1_2 compositionLocalMap2 = composer.l();
                        b2.r combinedModifier = b2.a_2.c(background2, composer);
                        h_2.A.getClass();
                        f_2 function0 = g_2.b;
                        composer.a0();
                        // composer.S selects k(function0) or k0(). The five setter calls that
                        // follow run in the same order on both paths.
                        if (composer.S) {
                            composer.k(function0);
                        } else {
                            composer.k0();
                        }
                        m1.r.A(boxMeasureResult, composer, g_2.f);
                        m1.r.A(compositionLocalMap2, composer, g_2.e);
                        m1.r.s(composer, value1, g_2.g);
                        m1.r.w(composer, g_2.h);
                        m1.r.A(combinedModifier, composer, g_2.d);
                        // smallGap 2 serves as the icon's start padding and as the text's vertical
                        // offset.
                        float smallGap = 2;
                        b2.r paddingEnd2 = l0.d_2.B(companion, smallGap, 0.0F, 0.0F, 0.0F, 14);
                        // iconSize 20 is also the text's start padding, so the text starts past
                        // the icon's 20 units.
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
                        // The count is read from couponCount again rather than reused from the
                        // check above. "+" is passed to formatSigned along with it.
                        String coinBalanceStr = IntentFactory.formatSigned(((Number) event.couponCount.getValue()).longValue(), "+");
                        b2.r offset = l0.d_2.z(l0.d_2.B(companion, iconSize, 0.0F, endPadding, 0.0F, 10), 0.0F, smallGap, 1);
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
                                m0_2.a(((k2_2) composer.j(l2_2.a)).o, s_2.c, 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214),
                                composer,
                                48,
                                0,
                                131068);
                        // This must stay inside this branch, after the text. The p(false) below
                        // runs for both branches.
                        composer.p(true);
                    } else {
                        composer.X(-741144331);
                    }
                    composer.p(false);
                } else {
                    com.welnorix.geniex.R();
                }
                return ap.q.a;
            }
            default: {
                int intValue2 = (Integer) obj2;
                if (composer.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    if ((Boolean) this.event.floatingEnabled.getValue()) {
                        composer.X(294245829);
                        // The badge has an end padding of 6 and a size of 16.
                        b2.r paddingStart = l0.d_2.B(o_2.b, 0.0F, 0.0F, 6, 0.0F, 11);
                        b2.r size = b2_2.j(paddingStart, 16);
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
                        composer.X(285452276);
                    }
                    composer.p(false);
                } else {
                    com.welnorix.geniex.R();
                }
                return ap.q.a;
            }
        }
    }
}
