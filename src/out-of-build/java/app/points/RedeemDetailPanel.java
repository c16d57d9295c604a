/*
 * Redraws RedeemScreenKt.redeemDetailPanel each time the composer calls it. It passes the layout
 * scope, RedeemDetail, position and the two callbacks it captured.
 */
package app.points;

import com.welnorix.geniex.core.api.response.RedeemDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.LayoutScope;
import androidx.compose.runtime.Composer;
import runtime.RuntimeHelpers;

public final class RedeemDetailPanel implements Function2 {
    public final LayoutScope scope;
    public final RedeemDetail redeemDetail;
    public final int position;
    public final Function1 onProceed;
    public final Function1 onComplete;
    public final int changed;

    public RedeemDetailPanel(LayoutScope scope, RedeemDetail redeemDetail, int i, Function1 onProceed, Function1 onComplete, int i2) {
        this.scope = scope;
        this.redeemDetail = redeemDetail;
        this.position = i;
        this.onProceed = onProceed;
        this.onComplete = onComplete;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed value gets its low bit set before going through updateChangedFlags;
        // for example, 6 becomes 7. The value the composer passes in is only unboxed.
        int flags = RuntimeHelpers.updateChangedFlags(this.changed | 1);
        RedeemScreenKt.redeemDetailPanel(this.scope, this.redeemDetail, this.position, this.onProceed, this.onComplete, composer, flags);
        return Unit.INSTANCE;
    }
}
