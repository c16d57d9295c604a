/*
 * Composable content that hands a stored state value, the screen's view model and two callbacks to
 * IxnoLixScreen. Kind 0 draws the main screen, and any other kind draws the result panel. Both
 * calls get the same four values in the same order.
 */
package app.ixnolix.screen;

import app.ui.dispatch.r;

import com.welnorix.tools.ixnolix.IxnoLixMainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.runtime.changes.q;

public final class IxnoLixScreenContent implements Function2 {
    public final int kind;
    public final Function0 onFirst;
    /**
     * Passed unchanged as the fourth argument of whichever draw call runs, just after onFirst.
     */
    public final Function0 onSecond;
    public final IxnoLixMainViewModel model;
    public final r state;

    /**
     * The fifth int argument is not stored; only the last one sets the kind.
     */
    public IxnoLixScreenContent(r modifier2, IxnoLixMainViewModel ixnoLixMainViewModel, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.state = modifier2;
        this.model = ixnoLixMainViewModel;
        this.onFirst = function0;
        this.onSecond = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        if (this.kind != 0) {
            q composer = (q) obj;
            ((Integer) obj2).intValue();
            // The incoming flags are unboxed and discarded; both draw calls receive m1.r.D(1) in
            // their place.
            IxnoLixScreen.drawResultPanel(this.state, this.model, this.onFirst, this.onSecond, composer, m1.r.D(1));
            return Unit.INSTANCE;
        }
        q composer2 = (q) obj;
        ((Integer) obj2).intValue();
        IxnoLixScreen.drawMainScreen(this.state, this.model, this.onFirst, this.onSecond, composer2, m1.r.D(1));
        return Unit.INSTANCE;
    }
}
