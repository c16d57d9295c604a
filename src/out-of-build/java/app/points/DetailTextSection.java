/*
 * Redraws one of two text rows with the captured title and subtitle: flag 0 calls
 * RedeemScreenKt.detailTextRow, and any other value calls RechargeComponents.infoRow.
 */
package app.points;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.recharge.RechargeComponents;
import androidx.compose.runtime.Composer;
import runtime.RuntimeHelpers;

public final class DetailTextSection implements Function2 {
    public final int flag;
    public final String title;
    public final String subtitle;
    public final int changed;

    /**
     * Arguments come in the order title, changed flags, flag, subtitle. changed is kept so each
     * call can pass changed | 1 through updateChangedFlags; for example, 4 becomes 5.
     */
    public DetailTextSection(String str, int i, int i2, String str2) {
        this.flag = i2;
        this.title = str;
        this.subtitle = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.flag) {
            case 0: {
                int flags = RuntimeHelpers.updateChangedFlags(this.changed | 1);
                RedeemScreenKt.detailTextRow(this.title, this.subtitle, composer, flags);
                break;
            }
            default: {
                int flags = RuntimeHelpers.updateChangedFlags(this.changed | 1);
                RechargeComponents.infoRow(this.title, this.subtitle, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
