package app.coroutine3

import androidx.compose.runtime.Composer
import app.compose.lambdas.CommonComponents
import runtime.shouldExecute

/**
 * The composable bodies of this group that the program builds, picked by [kind] (the other kinds
 * of the merged group stand in ScreenLambdaUnreached); invoked with the composer and its changed
 * flags: 10 is the settings screen's title bar (the activity's title and a back arrow), 0 the same
 * bar as the change-password and set-password forms' top bar (AuthScreens).
 */
class ScreenLambda(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    constructor(unused: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // i is reassigned only in kind 14 of the merged group; in these kinds it stays 0.
        val i = 0
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The second argument is false only when the flags masked with 3 equal 2.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2 || i != 0)) {
                    CommonComponents.TopTitleBar(null, null, null, 0L, null, null, composer, 0, 63)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2 || i != 0)) {
                    CommonComponents.TopTitleBar(null, null, null, 0L, null, null, composer, 0, 63)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> throw IllegalArgumentException("ScreenLambda kind $kind is not built by the app")
        }
    }
}
