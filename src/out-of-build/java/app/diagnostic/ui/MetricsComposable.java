/*
 * Shows the ping, jitter and loss values with their states in one of three ways, chosen by index.
 * Index 0 delegates to ScreenComposablesKt.MetricsRow. Any index other than 0 or 1 delegates to
 * NetworkStatusScreens.MetricsPanel. Index 1, which only the six-argument constructor sets, builds
 * the row inline. It creates a full-width layout node with padding 16 and places three MetricItem
 * calls inside it, each with the same 1.0F modifier factor. The delegated branches pass 1 in place
 * of the incoming changed flags.
 */
package app.diagnostic.ui;

import com.welnorix.geniex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l0.b2_2;
import l0.u1_2;
import l0.w1_2;
import l0.x1_2;

import app.runtime.changes.l1_2;
import app.runtime.changes.r;

public final class MetricsComposable implements Function2 {
    // Selects which composable content this lambda renders.
    public final int index;
    public final String ping;
    public final String jitter;
    public final String loss;
    public final ToolState pingState;
    public final ToolState jitterState;
    public final ToolState lossState;

    /**
     * The int before index is not stored, and index selects the branch in invoke.
     */
    public MetricsComposable(String ping, String jitter, String loss, ToolState pingState, ToolState jitterState, ToolState lossState, int ignored, int index) {
        this.index = index;
        this.ping = ping;
        this.jitter = jitter;
        this.loss = loss;
        this.pingState = pingState;
        this.jitterState = jitterState;
        this.lossState = lossState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                ScreenComposablesKt.MetricsRow(this.ping, this.jitter, this.loss, this.pingState, this.jitterState, this.lossState, (m1.q) composerArg, r.D(1));
                break;
            case 1:
                m1.q composer = (m1.q) composerArg;
                int intValue = (Integer) changedArg;
                // The second argument is false only when the low two bits of changed equal 2, for
                // example 2 or 10. In that case the else branch calls R and no items are drawn.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    b2.o_2 modifierCompanion = b2.o_2.b;
                    // The padding call starts from a width-fraction modifier of 1.0F and applies
                    // the value 16 with 0.0F for the other padding argument.
                    b2.r padded = l0.d_2.z(b2_2.c(modifierCompanion, 1.0F), 16, 0.0F, 2);
                    w1_2 measurePolicy = u1_2.a(l0.j_2.f, b2.d_2.j, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    l1_2 locals = composer.l();
                    b2.r materialized = b2.a_2.c(padded, composer);
                    a3.f_2 nodeFactory = a3.g_2.b;
                    // Emits the layout node and sets its measure policy, locals, key hash and modifier.
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    r.A(measurePolicy, composer, a3.g_2.f);
                    r.A(locals, composer, a3.g_2.e);
                    r.s(composer, keyHash, a3.g_2.g);
                    r.w(composer, a3.g_2.h);
                    r.A(materialized, composer, a3.g_2.d);
                    // The unit strings are fixed here: "ms" for ping and jitter and "%" for loss.
                    // All three items get flag value 384, and they are called in the order ping,
                    // jitter, loss, which is the order they are emitted.
                    ScreenComposablesKt.MetricItem(x1_2.a(modifierCompanion, 1.0F), this.ping, "ms", R.drawable.tb_ic_ping, R.string.tb_ping, this.pingState, composer, 384);
                    ScreenComposablesKt.MetricItem(x1_2.a(modifierCompanion, 1.0F), this.jitter, "ms", R.drawable.tb_ic_jitter, R.string.tb_jitter, this.jitterState, composer, 384);
                    ScreenComposablesKt.MetricItem(x1_2.a(modifierCompanion, 1.0F), this.loss, "%", R.drawable.tb_ic_loss, R.string.tb_loss, this.lossState, composer, 384);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            default:
                NetworkStatusScreens.MetricsPanel(this.ping, this.jitter, this.loss, this.pingState, this.jitterState, this.lossState, (m1.q) composerArg, r.D(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor takes each value followed by its state, unlike the other one, and always
     * selects the inline branch at index 1.
     */
    public MetricsComposable(String ping, ToolState pingState, String jitter, ToolState jitterState, String loss, ToolState lossState) {
        this.index = 1;
        this.ping = ping;
        this.pingState = pingState;
        this.jitter = jitter;
        this.jitterState = jitterState;
        this.loss = loss;
        this.lossState = lossState;
    }
}
