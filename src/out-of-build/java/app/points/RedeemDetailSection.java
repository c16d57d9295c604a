/*
 * Redraws one part of a redeem detail view with the captured RedeemDetail: flag 0 draws
 * RedeemScreenKt.detailHeader, and any other value draws detailBody.
 */
package app.points;

import com.welnorix.geniex.core.api.response.RedeemDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.RuntimeHelpers;

public final class RedeemDetailSection implements Function2 {
    public final int flag;
    public final RedeemDetail detail;
    public final int changed;

    /**
     * Arguments come in the order detail, changed flags, flag. Both branches pass changed | 1
     * through updateChangedFlags; for example, 0 becomes 1.
     */
    public RedeemDetailSection(RedeemDetail redeemDetail, int i, int i2) {
        this.flag = i2;
        this.detail = redeemDetail;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.flag) {
            case 0: {
                int flags = RuntimeHelpers.updateChangedFlags(this.changed | 1);
                RedeemScreenKt.detailHeader(this.detail, composer, flags);
                break;
            }
            default: {
                int flags = RuntimeHelpers.updateChangedFlags(this.changed | 1);
                RedeemScreenKt.detailBody(this.detail, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
