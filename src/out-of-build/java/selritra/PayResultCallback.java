package selritra;

import com.galviza.gcd.sdk.http.resp.CouponItem;
import com.galviza.gcd.sdk.http.resp.PaymentMethodItem;
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page;
import com.galviza.gcd.sdk.util.Argument1Callback;

/**
 * Sends a single-argument result to a PayV2Page handler by kind. Kind 0 casts the argument to
 * PaymentMethodItem for c_2.a, and any other kind casts it to CouponItem for d_2.a. An argument of
 * the wrong type throws ClassCastException.
 */
public final class PayResultCallback implements Argument1Callback {
    public final int kind;
    public final PayV2Page page;

    public PayResultCallback(PayV2Page page, int type) {
        this.kind = type;
        this.page = page;
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0 -> PayV2Page.c_2.a(page, (PaymentMethodItem) obj);
            default -> PayV2Page.d_2.a(page, (CouponItem) obj);
        }
    }
}
