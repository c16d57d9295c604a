/*
 * Returns true for every bottom-sheet value except HalfExpanded, such as Hidden or Expanded.
 */
package com.welnorix.balance.home

import androidx.compose.material.ModalBottomSheetValue

object NotHalfExpandedPredicate : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean =
        it != ModalBottomSheetValue.HalfExpanded
}
