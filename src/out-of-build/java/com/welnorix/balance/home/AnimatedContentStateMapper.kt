/*
 * Hands every animated BalanceState transition to the activity's getTransition and ignores the
 * scope, so all state changes share one transition.
 */
package com.welnorix.balance.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform

class AnimatedContentStateMapper(private val activity: BalanceHomeActivity) :
    (AnimatedContentScope<BalanceState>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentScope<BalanceState>): ContentTransform =
        activity.getTransition()
}
