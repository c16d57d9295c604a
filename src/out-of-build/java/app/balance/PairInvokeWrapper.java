/*
 * Stores the arguments of one composable call and repeats that call each time it is invoked with a
 * composer. A caseId of 0 calls BenefitScreenKt.ClaimContent and any other value calls
 * ProfileScreen.UserHeader; both get the same enabled flag, two strings, callback and flags.
 */
package app.balance;

import app.nav.ProfileScreen;
import app.util3.BenefitScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairInvokeWrapper implements Function2 {
    public final int caseId;
    public final boolean enabled;
    public final String label;
    public final String description;
    public final Function0 callback;
    public final int flags;

    /**
     * The fifth parameter becomes flags and the sixth becomes caseId, not the reverse.
     */
    public PairInvokeWrapper(boolean z, String str, String str2, Function0 function0, int i, int i2) {
        this.caseId = i2;
        this.enabled = z;
        this.label = str;
        this.description = str2;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                m1.q composer = (m1.q) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before flags goes to m1.r.D, so flags 6 is passed as 7 and 7
                // stays 7.
                BenefitScreenKt.ClaimContent(this.enabled, this.label, this.description, this.callback, composer, m1.r.D(this.flags | 1));
                break;
            default:
                m1.q composer2 = (m1.q) obj;
                ((Integer) obj2).intValue();
                ProfileScreen.UserHeader(this.enabled, this.label, this.description, this.callback, composer2, m1.r.D(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
