package app.points;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.welnorix.geniex.advertise.point.RedeemDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The redeem detail screen's slots as RedeemDetailContent hands them to its scaffold and top bar
 * (compiled form: scope, composer, changed flags): kind 0 the body (RedeemDetailContent2 in the
 * scaffold's padding), kind 1 the top bar's actions (the help icon).
 */
public final class RedeemDetailBody implements Function3 {
    public final RedeemDetailActivity activity;
    public final int kind;

    public RedeemDetailBody(RedeemDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (kind == 0) {
            RedeemDetailContent2Kt.RedeemDetailContent2((PaddingValues) scope, this.activity, composer, changed & 14);
        } else {
            RedeemDetailContent2Kt.RedeemDetailToolbarActions((RowScope) scope, this.activity, composer, changed & 14);
        }
        return Unit.INSTANCE;
    }
}
