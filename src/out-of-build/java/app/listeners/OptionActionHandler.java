/*
 * Calls o_2.b with the target for kind 0, o_2.c for kind 1 and o_2.d for any other kind, so o_2.a
 * is never called from here. One a method serves the InputView2, GCDButton and TitleBar callbacks
 * alike.
 */
package app.listeners;

import com.galviza.gcd.sdk.o_2;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;
import com.galviza.gcd.sdk.ui.view.TitleBar;

// Forwards the callback to one of the target's handlers, chosen by kind.
public final class OptionActionHandler implements InputView2.d_2, GCDButton.a_2, TitleBar.a_2 {
    public final int kind;
    public final o_2 target;

    public OptionActionHandler(o_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                o_2.b(target);
                return;
            case 1:
                o_2.c(target);
                return;
            default:
                o_2.d(target);
                return;
        }
    }
}
