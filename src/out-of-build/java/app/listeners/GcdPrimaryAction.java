/*
 * The single a method answers both the InputView2 and GCDButton callbacks. It calls a_2.a with the
 * target for kind 0 and a_2.b for any other kind, so the kind fixed at construction, not the
 * widget, picks the handler.
 */
package app.listeners;

import com.galviza.gcd.sdk.a_2;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;

// Forwards the callback to one of the target's handlers, chosen by kind.
public final class GcdPrimaryAction implements InputView2.d_2, GCDButton.a_2 {
    public final int kind;
    public final a_2 target;

    public GcdPrimaryAction(a_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                a_2.a(target);
                return;
            default:
                a_2.b(target);
                return;
        }
    }
}
