package app.velmevia.ui;

import app.theme.AppThemeKt;

/**
 * Picks the content by kind: 0 wraps a kind 1 copy of this lambda in AppTheme, and any other kind
 * shows the buy-again sheet for the fragment's record view model.
 */
public final class RecordContentLambda implements pp.Function2 {
    public final int kind;
    public final HistoryFragment fragment;

    public RecordContentLambda(HistoryFragment historyFragment, int i) {
        this.kind = i;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        m1.q composer = (m1.q) obj;
        int changed = (Integer) obj2;
        switch (kind) {
            case 0:
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The nested lambda keeps the same fragment with kind 1, so the themed content
                    // is the default branch of this same switch.
                    AppThemeKt.AppTheme(false, u1.i_2.c(880680522, new RecordContentLambda(this.fragment, 1), composer), composer, 48);
                } else {
                    composer.R();
                }
                return ap.Unit.INSTANCE;
            default:
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    HistoryFragment historyFragment = this.fragment;
                    RecordViewModel viewModel = (RecordViewModel) historyFragment.viewModel.getValue();
                    boolean isDataPlan = historyFragment.isDataPlan;
                    boolean fragmentChanged = composer.h(historyFragment);
                    Object buyAgain = composer.L();
                    // Remember the buyAgain reference until the fragment changes
                    if (fragmentChanged || buyAgain == m1.l_2.a) {
                        buyAgain = new a1.g_2(1, historyFragment, HistoryFragment.class, "buyAgain",
                                "buyAgain(Lcom/welnorix/geniex/core/api/response/Record;)V", 0, 9);
                        composer.h0(buyAgain);
                    }
                    // The cast to pp.Function1 only holds if the remembered object implements it;
                    // anything else stored there throws ClassCastException.
                    PlanComposables.showBuyAgainSheet(viewModel, isDataPlan, (pp.Function1) (wp.e_2) buyAgain, composer, 0);
                } else {
                    composer.R();
                }
                return ap.Unit.INSTANCE;
        }
    }
}
