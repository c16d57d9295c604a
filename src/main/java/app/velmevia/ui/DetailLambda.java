/*
 * Builds the Compose content of an AppPlanFragment in two modes picked by kind. Kind 0 shows the
 * themed ad card only while the fragment's own loadingState is true. Kind 1 reads the view model's
 * emptyState through fb_2.b, keeps two string states across passes, remembers a PlanTask made from
 * the context, that State and both strings, and hands the list and task to m1.r.g. It then renders
 * a themed ScreenLambda of kind 2 that shares the same two string states.
 */
package app.velmevia.ui;

import android.content.Context;
import app.recharge.ui.ScreenLambda;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.util3.fb_2;

import app.theme.AppTheme;

import java.util.List;

import androidx.compose.runtime.State;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.recharge.ui.ScreenLambda;

public final class DetailLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final AppPlanFragment fragment;

    public DetailLambda(AppPlanFragment appPlanFragment, int kind) {
        this.kind = kind;
        this.fragment = appPlanFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        AppPlanFragment appPlanFragment = this.fragment;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    // ViewModelRefreshCallback's list branch sets this flag true when the
                    // delivered list is null or empty, so the ad card appears only when no plans
                    // were delivered.
                    if (((Boolean) appPlanFragment.loadingState.getValue()).booleanValue()) {
                        // Both branches call startReplaceGroup with different keys and share the
                        // endReplaceGroup() below; keep that pairing.
                        composer.startReplaceGroup(-511420843);
                        AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) PlanComposables.AdCardLambda, composer, 48);
                    } else {
                        composer.startReplaceGroup(-514120726);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            default:
                if (!m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    State rememberLifecycleState = fb_2.b(appPlanFragment.getViewModel().emptyState, composer);
                    Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // The first slot is compared with m1.l_2.a; on a match a string state holding
                    // "" is created and stored, and later passes read that same object back.
                    Object remembered = composer.rememberedValue();
                    Object empty = m1.l_2.a;
                    if (remembered == empty) {
                        remembered = m1.r.u("");
                        composer.updateRememberedValue(remembered);
                    }
                    MutableState mutableState = (MutableState) remembered;
                    // The second slot repeats this for a separate state; the two reads must stay
                    // in this order, since each pass gets slots back in the order they were
                    // stored.
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = m1.r.u("");
                        composer.updateRememberedValue(remembered2);
                    }
                    MutableState mutableState2 = (MutableState) remembered2;
                    List list = (List) rememberLifecycleState.getValue();
                    // The bitwise | runs both changed and changedInstance every pass. A
                    // short-circuit || would skip the second call whenever the first is true.
                    boolean changed = composer.changed(rememberLifecycleState) | composer.changedInstance(context);
                    Object remembered3 = composer.rememberedValue();
                    // A change from either check or an empty slot stores a fresh PlanTask;
                    // otherwise the previous task, with its captured context and states, is
                    // reused.
                    if (changed || remembered3 == empty) {
                        PlanTask planTask = new PlanTask((Object) context, (Object) rememberLifecycleState, (Object) mutableState, (Object) mutableState2, (kotlin.coroutines.Continuation) null, 0);
                        composer.updateRememberedValue(planTask);
                        remembered3 = planTask;
                    }
                    m1.r.g(list, composer, (kotlin.jvm.functions.Function2) remembered3);
                    // ScreenLambda receives the very state objects stored above, so the task and
                    // the screen hold the same two states.
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(815122596, new ScreenLambda(appPlanFragment, mutableState, mutableState2, 2), composer), composer, 48);
                }
                return ap.q.a;
        }
    }
}
