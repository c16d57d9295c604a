/*
 * Holds the state of a redeem detail screen: the loaded RedeemDetail, its id (-1 until set), and
 * the flow step, which starts at 1.
 */
package app.points;

import com.welnorix.geniex.core.api.response.RedeemDetail;
import androidx.compose.runtime.MutableState;
import runtime.RuntimeHelpers;
import app.account2.AccountViewModel;

public final class RedeemDetailViewModel extends AccountViewModel {
    public final MutableState detailState = RuntimeHelpers.mutableStateOf(null);
    public long detailId = -1L;

    public final RedeemDetail getDetail() {
        return (RedeemDetail) this.detailState.getValue();
    }

    public int step = 1;
}
