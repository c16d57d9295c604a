package selritra;

import android.view.View;

import com.galviza.gcd.sdk.ui._page.v2.PayV2Page;

/**
 * Sends a click to one of three static handlers, each given the page and the view. Kind 0 goes to
 * PayV2Page.c_2.a, kind 1 to d_2.b, and any other kind to d_2.a.
 */
public final class PayClickListener implements View.OnClickListener {
    public final int kind;
    public final PayV2Page page;

    public PayClickListener(PayV2Page page, int type) {
        this.kind = type;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> PayV2Page.c_2.a(page, view);
            case 1 -> PayV2Page.d_2.b(page, view);
            default -> PayV2Page.d_2.a(page, view);
        }
    }
}
