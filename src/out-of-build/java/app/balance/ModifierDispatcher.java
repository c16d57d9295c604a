/*
 * Redraws one of seven composables that take only a modifier, chosen by kind. Kind 0 is the
 * recharge guide banner, 1 the collect-gift button, 2 the balance container, 3 a box, 4 the home
 * screen's how-to-use block, 5 the net speed panel, and any other value the battery icons. Each
 * branch passes the modifier, the composer and a change-flag value fixed for that branch.
 */
package app.balance;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.ui.dispatch.Modifier2;
import app.util3.BalanceComposablesKt;
import app.netspeed.NetSpeedComposables;
import app.home3.HomeScreenKt;
import powersave.ui.PowerSaveScreenKt;
import foundation.BoxLayoutHelper;
import lang.Unit;
import functions.Function2;

public final class ModifierDispatcher implements Function2 {
    public final int kind;
    public final Modifier2 modifier;

    public ModifierDispatcher(Modifier2 modifier2, int i10, int i11) {
        this.kind = i11;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Modifier2 modifier2 = this.modifier;
        switch (i10) {
            case 0:
                // Kinds 0 and 2 pass 7, which is binary 111 (bit 0 plus the two bits above it).
                // The other kinds pass 1. None of these values depends on the constructor's int.
                int D = ComposerKt.updateChangedFlags(7);
                BalanceComposablesKt.RechargeGuideBanner(modifier2, composer, D);
                break;
            case 1:
                int D2 = ComposerKt.updateChangedFlags(1);
                BalanceComposablesKt.CollectGiftButton(modifier2, composer, D2);
                break;
            case 2:
                int D3 = ComposerKt.updateChangedFlags(7);
                BalanceComposablesKt.BalanceContainer(modifier2, composer, D3);
                break;
            case 3:
                int D4 = ComposerKt.updateChangedFlags(1);
                BoxLayoutHelper.Box(modifier2, composer, D4);
                break;
            case 4:
                int D5 = ComposerKt.updateChangedFlags(1);
                HomeScreenKt.drawHowToUse(modifier2, composer, D5);
                break;
            case 5:
                int D6 = ComposerKt.updateChangedFlags(1);
                NetSpeedComposables.drawPanel(modifier2, composer, D6);
                break;
            default:
                int D7 = ComposerKt.updateChangedFlags(1);
                PowerSaveScreenKt.BatteryIcons(modifier2, composer, D7);
                break;
        }
        return Unit.INSTANCE;
    }
}
