/*
 * Runs inside composition to build an element with a remembered i_2. It opens a replace group,
 * fetches or creates the i_2, joins x0_2.a of that i_2 and the state with an a_2 that receives the
 * same i_2, and closes the group.
 */
package ui.layout.shared;

import androidx.compose.ui.Modifier;

import app.coroutine2.b1_2;
import app.coroutine2.x0_2;

import semantics.j_2;

import j0.i_2;

import app.runtime.changes.l_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import ui.layout.shared.a_2;

// Builds the element inside composition with a remembered interaction source
public final class StateLambda implements Function3 {
    public final b1_2 state;
    public final boolean clip;
    public final boolean longClick;
    public final j_2 accent;
    public final Function0 tap;

    public StateLambda(b1_2 state, boolean clip, boolean longClick, j_2 accent, Function0 tap) {
        this.state = state;
        this.clip = clip;
        this.longClick = longClick;
        this.accent = accent;
        this.tap = tap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        q composer = (q) obj2;
        composer.startReplaceGroup(-1525724089);
        Object L = composer.rememberedValue();
        // A new i_2 is made and recorded only when the stored slot equals l_2.a, so later
        // invocations at this position reuse one instance.
        if (L == l_2.a) {
            L = new i_2();
            composer.updateRememberedValue(L);
        }
        i_2 interactionSource = (i_2) L;
        Modifier a = x0_2.a(interactionSource, this.state);
        j_2 accent = this.accent;
        Function0 function0 = this.tap;
        boolean z = this.clip;
        boolean z2 = this.longClick;
        Modifier result = a.then(new a_2(z, interactionSource, null, z2, accent, function0));
        // Closes the group opened above on the only return path.
        composer.endReplaceGroup();
        return result;
    }
}
