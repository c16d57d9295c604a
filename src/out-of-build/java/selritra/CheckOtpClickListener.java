/*
 * Sends a click to one of two static handlers on LoginCheckOtpPage.c_2, giving each the page and
 * the clicked view. Kind 0 goes to b, and any other kind goes to a.
 */
package selritra;

import android.view.View;

import com.galviza.gcd.sdk.ui._page.v2.LoginCheckOtpPage;

public final class CheckOtpClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginCheckOtpPage page;

    public CheckOtpClickListener(LoginCheckOtpPage page, int type) {
        this.kind = type;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> LoginCheckOtpPage.c_2.b(page, view);
            default -> LoginCheckOtpPage.c_2.a(page, view);
        }
    }
}
