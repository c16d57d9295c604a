package app.activity

/**
 * The no-argument click action of the merged group that the program builds (the other kinds stand in
 * ClickActionRunnableUnreached): kind 1, a promotion's "more" button, hands its hidden members to [active].
 */
class ClickActionRunnable(private val active: Any?, private val ui: Any?, private val continuation: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (continuation) {
            1 -> (active as (Any?) -> Unit).invoke(ui as HideMembersState)
            else -> throw IllegalArgumentException("ClickActionRunnable kind $continuation is not built by the app")
        }
    }
}
