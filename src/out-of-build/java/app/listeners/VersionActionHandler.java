/*
 * Calls v_2.a with the target for kind 0, v_2.b for kind 1 and v_2.c for every other kind. The
 * single a method is shared by the InputView2, GCDButton and TitleBar callbacks, so the same
 * instance can be attached to any of them.
 */
package app.listeners;

import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;
import com.galviza.gcd.sdk.ui.view.TitleBar;
import com.galviza.gcd.sdk.v_2;

// Forwards the callback to one of the target's handlers, chosen by kind.
public final class VersionActionHandler implements InputView2.d_2, GCDButton.a_2, TitleBar.a_2 {
    public final int kind;
    public final v_2 target;

    public VersionActionHandler(v_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                v_2.a(target);
                return;
            case 1:
                v_2.b(target);
                return;
            default:
                v_2.c(target);
                return;
        }
    }
}
