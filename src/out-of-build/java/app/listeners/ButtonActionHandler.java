package app.listeners;

import com.galviza.gcd.sdk.j1_2;
import com.galviza.gcd.sdk.ui.view.GCDButton;

// Forwards the button click to one of the target's handlers, chosen by kind.
public final class ButtonActionHandler implements GCDButton.a_2 {
    public final int kind;
    public final j1_2 target;

    public ButtonActionHandler(j1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        // Kind 0 calls j1_2.a; every other value calls j1_2.b, so an unknown kind is never
        // rejected.
        switch (kind) {
            case 0:
                j1_2.a(target);
                return;
            default:
                j1_2.b(target);
                return;
        }
    }
}
