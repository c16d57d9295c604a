/*
 * Redraws the AdvertiseCard composable for one advertisement item with its content lambda, reusing
 * the change flags captured at construction. Both values of kind make the same call.
 */
package app.balance;

import com.welnorix.geniex.core.api.response.AdvertiseItem;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.util3.BalanceComposablesKt;
import functions.Function2;
import lang.Unit;

public final class AdvertiseItemBlock implements Function2 {
    public final int kind;
    public final AdvertiseItem item;
    public final Function2 content;
    public final int flags;

    public AdvertiseItemBlock(AdvertiseItem advertiseItem, Function2 function2, int i10, int i11) {
        this.kind = i11;
        this.item = advertiseItem;
        this.content = function2;
        this.flags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AdvertiseItem advertiseItem = this.item;
        Function2 function2 = this.content;
        switch (i10) {
            case 0:
                // The captured flags get bit 0 set before going through updateChangedFlags, so for
                // example flags 6 become 7.
                int D = ComposerKt.updateChangedFlags(this.flags | 1);
                BalanceComposablesKt.AdvertiseCard(advertiseItem, function2, composer, D);
                break;
            default:
                int D2 = ComposerKt.updateChangedFlags(this.flags | 1);
                BalanceComposablesKt.AdvertiseCard(advertiseItem, function2, composer, D2);
                break;
        }
        return Unit.INSTANCE;
    }
}
