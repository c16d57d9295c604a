package e4

import androidx.constraintlayout.compose.BaselineAnchorable
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

/*
 * constraintlayout-compose (1.1.1): the receiver of a constrainAs block and the references under
 * the names the compiled-form screens use, with their anchors under their R8 names (the scope's
 * absoluteLeft/absoluteRight are gone): c parent, d start, e top, f end, g bottom, h baseline.
 */
typealias e_2 = ConstrainScope
typealias f_2 = ConstrainedLayoutReference

val ConstrainScope.c: ConstrainedLayoutReference get() = parent
val ConstrainScope.d: VerticalAnchorable get() = start
val ConstrainScope.e: HorizontalAnchorable get() = top
val ConstrainScope.f: VerticalAnchorable get() = end
val ConstrainScope.g: HorizontalAnchorable get() = bottom
val ConstrainScope.h: BaselineAnchorable get() = baseline

val ConstrainedLayoutReference.d: ConstraintLayoutBaseScope.VerticalAnchor get() = start
val ConstrainedLayoutReference.e: ConstraintLayoutBaseScope.HorizontalAnchor get() = top
val ConstrainedLayoutReference.f: ConstraintLayoutBaseScope.VerticalAnchor get() = end
val ConstrainedLayoutReference.g: ConstraintLayoutBaseScope.HorizontalAnchor get() = bottom
val ConstrainedLayoutReference.h: ConstraintLayoutBaseScope.BaselineAnchor get() = baseline
/**
 * A Dimension from the name the library's DSL writes it under (R8 kept its internal constructor
 * from a string): "spread" fills the constraints, "wrap" wraps the content, "preferWrap" wraps it
 * within the constraints, "parent" matches the parent.
 */
fun o_2(value: String): androidx.constraintlayout.compose.Dimension = when (value) {
    "spread" -> androidx.constraintlayout.compose.Dimension.fillToConstraints
    "wrap" -> androidx.constraintlayout.compose.Dimension.wrapContent
    "preferWrap" -> androidx.constraintlayout.compose.Dimension.preferredWrapContent
    "parent" -> androidx.constraintlayout.compose.Dimension.matchParent
    else -> throw IllegalArgumentException("Dimension $value")
}

/** setWidth: the width of the constrained view. */
fun ConstrainScope.a(dimension: androidx.constraintlayout.compose.Dimension) {
    width = dimension
}
