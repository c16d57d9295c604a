package app.traffic2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.welnorix.geniex.stats.NetStatsActivity

/**
 * The data-usage page as NetStatsActivity sets it: the page's compiled content (StatsScreenContent, kind 0: the
 * theme around the scaffold with its title bar, the usage body and the activity's coin dialog), run in this
 * composition.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun StatsScreenContent(activity: NetStatsActivity) {
    (StatsScreenContent(activity, 0, 0.toByte()) as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}
