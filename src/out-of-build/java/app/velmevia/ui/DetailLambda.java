package app.velmevia.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.util3.fb_2;

import app.theme.AppTheme;

import java.util.List;

import app.runtime.changes.r2_2;

import app.runtime.changes.w0_2;

import app.recharge.ui.ScreenLambda;

public final class DetailLambda implements pp.e_2 {
    public final int kind;
    public final AppPlanFragment fragment;

    public DetailLambda(AppPlanFragment appPlanFragment, int i) {
        this.kind = i;
        this.fragment = appPlanFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        AppPlanFragment appPlanFragment = this.fragment;
        m1.q composer = (m1.q) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // This flag is true after ViewModelRefreshCallback receives a null or empty
                    // list; only then is AdCardLambda shown.
                    if (((Boolean) appPlanFragment.loadingState.getValue()).booleanValue()) {
                        // Both branches call composer.X with different keys and share the
                        // composer.p(false) below; keep that pairing.
                        composer.X(-511420843);
                        AppTheme.AppThemeWrapper(false, PlanComposables.AdCardLambda, composer, 48);
                    } else {
                        composer.X(-514120726);
                    }
                    composer.p(false);
                } else {
                    com.welnorix.geniex.R();
                }
                return ap.q.a;
            default:
                if (!composer.O(intValue & 1, (intValue & 3) != 2)) {
                    com.welnorix.geniex.R();
                } else {
                    // The state is built from the view model's emptyState, and its current value
                    // is the list read further down.
                    r2_2 rememberLifecycleState = fb_2.b(appPlanFragment.getViewModel().emptyState, composer);
                    Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
                    // The L reads run in a fixed order each pass, and each cast expects what its
                    // own step stored; keep the order and never skip one.
                    Object remembered = composer.L();
                    m1.e_2 empty = m1.l_2.a;
                    if (remembered == empty) {
                        remembered = m1.r.u("");
                        composer.h0(remembered);
                    }
                    w0_2 mutableState = (w0_2) remembered;
                    Object remembered2 = composer.L();
                    if (remembered2 == empty) {
                        remembered2 = m1.r.u("");
                        composer.h0(remembered2);
                    }
                    w0_2 mutableState2 = (w0_2) remembered2;
                    List list = (List) rememberLifecycleState.getValue();
                    // The bitwise | runs both composer.f and composer.h every pass. A
                    // short-circuit || would skip the second call whenever the first is true.
                    boolean changed = composer.f(rememberLifecycleState) | composer.h(context);
                    Object remembered3 = composer.L();
                    if (changed || remembered3 == empty) {
                        // PlanTask and ScreenLambda get the same two string states, so text the
                        // task sets appears on screen.
                        PlanTask planTask = new PlanTask((Object) context, (Object) rememberLifecycleState, (Object) mutableState, (Object) mutableState2, (ep.c_2) null, 0);
                        composer.h0(planTask);
                        remembered3 = planTask;
                    }
                    // The current list goes in with the task, so each new emptyState value is
                    // passed on.
                    m1.r.g(list, composer, (pp.e_2) remembered3);
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(815122596, new ScreenLambda(appPlanFragment, mutableState, mutableState2, 2), composer), composer, 48);
                }
                return ap.q.a;
        }
    }
}
