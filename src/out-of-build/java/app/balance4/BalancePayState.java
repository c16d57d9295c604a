package app.balance4;

import androidx.lifecycle.h0_2;

import app.account2.AccountViewModel;
import app.state.BooleanState;
import app.runtime.changes.g1;

/**
 * State for the balance pay screen. Amount and count start at 0, and method starts null, which the
 * screen shows as empty text.
 */
public final class BalancePayState extends AccountViewModel {
    public final g1 amountState = m1.r.u(0);
    public final h0_2 amountLiveData = new h0_2();
    public final h0_2 loadingLiveData = new h0_2(new BooleanState(Boolean.FALSE));
    public final g1 countState = m1.r.u(0);
    public final g1 methodState = m1.r.u(null);
    public final StringBuilder log = new StringBuilder();
    public int retryCount;
    public String orderId;
    public String channel = "";
    public String payStatus = "";
    public boolean closeable;
}
