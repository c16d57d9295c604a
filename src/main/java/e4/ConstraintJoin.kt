package e4

import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.DesignInfoProvider

/*
 * constraintlayout-compose (1.1.1) under the names the compiled-form screens use for the parts of
 * an inline ConstraintLayout: its measurer, its scope and its constraint set. The measurer
 * (Measurer2) and the inline DSL's set (ConstraintSetForInlineDsl) are internal to the library's
 * Kotlin, so Kotlin sees them through their public interfaces; al.ConstraintCalls hands them over.
 */
typealias s_2 = DesignInfoProvider
typealias l_2 = ConstraintLayoutScope
typealias n_2 = ConstraintSet
