/*
 * Replays one of three Compose calls by kind, reusing three untyped slots whose meaning changes
 * per kind. Kind 0 draws a tag row from a list and two strings, kind 1 a balance card from a
 * modifier, unfreeze state and action, and any other kind an exchange item card. Each call gets
 * the stored flag and the stored changed value with bit 0 set, passed through m1.r.D.
 */
package app.velmevia.ui;

import com.welnorix.geniex.core.api.response.PointExchangeItem;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.balance4.UnfreezeState;

import app.nav.ProfileScreen;

import app.util3.PointExchangeScreensKt;

public final class ExchangeLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final int changed;

    /**
     * Argument order differs from slot order: the boolean comes second and kind is the last
     * argument.
     */
    public ExchangeLambda(Object first, boolean flag, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                List list = (List) firstArg;
                String validTime = (String) secondArg;
                String label = (String) thirdArg;
                ((Integer) obj2).getClass();
                // The incoming int is only cast; the stored changed value is used instead, e.g. 6
                // becomes 7 before m1.r.D.
                int flags = m1.r.D(this.changed | 1);
                PlanComposables.showTagRow(list, this.flag, validTime, label, composer, flags);
                break;
            case 1:
                Modifier modifier = (Modifier) firstArg;
                UnfreezeState unfreezeState = (UnfreezeState) secondArg;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) thirdArg;
                ((Integer) obj2).intValue();
                ProfileScreen.BalanceCard(modifier, this.flag, unfreezeState, function0, composer, m1.r.D(this.changed | 1));
                break;
            default:
                ((Integer) obj2).getClass();
                PointExchangeScreensKt.showExchangeItemCard((Modifier) firstArg, (PointExchangeItem) secondArg, this.flag, (kotlin.jvm.functions.Function1) thirdArg, composer, m1.r.D(this.changed | 1));
                break;
        }
        return ap.q.a;
    }

    /**
     * This constructor always stores kind 2, so invoke takes the default exchange item branch.
     */
    public ExchangeLambda(Modifier scope, PointExchangeItem pointExchangeItem, boolean flag, kotlin.jvm.functions.Function1 function1, int changed) {
        this.kind = 2;
        this.first = scope;
        this.second = pointExchangeItem;
        this.flag = flag;
        this.third = function1;
        this.changed = changed;
    }
}
