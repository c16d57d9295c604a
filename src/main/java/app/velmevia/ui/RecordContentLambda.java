/*
 * Supplies two composable bodies for a history fragment's screen, chosen by the kind given at
 * construction. Kind 0 wraps the content in AppThemeWrapper and passes it a new instance of this
 * class with kind 1, so the two cases run as outer and inner layers. Kind 1 reads the fragment's
 * view model and data-plan flag and shows the buy-again sheet with a remembered reference to the
 * fragment's buyAgain method.
 */
package app.velmevia.ui;

import androidx.compose.runtime.Composer;

import app.theme.AppThemeKt;

public final class RecordContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final HistoryFragment fragment;

    public RecordContentLambda(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (kind) {
            case 0:
                // Both branches pass bits of the changed mask to m1.ComposerJoinKt.O; when it
                // returns false, the group is skipped and no content is emitted.
                if (m1.ComposerJoinKt.O(composer, changed & 1, (changed & 3) != 2)) {
                    AppThemeKt.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(880680522, new RecordContentLambda(this.fragment, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.Unit.INSTANCE;
            default:
                if (m1.ComposerJoinKt.O(composer, changed & 1, (changed & 3) != 2)) {
                    HistoryFragment historyFragment = this.fragment;
                    RecordViewModel viewModel = historyFragment.getViewModel();
                    boolean isDataPlan = historyFragment.isDataPlan();
                    // changedInstance compares this fragment with the one seen in the previous
                    // composition, so a different fragment forces the remembered reference to be
                    // rebuilt below.
                    boolean fragmentChanged = composer.changedInstance(historyFragment);
                    Object buyAgain = composer.rememberedValue();
                    // Remember the buyAgain reference until the fragment changes
                    if (fragmentChanged || buyAgain == m1.l_2.a) {
                        buyAgain = new a1.g_2(1, historyFragment, HistoryFragment.class, "buyAgain",
                                "buyAgain(Lcom/welnorix/geniex/core/api/response/Record;)V", 0, 9);
                        composer.updateRememberedValue(buyAgain);
                    }
                    // The cast to Function1 only holds if the remembered object implements it;
                    // anything else stored there throws ClassCastException.
                    PlanComposables.showBuyAgainSheet(viewModel, isDataPlan, (kotlin.jvm.functions.Function1) (kotlin.reflect.KFunction) buyAgain, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.Unit.INSTANCE;
        }
    }
}
