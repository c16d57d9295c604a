package al;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.compose.ui.layout.MeasurePolicy;
// The lambda classes of the library's inline ConstraintLayout are found through the package import.
import androidx.constraintlayout.compose.*;
import androidx.constraintlayout.compose.ConstraintSet;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.DesignInfoProvider;
import androidx.constraintlayout.compose.Measurer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The lambdas an inline ConstraintLayout builds (constraintlayout-compose 1.1.1), taken from the
 * library itself: its measure policy (at the standard optimization level, 257), its "helpers
 * changed" callback and its design-info semantics.
 */
public final class ConstraintCalls {

    private static final int OPTIMIZATION_STANDARD = 257;

    private ConstraintCalls() {
    }

    @SuppressWarnings("unchecked")
    public static MeasurePolicy measurePolicy(MutableState<?> contentTracker, DesignInfoProvider measurer,
            ConstraintSet constraintSet, MutableState<?> remeasureRequested) {
        return new ConstraintLayoutKt$ConstraintLayout$measurePolicy$1$1((MutableState<Unit>) contentTracker,
                (Measurer2) measurer, (ConstraintSetForInlineDsl) constraintSet, OPTIMIZATION_STANDARD,
                (MutableState<Boolean>) remeasureRequested);
    }

    @SuppressWarnings("unchecked")
    public static Function0<Unit> onHelpersChanged(MutableState<?> remeasureRequested, ConstraintSet constraintSet) {
        return new ConstraintLayoutKt$ConstraintLayout$onHelpersChanged$1$1((MutableState<Boolean>) remeasureRequested,
                (ConstraintSetForInlineDsl) constraintSet);
    }

    /** A scope to build constrainAs modifiers with (constrainAs reads nothing of its scope). */
    private static final ConstraintLayoutScope MODIFIER_SCOPE = new ConstraintLayoutScope();

    public static Modifier constrainAs(Modifier modifier, ConstrainedLayoutReference ref, Function1 constrainBlock) {
        return MODIFIER_SCOPE.constrainAs(modifier, ref, constrainBlock);
    }

    /** The scope's helpers hash (what the layout compares after its content ran). */
    public static int helpersHashCode(ConstraintLayoutScope scope) {
        return scope.getHelpersHashCode();
    }

    public static Function1 semantics(DesignInfoProvider measurer) {
        return new ConstraintLayoutKt$ConstraintLayout$1$1((Measurer2) measurer);
    }
}
