package selritra;

import android.view.View;

import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page;

/**
 * Sends a click to a static handler on LoginV2Page.c_2 with the page and the clicked view. Kind 0
 * goes to b, and every other kind goes to a.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginV2Page page;

    public LoginClickListener(LoginV2Page page, int type) {
        this.kind = type;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> LoginV2Page.c_2.b(page, view);
            default -> LoginV2Page.c_2.a(page, view);
        }
    }
}
