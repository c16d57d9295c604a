package app.balance4;

import com.welnorix.balance.BalancePayActivity;

import app.balancepay.BalancePayScreen;
import app.theme.AppTheme;
import pp.a_2;
import pp.c_2;
import pp.e_2;

/**
 * Kind 0 wraps a new kind 1 instance for the same activity in AppThemeWrapper. Every other kind
 * draws the pay screen body.
 */
public final class BalancePayContent implements e_2 {
    // 0: themed root, other: pay screen body
    public final int kind;
    public final BalancePayActivity activity;

    public BalancePayContent(BalancePayActivity balancePayActivity, int i) {
        this.kind = i;
        this.activity = balancePayActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        switch (this.kind) {
            case 0:
                m1.q composer = (m1.q) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i = BalancePayActivity.DEFAULT_VALUE;
                // When O returns false, R is called and nothing else runs on this pass, so no
                // state is read.
                if (composer.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(1103052357, new BalancePayContent(this.activity, 1), composer), composer, 48);
                } else {
                    composer.R();
                }
                return ap.q.a;
            default:
                m1.q composer2 = (m1.q) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i2 = BalancePayActivity.DEFAULT_VALUE;
                if (composer2.O(intValue3 & 1, (intValue3 & 3) != 2)) {
                    String str = (String) this.activity.getViewModel().methodState.getValue();
                    // A null method state reaches the screen as an empty string, never as null.
                    if (str == null) {
                        str = "";
                    }
                    int intValue4 = ((Number) this.activity.getViewModel().countState.getValue()).intValue();
                    intValue = ((Number) this.activity.getViewModel().amountState.getValue()).intValue();
                    boolean changed = composer2.h(this.activity);
                    BalancePayActivity balancePayActivity = this.activity;
                    Object rememberedValue = composer2.L();
                    // A new callback is built only when changed is true or the cached slot holds
                    // the m1.l_2.a marker. Otherwise the stored instance is reused.
                    if (changed || rememberedValue == m1.l_2.a) {
                        rememberedValue = new CoroutineAbort(balancePayActivity, 3);
                        composer2.h0(rememberedValue);
                    }
                    c_2 function1 = (c_2) rememberedValue;
                    boolean changed2 = composer2.h(this.activity);
                    BalancePayActivity balancePayActivity2 = this.activity;
                    Object rememberedValue2 = composer2.L();
                    if (changed2 || rememberedValue2 == m1.l_2.a) {
                        // CounterStateChange kinds 0, 1 and 2 give three separate callbacks. Each
                        // is cached in its own slot, so the order of these blocks must not change.
                        rememberedValue2 = new CounterStateChange(balancePayActivity2, 0);
                        composer2.h0(rememberedValue2);
                    }
                    a_2 function0 = (a_2) rememberedValue2;
                    boolean changed3 = composer2.h(this.activity);
                    BalancePayActivity balancePayActivity3 = this.activity;
                    Object rememberedValue3 = composer2.L();
                    if (changed3 || rememberedValue3 == m1.l_2.a) {
                        rememberedValue3 = new CounterStateChange(balancePayActivity3, 1);
                        composer2.h0(rememberedValue3);
                    }
                    a_2 function02 = (a_2) rememberedValue3;
                    boolean changed4 = composer2.h(this.activity);
                    BalancePayActivity balancePayActivity4 = this.activity;
                    Object rememberedValue4 = composer2.L();
                    if (changed4 || rememberedValue4 == m1.l_2.a) {
                        rememberedValue4 = new CounterStateChange(balancePayActivity4, 2);
                        composer2.h0(rememberedValue4);
                    }
                    // The arguments go in this order: method, count, amount, a fixed false, then
                    // the four callbacks in the order they were built above.
                    BalancePayScreen.Content(str, intValue4, intValue, false, function1, function0, function02, (a_2) rememberedValue4, composer2, 3072);
                } else {
                    composer2.R();
                }
                return ap.q.a;
        }
    }
}
