/*
 * A callable that flips a Boolean Compose state and marks the change tracker dirty on each call.
 */
package app.balance

import androidx.compose.runtime.MutableState
import app.runtime.changes.ChangeTracker

class ToggleAction(
    private val state: MutableState<Boolean>,
    private val holder: ChangeTracker,
    // Every kind toggles the same way.
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
        holder.dirty = true
    }
}
