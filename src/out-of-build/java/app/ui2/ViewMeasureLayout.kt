/*
 * Runs in one of two modes chosen by which public constructor was used. Mode 0 is a measure step:
 * it subcomposes viewContent, measures it to get a width, then subcomposes content wrapped with
 * that width and sizes the layout to the measured content. Mode 1 is the composable entry point
 * that hands spacing and both lambdas to MeasureViewKt.MeasureViewSize.
 */
package app.ui2

import app.util3.MeasureViewKt

/** Measures a subcomposed view, then lays out the content with the measured width. */
class ViewMeasureLayout private constructor(
    val mode: Int,
    val spacing: Float,
    val viewContent: androidx.compose.runtime.internal.ComposableLambda,
    val content: androidx.compose.runtime.internal.ComposableLambda,
) : Function2<Any?, Any?, Any?> {

    /**
     * Selects mode 1. The trailing Int is discarded, and invoke passes fixed flags instead.
     */
    constructor(
        spacing: Float,
        viewContent: androidx.compose.runtime.internal.ComposableLambda,
        content: androidx.compose.runtime.internal.ComposableLambda,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) : this(1, spacing, viewContent, content)

    /**
     * Selects mode 0, with spacing moved to the last parameter.
     */
    constructor(viewContent: androidx.compose.runtime.internal.ComposableLambda, content: androidx.compose.runtime.internal.ComposableLambda, spacing: Float) : this(0, spacing, viewContent, content)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = p1 as y2.o1_2
                val constraints = p2 as y3.a_2
                // Only the first measurable of the viewToMeasure slot is measured. Its a value is
                // converted through scope.J to become the width handed to content, and an empty
                // slot throws IndexOutOfBoundsException.
                val measuredWidth = scope.J(
                    (scope.z("viewToMeasure", viewContent)[0] as y2.n0_2).A(y3.b_2.b(0, 0, 15)).a
                )
                val measuredContent = MeasuredContent(content, scope, measuredWidth, spacing)
                // The content slot is measured with the incoming constraints. The layout takes
                // exactly that placeable's width and height.
                val placeable = (scope.z("content", androidx.compose.runtime.internal.ComposableLambda(measuredContent, true, 1406865765))[0] as y2.n0_2)
                    .A(constraints.a)
                val width = placeable.a
                val height = placeable.b
                val placement = e1.i_2(placeable, 9)
                scope.q0(width, height, bp.w_2.a, placement)
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // Mode 1 ignores p2 and always passes androidx.compose.runtime.updateChangedFlags(433).
                val changed = androidx.compose.runtime.updateChangedFlags(433)
                MeasureViewKt.MeasureViewSize(spacing, viewContent, content, composer, changed)
                Unit
            }
        }
    }
}
