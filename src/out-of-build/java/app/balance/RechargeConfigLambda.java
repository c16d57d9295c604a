/*
 * Captures the arguments of one RechargeItem call, so that invoking it with a composer draws that
 * item again with the same values.
 */
package app.balance;

import app.util3.BalanceComposablesKt;
import com.welnorix.geniex.core.api.response.DayilyRechargeConfigItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RechargeConfigLambda implements Function2 {
    public final b2.r viewModel;
    public final int changedFlags;
    public final DayilyRechargeConfigItem config;
    public final boolean enabled;
    public final boolean selected;
    public final String label;
    public final int position;
    public final Function1 onClick;

    /**
     * The selected argument is stored in enabled and visible is stored in selected. invoke passes
     * enabled and then selected, so RechargeItem receives them in constructor order.
     */
    public RechargeConfigLambda(b2.r viewModel, DayilyRechargeConfigItem rechargeConfig, boolean selected, boolean visible, String label, int position, Function1 onClick, int changedFlags) {
        this.viewModel = viewModel;
        this.config = rechargeConfig;
        this.enabled = selected;
        this.selected = visible;
        this.label = label;
        this.position = position;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object source, Object plugin) {
        m1.q composer = (m1.q) source;
        // The stored flags are ORed with 1 and run through m1.r.D. The result is RechargeItem's
        // last argument and is not a colour value.
        int color = m1.r.D((changedFlags | 1));
        BalanceComposablesKt.RechargeItem(viewModel, config, enabled, selected, label, position, onClick, composer, color);
        return Unit.INSTANCE;
    }
}
