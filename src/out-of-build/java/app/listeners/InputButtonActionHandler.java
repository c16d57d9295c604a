/*
 * Calls x_2.a with the target for kind 0 and x_2.b for any other kind. One a method satisfies both
 * the InputView2 and GCDButton callback types, so the kind chosen at construction alone decides
 * the handler.
 */
package app.listeners;

import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;
import com.galviza.gcd.sdk.x_2;

// Forwards the callback to one of the target's handlers, chosen by kind.
public final class InputButtonActionHandler implements InputView2.d_2, GCDButton.a_2 {
    public final int kind;
    public final x_2 target;

    public InputButtonActionHandler(x_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                x_2.a(target);
                return;
            default:
                x_2.b(target);
                return;
        }
    }
}
