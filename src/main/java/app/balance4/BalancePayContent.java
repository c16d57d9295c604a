/*
 * Builds the balance-pay sheet's Compose content in two nested stages picked by kind. Kind 0
 * applies the app theme and gives it a new kind 1 instance for the same activity as its content.
 * The kind 1 stage, which any non-zero kind runs, reads method, count and amount from the
 * activity's view model. It passes them, with four cached callbacks, to BalancePayScreen.Content.
 * Both stages read the composer and an Integer of changed flags from their arguments, and skip
 * their group when shouldExecute declines.
 */
package app.balance4;

import com.welnorix.balance.BalancePayActivity;

import androidx.compose.runtime.Composer;

import app.balancepay.BalancePayScreen;
import app.message.ComposerCompatKt;
import app.theme.AppTheme;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BalancePayContent implements Function2 {
    // 0: themed root, other: pay screen body
    public final int kind;
    /**
     * Shared by both stages: kind 0 hands it to the child it creates, and the body stage uses it
     * for the view model and as the key of every cached callback.
     */
    public final BalancePayActivity activity;

    public BalancePayContent(BalancePayActivity balancePayActivity, int kind) {
        this.kind = kind;
        this.activity = balancePayActivity;
    }

    /**
     * obj must be a Composer and obj2 an Integer holding the changed flags; other types throw
     * ClassCastException at the casts.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Worked flags: 2 gives (2 & 3) != 2 false and 2 & 1 = 0; 3 gives true and 1; 0
                // gives true and 0.
                int intValue2 = ((Integer) obj2).intValue();
                int i = BalancePayActivity.DEFAULT_VALUE;
                // When shouldExecute returns false, the group is skipped and nothing else runs on
                // this pass, so no state is read.
                if (ComposerCompatKt.shouldExecute(composer, (intValue2 & 3) != 2, intValue2 & 1)) {
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(1103052357, new BalancePayContent(this.activity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            default:
                Composer composer2 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i2 = BalancePayActivity.DEFAULT_VALUE;
                if (ComposerCompatKt.shouldExecute(composer2, (intValue3 & 3) != 2, intValue3 & 1)) {
                    String str = (String) this.activity.getViewModel().methodState.getValue();
                    // A null method becomes an empty string, so the screen never receives null for
                    // it.
                    if (str == null) {
                        str = "";
                    }
                    // Count and amount are read through Number; a null held in either state throws
                    // NullPointerException at intValue.
                    int intValue4 = ((Number) this.activity.getViewModel().countState.getValue()).intValue();
                    intValue = ((Number) this.activity.getViewModel().amountState.getValue()).intValue();
                    // composer.changed compares the activity with the value stored on the last
                    // pass and stores it again, so a different activity instance rebuilds all four
                    // callbacks.
                    boolean changed = composer2.changed(this.activity);
                    BalancePayActivity balancePayActivity = this.activity;
                    Object rememberedValue = composer2.rememberedValue();
                    // A new callback is built only when changed is true or the cached slot holds
                    // the empty marker. Otherwise the stored instance is reused.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new BalancePayCallback(balancePayActivity, 3);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The first cached slot holds the one-argument BalancePayCallback of kind 3,
                    // ahead of the three zero-argument actions.
                    Function1 function1 = (Function1) rememberedValue;
                    boolean changed2 = composer2.changed(this.activity);
                    BalancePayActivity balancePayActivity2 = this.activity;
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // BalancePayAction kinds 0, 1 and 2 give three separate callbacks. Each
                        // is cached in its own slot, so the order of these blocks must not change.
                        rememberedValue2 = new BalancePayAction(balancePayActivity2, 0);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function0 = (Function0) rememberedValue2;
                    boolean changed3 = composer2.changed(this.activity);
                    BalancePayActivity balancePayActivity3 = this.activity;
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new BalancePayAction(balancePayActivity3, 1);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function02 = (Function0) rememberedValue3;
                    boolean changed4 = composer2.changed(this.activity);
                    BalancePayActivity balancePayActivity4 = this.activity;
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new BalancePayAction(balancePayActivity4, 2);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    // Arguments go as method, count, amount, a fixed false, the one-argument
                    // callback, then the actions of kind 0, 1 and 2 in that order.
                    BalancePayScreen.Content(str, intValue4, intValue, false, function1, function0, function02, (Function0) rememberedValue4, composer2, 3072);
                } else {
                    composer2.skipToGroupEnd();
                }
                return ap.q.a;
        }
    }
}
