package app.ui2;

import accumulate.ui.AccumulateUi;

import app.balance.x0_2;
import app.balance.y0_2;
import app.balance.z0_2;

import app.ui.dispatch.r;

import app.assets.l1_2;

import app.exchange.ui.i0_2;

import e4.s_2;

import i2.y_2;

import l0.b2_2;

import app.runtime.changes.p1_2;
import app.runtime.changes.w0_2;

import y2.o0_2;
import y2.x_2;

/**
 * Composable rows that lay out a price slot and an image slot. Each one registers a restart lambda
 * for recomposition.
 */
public abstract class ItemScreens {
    /**
     * spacing and rowHeight are computed once, when the class loads.
     */
    public static final float spacing = AccumulateUi.dpToPixels(10);
    public static final float rowHeight = AccumulateUi.dpToPixels(54);
    public static final BubbleOutline defaultModifier = new BubbleOutline();

    public static final void Header(u1.d_2 priceContent, u1.d_2 imageContent, m1.q composer, int changed) {
        composer.Y(-45965297);
        // 0x13 keeps the force bit and the first bit of each argument slot. A value of 18 means
        // both contents are unchanged (2 + 16) and nothing forces a rerun, so the body may be
        // skipped.
        if (composer.O(changed & 1, (changed & 0x13) != 18)) {
            float padding = 8;
            r modifier = f0.n_2.e(f2.f_2.b(b2_2.c(l0.d_2.B(b2.o_2.b, padding, 6, padding, 0.0F, 8), 1.0F), defaultModifier),
                    ((i1.l_2) composer.j(i1.m_2.a)).F, y_2.b);
            // The outer group is closed at the end of this branch. The inner group closes right
            // away.
            composer.X(-1003410150);
            composer.X(212064437);
            composer.p(false);
            y3.c_2 density = (y3.c_2) composer.j(l1_2.h);
            // each slot is created once and then reused from the composer's remembered values
            Object rememberedMeasurer = composer.L();
            // This sentinel marks a slot with no remembered value yet, which triggers the first
            // creation.
            m1.e_2 empty = m1.l_2.a;
            s_2 measurer = (s_2) (rememberedMeasurer == empty ? n6.c_2.f(density, composer) : rememberedMeasurer);
            Object rememberedScope = composer.L();
            e4.l_2 layoutScope = (e4.l_2) (rememberedScope == empty ? n6.c_2.d(composer) : rememberedScope);
            Object rememberedFlag = composer.L();
            if (rememberedFlag == empty) {
                // The flag starts false and is stored so later compositions reuse the same holder.
                rememberedFlag = m1.r.u(Boolean.FALSE);
                composer.h0(rememberedFlag);
            }
            w0_2 flag = (w0_2) rememberedFlag;
            Object rememberedSet = composer.L();
            e4.n_2 constraintSet = (e4.n_2) (rememberedSet == empty ? n6.c_2.e(layoutScope, composer) : rememberedSet);
            Object rememberedTrigger = composer.L();
            w0_2 trigger = (w0_2) (rememberedTrigger == empty ? n6.c_2.l(ap.q.a, m1.e_2.d, composer) : rememberedTrigger);
            // The policy is rebuilt whenever the measurer instance changes, so it never keeps a
            // stale measurer.
            boolean policyInvalid = composer.h(measurer) | composer.d(257);
            Object rememberedPolicy = composer.L();
            if (policyInvalid || rememberedPolicy == empty) {
                rememberedPolicy = new x0_2(trigger, measurer, constraintSet, flag, 10);
                composer.h0(rememberedPolicy);
            }
            o0_2 measurePolicy = (o0_2) rememberedPolicy;
            Object rememberedCallback = composer.L();
            if (rememberedCallback == empty) {
                rememberedCallback = new y0_2(flag, constraintSet, 10);
                composer.h0(rememberedCallback);
            }
            pp.a_2 onChanged = (pp.a_2) rememberedCallback;
            boolean measurerChanged = composer.h(measurer);
            Object rememberedSemantics = composer.L();
            // The semantics block is rebuilt alongside the measurer for the same reason.
            if (measurerChanged || rememberedSemantics == empty) {
                rememberedSemantics = new z0_2(measurer, 10);
                composer.h0(rememberedSemantics);
            }
            x_2.a(i3.p_2.a(modifier, false, (pp.c_2) rememberedSemantics),
                    u1.i_2.c(1200550679, new i0_2(trigger, layoutScope, onChanged, priceContent, imageContent), composer),
                    measurePolicy, composer, 48);
            composer.p(false);
        } else {
            composer.R();
        }
        // A null scope means nothing can invalidate this call, so no restart lambda is registered.
        p1_2 scope = composer.r();
        if (scope != null) {
            // id 1 makes a recomposition replay Header with the same contents and mask.
            scope.d = new TaskViewModel(priceContent, imageContent, changed, 1);
        }
    }

    public static final void Content(u1.d_2 priceContent, u1.d_2 imageContent, m1.q composer, int changed) {
        composer.Y(-526088954);
        if (composer.O(changed & 1, (changed & 0x13) != 18)) {
            b2.o_2 companion = b2.o_2.b;
            r fullWidth = b2_2.c(companion, 1.0F);
            float padding = 8;
            r padded = l0.d_2.B(fullWidth, padding, 1, padding, 0.0F, 8);
            o0_2 measurePolicy = l0.p_2.d(b2.d_2.b, false);
            // The key hash is read before the node group opens and is stored through a3.g_2.g
            // below.
            int hashCode = Long.hashCode(composer.T);
            m1.l1_2 locals = composer.l();
            r materialized = b2.a_2.c(padded, composer);
            a3.h_2.A.getClass();
            a3.f_2 factory = a3.g_2.b;
            composer.a0();
            // When S is true, a new node is built with factory. Otherwise the existing node is
            // reused.
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            // These updates must follow node creation or reuse and come before any children are
            // emitted.
            m1.r.A(measurePolicy, composer, a3.g_2.f);
            m1.r.A(locals, composer, a3.g_2.e);
            m1.r.s(composer, hashCode, a3.g_2.g);
            m1.r.w(composer, a3.g_2.h);
            m1.r.A(materialized, composer, a3.g_2.d);
            l0.d_2.e(f0.n_2.e(b2_2.d(b2_2.c(companion, 1.0F), 12), ((i1.l_2) composer.j(i1.m_2.a)).F, t0.e_2.a(6)), composer);
            // 54 & 0x13 equals 18, so Header's own check lets it skip unless forced.
            Header(priceContent, imageContent, composer, 54);
            // true closes the node group opened by a0.
            composer.p(true);
        } else {
            composer.R();
        }
        p1_2 scope = composer.r();
        if (scope != null) {
            // id 0 makes a recomposition replay Content with the same contents and mask.
            scope.d = new TaskViewModel(priceContent, imageContent, changed, 0);
        }
    }
}
