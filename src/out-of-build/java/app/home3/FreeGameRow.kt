/*
 * Emits one gameItem per game into a FlowRow in list order, passing padding and gridCells through,
 * and forwards only non-null games from each item's callback to onPlayGame.
 */
package app.home3

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse

@OptIn(ExperimentalLayoutApi::class)
internal fun freeGameRowContent(
    games: List<FreeDataConfigResponse.FreeDataConfig.Game>,
    padding: Float,
    gridCells: Int,
    onPlayGame: (FreeDataConfigResponse.FreeDataConfig.Game) -> Unit,
): @Composable FlowRowScope.() -> Unit = {
    for (game in games) {
        gameItem(padding, gridCells, game) { if (it != null) onPlayGame(it) }
    }
}
