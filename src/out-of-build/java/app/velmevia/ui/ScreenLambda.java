/*
 * Replays one of four captured composable calls with a composer, the call fixed by which
 * constructor ran: summary detail sets kind 0, the action row kind 1, SKU info kind 2 and the
 * modifier-state constructor kind 3. The five Object fields are shared slots whose meaning changes
 * per kind, so invoke casts each one back to the type its constructor stored. Kinds 0 to 2 forward
 * straight to another composable, while kind 3 lays out its own node and emits the captured
 * content and then the scope's click call.
 */
package app.velmevia.ui;

import app.runtime.changes.l1_2;
import app.runtime.changes.w0_2;

public final class ScreenLambda implements pp.Function2 {
    public final int kind;
    /**
     * As an example of the shared slots, $valueText holds the modifier in kind 2, the Long amount
     * in kind 0, the second action in kind 1 and the scope in kind 3.
     */
    public final Object $valueText;
    public final Object $title;
    public final Object $valueModifier;
    public final Object $value;
    public final Object $valueOnClick;

    public ScreenLambda(b2.r modifier, String title, String first, String second, String third, int i) {
        this.kind = 2;
        this.$valueText = modifier;
        this.$title = title;
        this.$valueModifier = first;
        this.$value = second;
        this.$valueOnClick = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    String title = (String) this.$title;
                    String detail = (String) this.$valueModifier;
                    String value = (String) this.$value;
                    // Kind 0 reads the amount from $valueText, so only a Long or null may sit
                    // there; anything else fails the cast.
                    Long amount = (Long) this.$valueText;
                    pp.Function0 onClick = (pp.Function0) this.$valueOnClick;
                    m1.q composer = (m1.q) obj;
                    ((Integer) obj2).intValue();
                    PlanComposables.showTrafficSummaryDetail(title, detail, value, amount, onClick, composer, m1.r.D(1));
                    break;
                }
            case 1:
                {
                    b2.r modifier = (b2.r) this.$valueModifier;
                    String title = (String) this.$title;
                    pp.Function1 onChange = (pp.Function1) this.$value;
                    pp.Function0 firstAction = (pp.Function0) this.$valueOnClick;
                    // Kind 1 places the modifier in $valueModifier and the second action in
                    // $valueText, the reverse of kind 2's layout.
                    pp.Function0 secondAction = (pp.Function0) this.$valueText;
                    m1.q composer = (m1.q) obj;
                    ((Integer) obj2).intValue();
                    sq.ActionButtonRowKt.showActionButtonRow(modifier, title, onChange, firstAction, secondAction, composer, m1.r.D(1));
                    break;
                }
            case 2:
                {
                    b2.r modifier = (b2.r) this.$valueText;
                    String title = (String) this.$title;
                    String first = (String) this.$valueModifier;
                    String second = (String) this.$value;
                    String third = (String) this.$valueOnClick;
                    m1.q composer = (m1.q) obj;
                    ((Integer) obj2).intValue();
                    app.freedata.ui.SkuInfoSectionKt.SkuInfoSection(modifier, title, first, second, third, composer, m1.r.D(1));
                    break;
                }
            default:
                {
                    b2.r modifier = (b2.r) this.$title;
                    w0_2 state = (w0_2) this.$valueModifier;
                    u1.d_2 content = (u1.d_2) this.$value;
                    b1.d_2 scope = (b1.d_2) this.$valueText;
                    pp.Function0 onClick = (pp.Function0) this.$valueOnClick;
                    m1.q composer = (m1.q) obj;
                    int changed = (Integer) obj2;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // The callback built from state is created once, when the remembered slot
                        // holds m1.l_2.a, and then reused, so y2.x_2.n receives the same function
                        // object on each recomposition.
                        Object callback = composer.L();
                        if (callback == m1.l_2.a) {
                            callback = new b1.e_2(state, 18);
                            composer.h0(callback);
                        }
                        b2.r observedModifier = y2.x_2.n(modifier, (pp.Function1) callback);
                        y2.o0_2 measurePolicy = l0.p_2.d(b2.d_2.a, true);
                        // The key hash comes from hashing the long composer.T and is written into
                        // the node together with the measure policy, local map and modifier below.
                        int compositeKeyHash = Long.hashCode(composer.T);
                        l1_2 localMap = composer.l();
                        b2.r materializedModifier = b2.a_2.c(observedModifier, composer);
                        a3.h_2.A.getClass();
                        a3.f_2 factory = a3.g_2.b;
                        // Emit the layout node, creating it on first composition and reusing it afterwards
                        composer.a0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.k0();
                        }
                        m1.r.A(measurePolicy, composer, a3.g_2.f);
                        m1.r.A(localMap, composer, a3.g_2.e);
                        m1.r.s(composer, compositeKeyHash, a3.g_2.g);
                        m1.r.w(composer, a3.g_2.h);
                        m1.r.A(materializedModifier, composer, a3.g_2.d);
                        // Children are emitted in order, first the captured content and then the
                        // scope's call with onClick, before composer.p(true) runs.
                        content.invoke(composer, Integer.valueOf(0));
                        scope.b(onClick, composer, 6);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return ap.Unit.INSTANCE;
                }
        }
        // Kinds 0 to 2 break out of the switch and reach this return; kind 3 returns from inside
        // its own block.
        return ap.Unit.INSTANCE;
    }

    public ScreenLambda(b2.r modifier, String title, pp.Function1 onChange, pp.Function0 firstAction, pp.Function0 secondAction, int i) {
        this.kind = 1;
        this.$valueModifier = modifier;
        this.$title = title;
        this.$value = onChange;
        this.$valueOnClick = firstAction;
        this.$valueText = secondAction;
    }

    public ScreenLambda(b2.r modifier, w0_2 state, u1.d_2 content, b1.d_2 scope, pp.Function0 onClick) {
        this.kind = 3;
        this.$title = modifier;
        this.$valueModifier = state;
        this.$value = content;
        this.$valueText = scope;
        this.$valueOnClick = onClick;
    }

    public ScreenLambda(String title, String detail, String value, Long amount, pp.Function0 onClick, int i) {
        this.kind = 0;
        this.$title = title;
        this.$valueModifier = detail;
        this.$value = value;
        this.$valueText = amount;
        this.$valueOnClick = onClick;
    }
}
