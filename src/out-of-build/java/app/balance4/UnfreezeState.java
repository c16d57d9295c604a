package app.balance4;

import androidx.lifecycle.h0_2;

import app.account2.AccountViewModel;
import app.runtime.changes.g1;

/**
 * Initial state: the error is null, loading is false and the amount is null.
 */
public final class UnfreezeState extends AccountViewModel {
    public final h0_2 errorLiveData = new h0_2(null);
    public final g1 amountState = m1.r.u(null);
    public final h0_2 loadingLiveData = new h0_2(Boolean.FALSE);
}
