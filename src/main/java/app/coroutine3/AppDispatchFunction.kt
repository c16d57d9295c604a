package app.coroutine3

import app.support.SupportNavigator
import state.BooleanState

/**
 * The one-argument callbacks of this group that the program builds, picked by [kind] (the other
 * kinds of the merged group stand in DispatchFunctionUnreached): 25 opens the bottom sheet once a
 * "show dialog" event arrives with a true value.
 */
class DispatchFunction(
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        25 -> {
            val result = p1 as BooleanState?
            if (result?.value == true) {
                SupportNavigator.showBottomSheetWithResult(1, true)
            }
            Unit
        }
        else -> throw IllegalArgumentException("DispatchFunction kind $kind is not built by the app")
    }
}
