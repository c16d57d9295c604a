package al

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.DesignInfoProvider

/*
 * The R8 lambda groups of the screens' inline ConstraintLayouts (kinds 10, 14, 15 and 16 each build
 * the same lambdas of the library's ConstraintLayout; see ConstraintCalls).
 */

/** The measure policy: measures and places the children against the constraint set. */
class x0_2(
    @JvmField val contentTracker: MutableState<*>,
    @JvmField val measurer: DesignInfoProvider,
    @JvmField val constraintSet: ConstraintSet,
    @JvmField val remeasureRequested: MutableState<*>,
    @JvmField val kind: Int
) : MeasurePolicy by ConstraintCalls.measurePolicy(contentTracker, measurer, constraintSet, remeasureRequested)

/** The "helpers changed" callback: flips the remeasure request and marks the constraint set dirty. */
class y0_2(
    @JvmField val remeasureRequested: MutableState<*>,
    @JvmField val constraintSet: ConstraintSet,
    @JvmField val kind: Int
) : () -> Unit by ConstraintCalls.onHelpersChanged(remeasureRequested, constraintSet)

/** The semantics: the measurer answers design-info queries. */
@Suppress("UNCHECKED_CAST")
class z0_2(@JvmField val measurer: DesignInfoProvider, @JvmField val kind: Int) :
    (SemanticsPropertyReceiver) -> Unit by (ConstraintCalls.semantics(measurer) as (SemanticsPropertyReceiver) -> Unit)
