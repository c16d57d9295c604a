package e4

/*
 * The members of an inline ConstraintLayout's scope under their R8 names (see ConstraintJoin.kt).
 */

/** The layout's helpers hash (helpersHashCode): a change after the content ran asks for a remeasure. */
val androidx.constraintlayout.compose.ConstraintLayoutScope.b: Int get() = al.ConstraintCalls.helpersHashCode(this)

/** reset(): the scope forgets the references and helpers of the last pass. */
fun androidx.constraintlayout.compose.ConstraintLayoutScope.e() = reset()

/** createRef(). */
fun androidx.constraintlayout.compose.ConstraintLayoutScope.c(): androidx.constraintlayout.compose.ConstrainedLayoutReference =
    createRef()

/**
 * createRefs() as R8 left it: the references object, whose b is the scope that made it (the inner
 * class's outer instance); the screens take their references from that scope.
 */
class ScopeReferences(
    @JvmField val b: androidx.constraintlayout.compose.ConstraintLayoutScope,
    @JvmField val references: androidx.constraintlayout.compose.ConstraintLayoutScope.ConstrainedLayoutReferences
)

fun androidx.constraintlayout.compose.ConstraintLayoutScope.d(): ScopeReferences = ScopeReferences(this, createRefs())

/**
 * Modifier.constrainAs(ref, block), which R8 made static (it does not read the scope): the
 * compiled-form screens call it as `e4.l_2.b(modifier, ref, block)`; Kotlin cannot call a static on
 * the scope's typealias, so those calls name this function.
 */
fun constrainAs(
    modifier: androidx.compose.ui.Modifier,
    ref: androidx.constraintlayout.compose.ConstrainedLayoutReference,
    constrainBlock: Function1<androidx.constraintlayout.compose.ConstrainScope, Unit>
): androidx.compose.ui.Modifier = al.ConstraintCalls.constrainAs(modifier, ref, constrainBlock)
