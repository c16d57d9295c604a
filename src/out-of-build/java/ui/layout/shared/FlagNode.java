/*
 * Passes every constructor argument unchanged to y_2, and when T0 runs it writes the current
 * enabled field into the given properties under v_2.I.
 */
package ui.layout.shared;

import app.coroutine2.b1_2;
import app.coroutine2.y_2;

import semantics.a0_2;
import semantics.j_2;
import semantics.v_2;

import j0.i_2;

import kotlin.jvm.functions.Function0;

// Node that adds its flag to the semantics
public final class FlagNode extends y_2 {
    /**
     * The constructor's enabled argument goes only to super, so this field starts false until it
     * is assigned directly.
     */
    public boolean enabled;

    @Override
    public final void T0(a0_2 properties) {
        boolean z = this.enabled;
        properties.a(v_2.I, z);
    }

    public FlagNode(i_2 interactionSource, b1_2 state, boolean enabled, boolean clip, String label, j_2 accent, Function0 tap) {
        super(interactionSource, state, enabled, clip, label, accent, tap);
    }
}
