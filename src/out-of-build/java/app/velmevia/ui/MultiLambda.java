/*
 * Replays one of five Compose calls chosen by kind, with two untyped slots and a flag whose
 * meaning changes per kind. Kind 0 shows the buy-again sheet for a RecordViewModel, 1 a status
 * view, 2 lays out a question screen for an owner and list, 3 the net speed main layout, and 4 a
 * recharge summary row. Kinds 0, 1, 3 and 4 ignore the incoming int and pass fixed flags through
 * m1.r.D.
 */
package app.velmevia.ui;

import app.balance.IndexedMeasurePolicy;
import app.balance.ToggleAction;
import app.balance.ScopeCallback;

import androidx.lifecycle.c1_2;

import app.assets.l1_2;

import com.welnorix.tools.netspeed.NetSpeedViewModel;

import app.activity.StatusComposables;

import java.util.List;

import l0.b2_2;

import app.list.Status2;

import app.runtime.changes.w0_2;

import app.home.QuestionScreen;

import app.executor.RechargeScreenKt;

import app.netspeed.NetSpeedComposables;

public final class MultiLambda implements pp.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Kind is fixed at 2, the layout branch.
     */
    public MultiLambda(c1_2 owner, boolean z, List list) {
        this.kind = 2;
        this.first = owner;
        this.flag = z;
        this.second = list;
    }

    /**
     * Only i5 is stored, as kind; the int i is dropped.
     */
    public MultiLambda(Object obj, boolean z, ap.c_2 function, int i, int i5) {
        this.kind = i5;
        this.first = obj;
        this.flag = z;
        this.second = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                RecordViewModel recordViewModel = (RecordViewModel) this.first;
                pp.c_2 function1 = (pp.c_2) this.second;
                m1.q composer = (m1.q) obj;
                ((Integer) obj2).getClass();
                int flags = m1.r.D(1);
                PlanComposables.showBuyAgainSheet(recordViewModel, this.flag, function1, composer, flags);
                break;
            case 1:
                Status2 status2 = (Status2) this.first;
                pp.a_2 function0 = (pp.a_2) this.second;
                m1.q composer2 = (m1.q) obj;
                ((Integer) obj2).getClass();
                StatusComposables.showStatus(status2, this.flag, function0, composer2, m1.r.D(1));
                break;
            case 2:
                c1_2 owner = (c1_2) this.first;
                boolean flag = this.flag;
                List list = (List) this.second;
                m1.q composer3 = (m1.q) obj;
                int intValue = ((Integer) obj2).intValue();
                // Bit 0 of the flags and whether bits 0–1 differ from 2 go to O; a false result
                // calls R and leaves via break.
                if (!composer3.O(intValue & 1, (intValue & 3) != 2)) {
                    composer3.R();
                    break;
                } else {
                    l0.g0_2 modifier2 = b2_2.c;
                    // The two X calls are balanced by two p(false) calls, one right away and one
                    // after the layout call; keep them paired when editing.
                    composer3.X(-1003410150);
                    composer3.X(212064437);
                    composer3.p(false);
                    y3.c_2 density = (y3.c_2) composer3.j(l1_2.h);
                    // Each L read is compared with m1.l_2.a; a match means nothing is stored, so
                    // the object is built, either by an n6.c_2 helper given the composer or here
                    // with h0. These reads must keep this order on every pass.
                    Object remembered = composer3.L();
                    m1.e_2 empty = m1.l_2.a;
                    e4.s_2 innerViewHelper = (e4.s_2) (remembered == empty ? n6.c_2.f(density, composer3) : remembered);
                    Object remembered2 = composer3.L();
                    e4.l_2 columnMeasureResultHolder = (e4.l_2) (remembered2 == empty ? n6.c_2.d(composer3) : remembered2);
                    Object remembered3 = composer3.L();
                    // A Boolean state starting false, shared by the measure policy and the
                    // ToggleAction.
                    if (remembered3 == empty) {
                        remembered3 = m1.r.u(Boolean.FALSE);
                        composer3.h0(remembered3);
                    }
                    w0_2 mutableState2 = (w0_2) remembered3;
                    Object remembered4 = composer3.L();
                    e4.n_2 modifier = (e4.n_2) (remembered4 == empty ? n6.c_2.e(columnMeasureResultHolder, composer3) : remembered4);
                    ap.q unit = ap.q.a;
                    Object remembered5 = composer3.L();
                    w0_2 mutableState22 = (w0_2) (remembered5 == empty ? n6.c_2.l(unit, m1.e_2.d, composer3) : remembered5);
                    // Bitwise | makes both checks run every pass; the policy is rebuilt when
                    // either is true or its slot is empty.
                    boolean changed = composer3.h(innerViewHelper) | composer3.d(257);
                    Object remembered6 = composer3.L();
                    if (changed || remembered6 == empty) {
                        remembered6 = new IndexedMeasurePolicy(mutableState22, innerViewHelper, modifier, mutableState2, 11);
                        composer3.h0(remembered6);
                    }
                    y2.o0_2 boxMeasureResult = (y2.o0_2) remembered6;
                    Object remembered7 = composer3.L();
                    // ToggleAction is built once and never rebuilt, so it keeps the state and
                    // modifier objects held in the earlier slots.
                    if (remembered7 == empty) {
                        remembered7 = new ToggleAction(mutableState2, modifier, 11);
                        composer3.h0(remembered7);
                    }
                    pp.a_2 function02 = (pp.a_2) remembered7;
                    boolean changed2 = composer3.h(innerViewHelper);
                    Object remembered8 = composer3.L();
                    // ScopeCallback is rebuilt only when h(innerViewHelper) is true or its slot is
                    // empty.
                    if (changed2 || remembered8 == empty) {
                        remembered8 = new ScopeCallback(innerViewHelper, 11);
                        composer3.h0(remembered8);
                    }
                    // QuestionScreen gets the unit-valued state, the holder, the toggle and the
                    // constructor's owner, flag and list; the policy and the modifier from
                    // i3.p_2.a complete the layout call.
                    y2.x_2.a(i3.p_2.a(modifier2, false, (pp.c_2) remembered8), u1.i_2.c(1200550679, new QuestionScreen(mutableState22, columnMeasureResultHolder, function02, owner, flag, list), composer3), boxMeasureResult, composer3, 48);
                    composer3.p(false);
                    // Returns directly rather than breaking, after the closing p(false).
                    return unit;
                }
            case 3:
                b2.r modifier3 = (b2.r) this.first;
                NetSpeedViewModel netSpeedViewModel = (NetSpeedViewModel) this.second;
                m1.q composer4 = (m1.q) obj;
                ((Integer) obj2).getClass();
                int flags3 = m1.r.D(1);
                NetSpeedComposables.drawMainLayout(this.flag, modifier3, netSpeedViewModel, composer4, flags3);
                break;
            default:
                String str = (String) this.first;
                String str2 = (String) this.second;
                m1.q composer5 = (m1.q) obj;
                ((Integer) obj2).getClass();
                // The caller's int is ignored; flags are fixed at 385 before m1.r.D.
                int flags4 = m1.r.D(385);
                RechargeScreenKt.SummaryRow(str, str2, this.flag, composer5, flags4);
                break;
        }
        return ap.q.a;
    }

    /**
     * The int i is not stored; kind is fixed at 3, with the flag first in this argument order.
     */
    public MultiLambda(boolean z, b2.r modifier, NetSpeedViewModel netSpeedViewModel, int i) {
        this.kind = 3;
        this.flag = z;
        this.first = modifier;
        this.second = netSpeedViewModel;
    }

    /**
     * The int i is not stored; kind is fixed at 4.
     */
    public MultiLambda(String str, String str2, int i, boolean z) {
        this.kind = 4;
        this.first = str;
        this.second = str2;
        this.flag = z;
    }
}
