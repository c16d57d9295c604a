package f0

import androidx.compose.foundation.ScrollState

/** Whether the screen has scrolled (kind 3: the derived flag that fades the top bar in). */
class c2_2(@JvmField val scrollState: ScrollState, @JvmField val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = scrollState.value > 0
}
