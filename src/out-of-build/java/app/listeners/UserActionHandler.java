/*
 * Calls u_2.a with the target for kind 0 and u_2.b for any other kind. One a method answers both
 * the InputView2 and GCDButton callbacks, so the kind set at construction alone decides which one
 * runs.
 */
package app.listeners;

import com.galviza.gcd.sdk.u_2;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;

// Forwards the callback to one of the target's handlers, chosen by kind.
public final class UserActionHandler implements InputView2.d_2, GCDButton.a_2 {
    public final int kind;
    public final u_2 target;

    public UserActionHandler(u_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                u_2.a(target);
                return;
            default:
                u_2.b(target);
                return;
        }
    }
}
