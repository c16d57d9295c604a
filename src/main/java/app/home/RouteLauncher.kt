package app.home

import app.util3.PushHelper

/**
 * Lazy producers of the home tabs, picked by [kind] (the only kind the program builds): 23 gives
 * the push-message dao that the mall tab reads its shop messages from.
 */
class RouteLauncher(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        23 -> PushHelper.getInstance().pushDao()
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
