package app.balance4;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;

import app.account2.AccountViewModel;
import state.BooleanState;

/**
 * State for the balance pay screen. Amount and count start at 0, and method starts null, which the
 * screen shows as empty text.
 */
public final class BalancePayState extends AccountViewModel {
    public final MutableState amountState = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableLiveData amountLiveData = new MutableLiveData();
    public final MutableLiveData loadingLiveData = new MutableLiveData(new BooleanState(Boolean.FALSE));
    public final MutableState countState = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState methodState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final StringBuilder log = new StringBuilder();
    public int retryCount;
    public String orderId;
    public String channel = "";
    public String payStatus = "";
    public boolean closeable;

    /** The value amountLiveData takes when the payment went through; the sheet then closes. */
    public static final int PAY_STATUS_SUCCESS = 1;
    /** The value amountLiveData takes when the payment failed. */
    public static final int PAY_STATUS_FAIL = 2;

    /** Messages for the sheet's snack bar. */
    public final MutableLiveData<String> aData = new MutableLiveData<>();
    /** The transaction being paid ("transactionNo" extra). */
    public String transNo = "";
    /** 0 pays an order, 1 a transfer (then transferAmount and recipientId are set). */
    public int type;
    public String transferAmount = "";
    public String recipientId = "";
    /** Posted once the reset code for a forgotten pay password was asked for: the captcha page opens. */
    public final MutableLiveData<BooleanState> captchaEvent = new MutableLiveData<>();
}
