package app.expand

import app.message.MessageAdapter

/**
 * Records a row's expanded state when its text is expanded or collapsed. Kind 2: a message row of
 * [MessageAdapter], kept per position so a recycled view restores it.
 */
class ExpandAction(
    val position: Int,
    val kind: Int,
    val target: Any,
) : Function1<Boolean, Unit> {
    override fun invoke(expanded: Boolean) {
        when (kind) {
            2 -> (target as MessageAdapter).expandedStates.put(position, expanded)
        }
    }
}
