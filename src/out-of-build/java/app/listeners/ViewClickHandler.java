package app.listeners;

import android.view.View;

import com.galviza.gcd.sdk.k0_2;

// Forwards the view click to one of the target's handlers, chosen by kind.
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final k0_2 target;

    public ViewClickHandler(k0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 passes the clicked view to k0_2.b; any other kind passes the same view to k0_2.c.
        switch (kind) {
            case 0:
                k0_2.b(target, view);
                return;
            default:
                k0_2.c(target, view);
                return;
        }
    }
}
