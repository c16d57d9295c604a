/*
 * Lays out a full-width row with Jetpack Compose. Content emits one layout node that holds a
 * styled child followed by Header. Header builds a padded modifier chain that includes the shared
 * BubbleOutline. It also remembers its measurer, layout scope, boolean flag, constraint set and
 * trigger across recompositions, and hands them to a custom measure policy and a content lambda
 * that wraps the caller's price and image slots. Both functions follow the Compose restart-group
 * protocol: they skip when their inputs are unchanged and register a TaskViewModel so the runtime
 * can rerun them with the same arguments.
 */
package app.ui2;

import accumulate.ui.AccumulateUi;

import app.balance.x0_2;
import app.balance.y0_2;
import app.balance.z0_2;

import androidx.compose.ui.Modifier;

import app.assets.l1_2;

import app.exchange.ui.i0_2;

import e4.s_2;

import i2.y_2;

import l0.b2_2;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;

import y2.o0_2;
import y2.x_2;

public abstract class ItemScreens {
    /**
     * Both sizes are converted from dp to pixels once, when the class loads, and every caller
     * reads the same float.
     */
    public static final float spacing = AccumulateUi.dpToPixels(10);
    public static final float rowHeight = AccumulateUi.dpToPixels(54);
    /**
     * A single shared instance is chained into Header's modifier, so every Header uses the same
     * outline object.
     */
    public static final BubbleOutline defaultModifier = new BubbleOutline();

