/*
 * Calls s_2.a with the target for kind 0, s_2.b for kind 1 and s_2.c for every other kind. Because
 * one a method answers the InputView2, GCDButton and TitleBar callbacks, the kind fixed at
 * construction is the only thing that picks the handler.
 */
package app.listeners;

import com.galviza.gcd.sdk.s_2;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;
import com.galviza.gcd.sdk.ui.view.TitleBar;

// Forwards the callback to one of the target's handlers, chosen by kind.
public final class SheetActionHandler implements InputView2.d_2, GCDButton.a_2, TitleBar.a_2 {
    public final int kind;
    public final s_2 target;

    public SheetActionHandler(s_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                s_2.a(target);
                return;
            case 1:
                s_2.b(target);
                return;
            default:
                s_2.c(target);
                return;
        }
    }
}
