/*
 * Acts as a Compose composable lambda that takes a Composer and an Integer of changed flags and
 * branches on mode to draw with the stored modifier and long value. The two-argument constructor
 * fixes mode at 1, which builds a layout node inline. The four-argument constructor takes mode
 * from its last argument, and those modes forward to ColorBox or to PowerSaveScreenKt drawing
 * functions.
 */
package app.compose.lambdas;

import l0.b2_2;
import androidx.compose.runtime.CompositionLocalMap;
import powersave.ui.PowerSaveScreenKt;
import y2.o0_2;

public final class ComposeBodyLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke: 0 is ColorBox, 1 is the inline layout, 2 is small miner icons, 3
     * is pulse rings, and any other value is miner icons.
     */
    public final int mode;
    public final long value;
    public final androidx.compose.ui.Modifier modifier;

    public ComposeBodyLambda(long value, androidx.compose.ui.Modifier modArg) {
        this.mode = 1;
        this.value = value;
        this.modifier = modArg;
    }

    public ComposeBodyLambda(androidx.compose.ui.Modifier mod, long v, int changedFlags, int cost) {
        // The last argument, not changedFlags, decides which branch invoke takes.
        this.mode = cost;
        this.modifier = mod;
        this.value = v;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        Integer changed = (Integer) changedObj;
        switch (mode) {
            case 0:
                // getClass throws NullPointerException when changed is null, so a null argument
                // fails here before ColorBox runs.
                changed.getClass();
                // The flags passed on come from the constant 7 rather than from changed, so the
                // callee's change tracking never sees the caller's bits.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                CommonComponents.ColorBox(this.modifier, this.value, composer, i);
                break;
            case 1:
                int i2 = changed;
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 gives (0, false) and changed 3 gives (1, true). If the check
                // fails, composer.skipToGroupEnd() runs instead of the body.
                if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                    long l = this.value;
                    androidx.compose.ui.Modifier mod = this.modifier;
                    // 9205357640488583168L is the packed (NaN, NaN) unspecified size
                    if (l != 9205357640488583168L) {
                        // The two branches use different group keys, so their slot-table groups
                        // stay apart when l moves between specified and unspecified.
                        composer.startReplaceGroup(-1244013944);

                        androidx.compose.ui.Modifier dim = b2_2.h(mod, y3.h_2.b(l), y3.h_2.a(l),
                                0.0f, 0.0f, 12);

                        o0_2 maxPolicy = l0.p_2.d(b2.d_2.b,
                                false);

                        int hash = composer.getCompoundKeyHash();

                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();

                        androidx.compose.ui.Modifier composed = b2.a_2.c(dim,
                                composer);

                        a3.h_2.A.getClass();

                        a3.f_2 opt = a3.g_2.b;

                        // Opens the node that endNode closes; everything emitted up to that call
                        // becomes part of this node.
                        composer.startReusableNode();

                        // composer.getInserting() picks between k(opt) and k0(). Exactly one of them runs
                        // before the m1.r.A and m1.r.s calls.
                        if (composer.getInserting()) {

                            composer.createNode(opt);
                        } else {

                            composer.useNode();
                        }

                        m1.r.A(maxPolicy, composer, a3.g_2.f);

                        m1.r.A(locals, composer, a3.g_2.e);

                        m1.r.s(composer, hash, a3.g_2.g);

                        m1.r.w(composer, a3.g_2.h);

                        m1.r.A(composed, composer, a3.g_2.d);

                        // This child is emitted inside the node, so it must come before endNode.
                        u0.a_2.b(0, 1, null, composer);

                        composer.endNode();
                        // Groups close in reverse order of opening, so this follows endNode.
                        composer.endReplaceGroup();
                    } else {

                        composer.startReplaceGroup(-1243644858);

                        // With an unspecified size, mod goes straight to the call and no node is
                        // created.
                        u0.a_2.b(0, 0, mod, composer);

                        composer.endReplaceGroup();
                    }
                } else {
                    // Keeps the composer's position in step with the slot table when the body is
                    // skipped.
                    composer.skipToGroupEnd();
                }

                break;
            case 2:
                changed.getClass();
                // As in mode 0, the flags come from a constant, here 49.
                int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                PowerSaveScreenKt.DrawSmallMinerIcons(modifier, value, composer, i3);
                break;
            case 3:
                changed.getClass();
                int i4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                PowerSaveScreenKt.DrawPulseRings(modifier, value, composer, i4);
                break;
            // Catches every mode outside 0 to 3, including negative values.
            default:
                changed.getClass();
                int i1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                PowerSaveScreenKt.DrawMinerIcons(modifier, value, composer, i1);
                break;
        }
        // Function2 returns Object, so Unit.INSTANCE stands for Kotlin's unit result.
        return kotlin.Unit.INSTANCE;
    }
}
