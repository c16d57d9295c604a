/*
 * Receives a position and an item from WheelView, casts the item to String, and passes both with
 * the target to k0_2.d_2.b for kind 0, .a for kind 1 and .c otherwise. An item that is not a
 * String throws ClassCastException before any handler runs.
 */
package app.listeners;

import com.galviza.gcd.sdk.k0_2;
import com.galviza.gcd.sdk.ui.view.wheelview.widget.WheelView;

// Forwards the wheel selection to one of the target's handlers, chosen by kind.
public final class WheelSelectHandler implements WheelView.f_2 {
    public final int kind;
    public final k0_2.d_2 target;

    public WheelSelectHandler(k0_2.d_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(int i, Object obj) {
        switch (kind) {
            case 0:
                k0_2.d_2.b(target, i, (String) obj);
                return;
            case 1:
                k0_2.d_2.a(target, i, (String) obj);
                return;
            default:
                k0_2.d_2.c(target, i, (String) obj);
                return;
        }
    }
}
