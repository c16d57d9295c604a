/*
 * Builds Compose content for a DataPlanFragment in two modes picked by kind. Kind 0 shows the
 * themed buy-again sheet only while the fragment's own loadingState is true. Kind 1 keeps two
 * string states across passes, reads the header title resource and the view model's assetId,
 * remembers a CoroutineTask holding the fragment and both states, and hands the id and task to
 * m1.r.g. It then renders a themed ScreenRenderLambda that shares the title, the fragment and the
 * same two states.
 */
package app.velmevia.ui;

import app.balance.ScreenRenderLambda;

import com.welnorix.geniex.R;

import app.background.CoroutineTask;

import app.theme.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class StatusLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final DataPlanFragment fragment;

    public StatusLambda(DataPlanFragment dataPlanFragment, int kind) {
        this.kind = kind;
        this.fragment = dataPlanFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        DataPlanFragment dataPlanFragment = this.fragment;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    // RefreshCallback's list branch sets this flag true for a null or empty list,
                    // so the sheet appears only when no plans were delivered.
                    if (((Boolean) dataPlanFragment.loadingState.getValue()).booleanValue()) {
                        // Each branch calls startReplaceGroup with its own key and both are followed by
                        // the same composer.endReplaceGroup(); keep one X per branch when adding cases.
                        composer.startReplaceGroup(1112123508);
                        AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) PlanComposables.BuyAgainSheetLambda, composer, 48);
                    } else {
                        composer.startReplaceGroup(1109481223);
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
                    // The three rememberedValue reads run in the same order on every pass, and each
                    // expects the object its own step stored. Do not reorder them or make one
                    // conditional.
                    Object remembered = composer.rememberedValue();
                    // A slot equal to m1.l_2.a means nothing is stored yet, so a state holding ""
                    // is created once and returned on every later pass.
                    Object empty = m1.l_2.a;
                    if (remembered == empty) {
                        remembered = m1.r.u("");
                        composer.updateRememberedValue(remembered);
                    }
                    MutableState mutableState = (MutableState) remembered;
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = m1.r.u("");
                        composer.updateRememberedValue(remembered2);
                    }
                    MutableState mutableState2 = (MutableState) remembered2;
                    // The title is looked up on each pass, and a new ScreenRenderLambda captures
                    // it every time this branch runs.
                    String title = app.util3.w9_2.a(R.string.shop_asset_head_left, composer);
                    // The id is unboxed to long and re-boxed as Long before being passed with the
                    // task to m1.r.g.
                    Long assetId = ((Number) dataPlanFragment.getViewModel().assetId.getValue()).longValue();
                    boolean changed = composer.changedInstance(dataPlanFragment);
                    Object remembered3 = composer.rememberedValue();
                    // The task is rebuilt only when changedInstance reports the fragment changed or no
                    // task was stored.
                    if (changed || remembered3 == empty) {
                        // The task gets the same two state objects that ScreenRenderLambda
                        // receives below; the trailing null and 2 are fixed arguments.
                        CoroutineTask coroutineTask = new CoroutineTask(dataPlanFragment, mutableState, mutableState2, null, 2);
                        composer.updateRememberedValue(coroutineTask);
                        remembered3 = coroutineTask;
                    }
                    m1.r.g(assetId, composer, (kotlin.jvm.functions.Function2) remembered3);
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-1478871779, new ScreenRenderLambda(title, dataPlanFragment, mutableState, mutableState2), composer), composer, 48);
                }
                return ap.q.a;
        }
    }
}
