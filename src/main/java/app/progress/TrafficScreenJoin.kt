package app.progress

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.traffic2.TrafficViewModel

/**
 * The data-usage page's composables (TrafficScreenKt.kt) under the names and in the compiled form the
 * scaffold bodies call them: with the composer and the changed flags, run in the caller's composition.
 */
object TrafficScreenKt {

    /** The page's body: TrafficContent(padding, vm, onPointBtnClick). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun trafficScreen(padding: PaddingValues, vm: TrafficViewModel, onPointBtnClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { TrafficContent(padding, vm, onPointBtnClick) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
