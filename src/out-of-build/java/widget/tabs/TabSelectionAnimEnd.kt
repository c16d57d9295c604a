/*
 * When a selection animation ends, flips the label's selected state unless the shared holder marks
 * the run as reversed. It then clears that mark and installs a text color list for the selected
 * and unselected states.
 */
package widget.tabs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.widget.TextView

class TabSelectionAnimEnd(
    private val label: TextView,
    private val stateHolder: TabStateHolder,
    private val selectedColor: Int,
    private val unselectedColor: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        label.isSelected = if (stateHolder.reversed) label.isSelected else !label.isSelected
        stateHolder.reversed = false

        // The selected state is listed first because the first matching state wins; the empty set
        // matches every other state.
        val colorStates = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(selectedColor, unselectedColor)
        )

        label.setTextColor(colorStates)
    }
}
