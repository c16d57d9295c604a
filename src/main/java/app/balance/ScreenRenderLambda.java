/*
 * Renders the data plan page's traffic summary card. Each pass reads two text states and the view
 * model's traffic usage, then hands them to PlanComposables.showTrafficSummaryDetail. The captured
 * small text and a cached action that opens the usage detail page go in alongside them.
 */
package app.balance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.velmevia.ui.DataPlanFragment;
import app.velmevia.ui.PlanComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The composable bodies of the merged group that the app builds: kind 3, the data plans page's
 * usage summary (the fragment, its label and its two text states). The group's other kinds stay
 * in ScreenRenderLambdaUnreached.
 */
public final class ScreenRenderLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * This is the only constructor and it fixes kind at 3, so invoke always takes the case 3
     * branch.
     */
    public ScreenRenderLambda(String second, DataPlanFragment dataPlanFragment, MutableState mutableState2, MutableState mutableState22) {
        this.kind = 3;
        this.second = second;
        this.first = dataPlanFragment;
        this.third = mutableState2;
        this.fourth = mutableState22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 3:
                String smallText = (String) this.second;
                DataPlanFragment dataPlanFragment = (DataPlanFragment) this.first;
                State state = (MutableState) this.third;
                State state2 = (MutableState) this.fourth;
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The body is skipped when the low two bits of the flags equal 2, meaning nothing
                // changed, and the composer allows skipping.
                if (m1.ComposerJoinKt.O(composer4, intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Both states are read inside the composition, so new text in either one
                    // recomposes the card.
                    String bigText = (String) state.getValue();
                    String midText = (String) state2.getValue();
                    Long trafficUsage = (Long) dataPlanFragment.getViewModel().trafficUsage.getValue();
                    boolean fragmentChanged = composer4.changed(dataPlanFragment);
                    Object usageDetailAction = composer4.rememberedValue();
                    // The click action is cached in the composition and rebuilt only for a
                    // different fragment instance or on the first pass. The card therefore
                    // receives the same callback across recompositions.
                    if (fragmentChanged || usageDetailAction == Composer.Companion.getEmpty()) {
                        // A bound reference to gotoUsageDetail(). Invoking it as a Function0 calls
                        // that method on the captured fragment.
                        usageDetailAction = new ActionReference(0, dataPlanFragment, DataPlanFragment.class, "gotoUsageDetail", "gotoUsageDetail()V", 0, 11);
                        composer4.updateRememberedValue(usageDetailAction);
                    }
                    PlanComposables.showTrafficSummaryDetail(bigText, midText, smallText, trafficUsage, (Function0) usageDetailAction, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            default:
                // No shown constructor reaches this branch, because the only constructor sets kind
                // to 3.
                throw new IllegalArgumentException("ScreenRenderLambda kind " + this.kind + " is not built by the app");
        }
        return unit;
    }
}
