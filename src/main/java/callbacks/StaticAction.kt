package callbacks

import app.core.ActivityStack
import app.core.SchemeLauncher

/**
 * Actions that capture nothing, built by the screens' compiled content with a [kind]: 14 is the
 * top-up result's "use now", which opens the mall on the activity on top (the balance just
 * topped up pays there).
 */
class StaticAction(private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            14 -> SchemeLauncher.open(ActivityStack.getInstance().topActivity(), "geniex://app/mall", "", -1)
            else -> throw IllegalArgumentException("StaticAction kind $kind")
        }
    }
}
