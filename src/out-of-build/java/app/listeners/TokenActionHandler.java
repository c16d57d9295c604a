/*
 * Calls t_2.a with the target for kind 0, t_2.b for kind 1 and t_2.c for every other value. One a
 * method serves InputView2, GCDButton and TitleBar, so the kind, not the calling widget, chooses
 * the handler.
 */
package app.listeners;

import com.galviza.gcd.sdk.t_2;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;
import com.galviza.gcd.sdk.ui.view.TitleBar;

// Forwards the callback to one of the target's handlers, chosen by kind.
public final class TokenActionHandler implements InputView2.d_2, GCDButton.a_2, TitleBar.a_2 {
    public final int kind;
    public final t_2 target;

    public TokenActionHandler(t_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                t_2.a(target);
                return;
            case 1:
                t_2.b(target);
                return;
            default:
                t_2.c(target);
                return;
        }
    }
}
