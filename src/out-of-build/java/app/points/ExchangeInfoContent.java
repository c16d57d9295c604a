/*
 * Redraws RedeemScreenKt.discountCodeCard with the three captured strings and two booleans each
 * time the composer calls it.
 */
package app.points;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.RuntimeHelpers;

public final class ExchangeInfoContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String text;
    public final boolean flag1;
    public final boolean flag2;

    /**
     * The trailing int is not stored. The card always gets flags built from 1, never from the
     * value the composer passes in.
     */
    public ExchangeInfoContent(String str, String str2, String str3, boolean z, boolean z2, int i) {
        this.title = str;
        this.subtitle = str2;
        this.text = str3;
        this.flag1 = z;
        this.flag2 = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RuntimeHelpers.updateChangedFlags(1);
        RedeemScreenKt.discountCodeCard(this.title, this.subtitle, this.text, this.flag1, this.flag2, composer, flags);
        return Unit.INSTANCE;
    }
}
