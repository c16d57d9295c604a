/*
 * Sends the String callback to z_2.a and the no-argument callback to z_2.b, always with the same
 * target; unlike the other handlers here, it has no kind.
 */
package app.listeners;

import com.galviza.gcd.sdk.ui.view.PinEntryView;
import com.galviza.gcd.sdk.ui.view.TitleBar;
import com.galviza.gcd.sdk.z_2;

public final class PinEntryHandler implements PinEntryView.c_2, TitleBar.a_2 {
    public final z_2 target;

    public PinEntryHandler(z_2 target) {
        this.target = target;
    }

    @Override
    public void a() {
        z_2.b(target);
    }

    @Override
    public void a(String str) {
        z_2.a(target, str);
    }
}
