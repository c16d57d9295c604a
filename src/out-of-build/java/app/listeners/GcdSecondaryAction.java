/*
 * Maps kinds 0 to 3 onto d_2.a through d_2.d, and every other kind, negative ones included, onto
 * d_2.e, each called with the target. The one a method serves both InputView2 and GCDButton, so
 * the same instance can be registered on either widget.
 */
package app.listeners;

import com.galviza.gcd.sdk.d_2;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;

// Forwards the callback to one of the target's handlers, chosen by kind.
public final class GcdSecondaryAction implements InputView2.d_2, GCDButton.a_2 {
    public final int kind;
    public final d_2 target;

    public GcdSecondaryAction(d_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                d_2.a(target);
                return;
            case 1:
                d_2.b(target);
                return;
            case 2:
                d_2.c(target);
                return;
            case 3:
                d_2.d(target);
                return;
            default:
                d_2.e(target);
                return;
        }
    }
}
