/*
 * Builds the pay screen's Compose UI as a Function2 that takes a Composer and a boxed int flag
 * word and returns kotlin.Unit. The kind field picks the branch. Kind 0 shows the shop state
 * dialog and then the coupon page, both fed from the activity's PayViewModel and given
 * PayActivityLambda callbacks that are kept in the composition. Any other kind wraps a new kind-0
 * instance for the same activity in AppTheme.AppThemeWrapper. So a non-zero kind is the outer
 * entry point and kind 0 is the content inside the theme.
 */
package app.pay;

import com.welnorix.velmevia.pay.PayActivity;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.theme.AppTheme;

/** Composable content of the pay screen; kind selects the dialogs or the theme wrapper. */
public final class PayScreenContent implements Function2 {
    /**
     * Only 0 is handled on its own; every other value takes the default branch, which nests a
     * kind-0 instance.
     */
    public final int kind;
    public final PayActivity activity;

    public PayScreenContent(PayActivity payActivity, int kind) {
        this.kind = kind;
        this.activity = payActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Both branches test the same two things: bit 0 of this word, and whether its low two bits
        // are not 2. For example, flags 2 gives false for the second test, while 3 gives true.
        int flags = (Integer) obj2;
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PayActivity payActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultIndex = PayActivity.DEFAULT_INDEX;
                if (m1.ComposerJoinKt.O(composer, flags & 1, (flags & 3) != 2)) {
                    PayViewModel viewModel = payActivity.getViewModel();
                    boolean changed = m1.ComposerJoinKt.h(composer, payActivity);
                    Object rememberedValue = composer.rememberedValue();
                    Object composerEmpty = Composer.Companion.getEmpty();
                    // A new lambda is built only when the activity argument changed or this slot
                    // has nothing stored yet; otherwise the stored one is reused. Compose
                    // remembered slots are read in call order, so the three remember blocks must
                    // keep their order.
                    if (changed || rememberedValue == composerEmpty) {
                        // The ints 6, 7 and 8 pick different PayActivityLambda actions; each is
                        // stored in its own slot.
                        rememberedValue = new PayActivityLambda(payActivity, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    boolean changed2 = m1.ComposerJoinKt.h(composer, payActivity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == composerEmpty) {
                        rememberedValue2 = new PayActivityLambda(payActivity, 7);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // The shop state dialog gets the first two remembered callbacks, and the
                    // coupon page below gets the third.
                    PaymentStatusScreens.showShopStateDialog(viewModel, function0, (Function0) rememberedValue2, composer, 0);
                    PayViewModel viewModel2 = payActivity.getViewModel();
                    boolean changed3 = m1.ComposerJoinKt.h(composer, payActivity);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changed3 || rememberedValue3 == composerEmpty) {
                        rememberedValue3 = new PayActivityLambda(payActivity, 8);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    PaymentStatusScreens.showCouponPage(viewModel2, (Function0) rememberedValue3, composer, 0);
                    break;
                } else {
                    // When the flag test fails, this group is skipped and nothing is emitted on
                    // this pass.
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                int defaultIndex = PayActivity.DEFAULT_INDEX;
                if (m1.ComposerJoinKt.O(composer, flags & 1, (flags & 3) != 2)) {
                    // The theme content is a fresh kind-0 instance bound to the same activity,
                    // which gives the recursion through kind 0.
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-908165812, new PayScreenContent(payActivity, 0), composer), composer, 48);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return unit;
    }
}
