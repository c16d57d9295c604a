/*
 * Dims whatever lies behind a window when invoked: it sets the dim amount to 0.7 and turns on the
 * dim-behind flag. Every value of kind leads to the same two calls. A null window changes nothing,
 * and Unit is still returned.
 */
package app.balance;

import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DimWindowAction implements Function0 {
    public final int kind;
    public final Window window;

    public DimWindowAction(Window window, int kind) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Window window = this.window;
        switch (kind) {
            case 0:
                if (window != null) {
                    // On the platform's scale, 0 leaves the content behind untouched and 1 makes
                    // it fully dark, so 0.7 darkens it strongly while leaving it faintly visible.
                    window.setDimAmount(0.7f);
                }
                if (window != null) {
                    // The dim amount set above only takes effect while this flag is on.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                if (window != null) {
                    window.setDimAmount(0.7f);
                }
                if (window != null) {
                    // 2 is the value of WindowManager.LayoutParams.FLAG_DIM_BEHIND, the same flag
                    // that case 0 adds by name.
                    window.addFlags(2);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                if (window != null) {
                    window.setDimAmount(0.7f);
                }
                if (window != null) {
                    window.addFlags(2);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