    public static final void Header(androidx.compose.runtime.internal.ComposableLambda priceContent, androidx.compose.runtime.internal.ComposableLambda imageContent, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-45965297);
        // In the Compose changed mask, bit 0 forces execution and bits 1 and 4 mark the two
        // lambdas as unchanged. Content passes 54, and 54 & 0x13 = 18, so the body may be skipped
        // whenever the composer is skipping.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            float padding = 8;
            r modifier = f0.n_2.e(f2.f_2.b(b2_2.c(l0.d_2.B(androidx.compose.ui.Modifier.Companion, padding, 6, padding, 0.0F, 8), 1.0F), defaultModifier),
                    ((i1.l_2) composer.consume(i1.m_2.a)).F, y_2.b);
            composer.startReplaceGroup(-1003410150);
            composer.startReplaceGroup(212064437);
            composer.endReplaceGroup();
            y3.c_2 density = (y3.c_2) composer.consume(l1_2.h);
            // each slot is created once and then reused from the composer's remembered values
            Object rememberedMeasurer = composer.rememberedValue();
            // These remembered reads must keep this exact order and must never be skipped
            // conditionally, because each rememberedValue call consumes the next slot; reordering
            // them would hand a value to the wrong cast.
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            s_2 measurer = (s_2) (rememberedMeasurer == empty ? n6.c_2.f(density, composer) : rememberedMeasurer);
            Object rememberedScope = composer.rememberedValue();
            e4.l_2 layoutScope = (e4.l_2) (rememberedScope == empty ? n6.c_2.d(composer) : rememberedScope);
            Object rememberedFlag = composer.rememberedValue();
            if (rememberedFlag == empty) {
                // The flag starts as FALSE and is stored once, and the same object is shared with
                // the measure policy and the change callback below.
                rememberedFlag = m1.r.u(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFlag);
            }
            w0_2 flag = (w0_2) rememberedFlag;
            Object rememberedSet = composer.rememberedValue();
            e4.n_2 constraintSet = (e4.n_2) (rememberedSet == empty ? n6.c_2.e(layoutScope, composer) : rememberedSet);
            Object rememberedTrigger = composer.rememberedValue();
            w0_2 trigger = (w0_2) (rememberedTrigger == empty ? n6.c_2.l(kotlin.Unit.INSTANCE, m1.e_2.d, composer) : rememberedTrigger);
            // The non-short-circuit | runs both changed checks on every pass, since each one reads
            // and records a slot; with || the second check would be skipped whenever the measurer
            // changed, and the later slots would shift.
            boolean policyInvalid = composer.changedInstance(measurer) | composer.changed(257);
            Object rememberedPolicy = composer.rememberedValue();
            // The policy is rebuilt when the measurer instance differs from the last composition,
            // so it stays bound to the current measurer together with the trigger, constraint set
            // and flag.
            if (policyInvalid || rememberedPolicy == empty) {
                rememberedPolicy = new x0_2(trigger, measurer, constraintSet, flag, 10);
                composer.updateRememberedValue(rememberedPolicy);
            }
            o0_2 measurePolicy = (o0_2) rememberedPolicy;
            Object rememberedCallback = composer.rememberedValue();
            // The callback is created only on the first composition. It captures flag and
            // constraintSet, which are themselves remembered, so the captured objects remain the
            // ones in use.
            if (rememberedCallback == empty) {
                rememberedCallback = new y0_2(flag, constraintSet, 10);
                composer.updateRememberedValue(rememberedCallback);
            }
            kotlin.jvm.functions.Function0 onChanged = (kotlin.jvm.functions.Function0) rememberedCallback;
            boolean measurerChanged = composer.changedInstance(measurer);
            Object rememberedSemantics = composer.rememberedValue();
            // The semantics lambda is rebuilt whenever the measurer instance changes, so it never
            // holds an outdated measurer.
            if (measurerChanged || rememberedSemantics == empty) {
                rememberedSemantics = new z0_2(measurer, 10);
                composer.updateRememberedValue(rememberedSemantics);
            }
            // The modifier gains the semantics lambda, and the content lambda carries trigger,
            // layoutScope, onChanged and both caller slots, while measurePolicy drives
            // measurement.
            x_2.a(i3.p_2.a(modifier, false, (kotlin.jvm.functions.Function1) rememberedSemantics),
                    u1.i_2.c(1200550679, new i0_2(trigger, layoutScope, onChanged, priceContent, imageContent), composer),
                    measurePolicy, composer, 48);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this call can be recomposed on its own.
        // Setting d lets the runtime rerun it with the same lambdas and mask, using 1 as the last
        // argument here, where Content uses 0.
        p1_2 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new TaskViewModel(priceContent, imageContent, changed, 1);
        }
    }

    public static final void Content(androidx.compose.runtime.internal.ComposableLambda priceContent, androidx.compose.runtime.internal.ComposableLambda imageContent, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-526088954);
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            r fullWidth = b2_2.c(companion, 1.0F);
            float padding = 8;
            r padded = l0.d_2.B(fullWidth, padding, 1, padding, 0.0F, 8);
            o0_2 measurePolicy = l0.p_2.d(b2.d_2.b, false);
            // The key hash, composition locals and materialized modifier are gathered before the
            // node starts so they can be written into it below.
            int hashCode = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            r materialized = b2.a_2.c(padded, composer);
            a3.h_2.A.getClass();
            a3.f_2 factory = a3.g_2.b;
            composer.startReusableNode();
            // A new node is created when the composer is inserting, and on recomposition the
            // existing node is reused instead.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The values are written through the a3.g_2 members in a fixed order: measure policy,
            // locals, key hash, then modifier.
            m1.r.A(measurePolicy, composer, a3.g_2.f);
            m1.r.A(locals, composer, a3.g_2.e);
            m1.r.s(composer, hashCode, a3.g_2.g);
            m1.r.w(composer, a3.g_2.h);
            m1.r.A(materialized, composer, a3.g_2.d);
            l0.d_2.e(f0.n_2.e(b2_2.d(b2_2.c(companion, 1.0F), 12), ((i1.l_2) composer.consume(i1.m_2.a)).F, t0.e_2.a(6)), composer);
            // Passing 54 marks both lambdas as static for Header, so Header can skip when nothing
            // forces it.
            Header(priceContent, imageContent, composer, 54);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // This registers the same kind of restart block as Header, with 0 as the last argument.
        p1_2 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new TaskViewModel(priceContent, imageContent, changed, 0);
        }
    }
}
