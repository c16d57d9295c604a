/*
 * A constraint block that links the constrained element's bottom to the top of the given
 * reference, using a margin of -118 dp.
 */
package com.welnorix.geniex.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GuideConstraintBlock(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
            bottom.linkTo(reference.top, (-118).dp)
        }
}
