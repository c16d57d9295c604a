/*
 * Chains a state-dependent a_2 element onto a modifier, passing the boolean flags, the accent and
 * the callback through unchanged.
 */
package ui.layout.shared;

import androidx.compose.ui.Modifier;

import app.coroutine2.b1_2;

import semantics.j_2;

import kotlin.jvm.functions.Function0;

import ui.layout.shared.a_2;

public abstract class ModifierFactory {
    /**
     * Appends the element directly, or through a composed modifier when the
     * interaction source has to be remembered.
     */
    public static final Modifier applyStateModifier(
            Modifier modifier2,
            final boolean z,
            final b1_2 state,
            final boolean z2,
            final j_2 accent,
            final Function0 function0
    ) {
        Modifier overlayLambda;
        // A non-null state goes into a_2's third slot with null as the second, whereas StateLambda
        // puts a remembered i_2 in the second slot and null in the third.
        if (state instanceof b1_2) {
            overlayLambda = new a_2(z, null, state, z2, accent, function0);
        } else if (state == null) {
            // A null state leaves both of those slots null.
            overlayLambda = new a_2(z, null, null, z2, accent, function0);
        } else {

            StateLambda strokeLambda = new StateLambda(state, z, z2, accent, function0);

            overlayLambda = b2.a_2.a(androidx.compose.ui.Modifier.Companion, strokeLambda);
        }
        return modifier2.then(overlayLambda);
    }
}
