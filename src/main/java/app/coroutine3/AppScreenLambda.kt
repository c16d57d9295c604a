package app.coroutine3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.lambdas.TopTitleBar

/**
 * The composable bodies of this group that the program builds, picked by [kind] (the other kinds
 * of the merged group stand in ScreenLambdaUnreached); invoked with the composer and its changed
 * flags: 10 is the settings screen's title bar, with the activity's title and a back arrow.
 */
class ScreenLambda(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    constructor(unused: Int, kind: Int) : this(kind)

    private val titleBar: @Composable () -> Unit = { TopTitleBar() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        10 -> {
            (titleBar as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            Unit
        }
        else -> throw IllegalArgumentException("ScreenLambda kind $kind is not built by the app")
    }
}
