package app.velmevia.ui;

import app.balance.ScreenRenderLambda;

import com.welnorix.geniex.R;

import app.background.CoroutineTask;

import app.theme.AppTheme;

import app.runtime.changes.w0_2;

public final class StatusLambda implements pp.e_2 {
    public final int kind;
    public final DataPlanFragment fragment;

    public StatusLambda(DataPlanFragment dataPlanFragment, int i) {
        this.kind = i;
        this.fragment = dataPlanFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        DataPlanFragment dataPlanFragment = this.fragment;
        m1.q composer = (m1.q) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // This flag is true when RefreshCallback last received a null or empty list.
                    if (((Boolean) dataPlanFragment.loadingState.getValue()).booleanValue()) {
                        // Each branch calls composer.X with its own key and both are followed by
                        // the same composer.p(false); keep one X per branch when adding cases.
                        composer.X(1112123508);
                        AppTheme.AppThemeWrapper(false, PlanComposables.BuyAgainSheetLambda, composer, 48);
                    } else {
                        composer.X(1109481223);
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
                    // The three composer.L reads run in the same order on every pass, and each
                    // expects the object its own step stored. Do not reorder them or make one
                    // conditional.
                    Object remembered = composer.L();
                    m1.e_2 empty = m1.l_2.a;
                    if (remembered == empty) {
                        // Both string states start empty and are created only when nothing was
                        // stored yet, so they keep their text across passes.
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
                    String title = hd.w9_2.a(R.string.shop_asset_head_left, composer);
                    Long assetId = ((Number) dataPlanFragment.getViewModel().assetId.getValue()).longValue();
                    boolean changed = composer.h(dataPlanFragment);
                    Object remembered3 = composer.L();
                    // The task is rebuilt only when composer.h reports the fragment changed or no
                    // task was stored.
                    if (changed || remembered3 == empty) {
                        // CoroutineTask and ScreenRenderLambda hold the same two state objects, so
                        // values the task writes reach the rendered screen.
                        CoroutineTask coroutineTask = new CoroutineTask(dataPlanFragment, mutableState, mutableState2, null, 2);
                        composer.h0(coroutineTask);
                        remembered3 = coroutineTask;
                    }
                    // assetId goes in with the task, so the call sees the current id on each pass.
                    m1.r.g(assetId, composer, (pp.e_2) remembered3);
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(-1478871779, new ScreenRenderLambda(title, dataPlanFragment, mutableState, mutableState2), composer), composer, 48);
                }
                return ap.q.a;
        }
    }
}
