package dl

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.points.PointExchangeDetailViewModel
import app.util3.showItemRows
import app.util3.showPointBanner
import app.util3.showPointPanel

/**
 * Slot content of the point-exchange screen (kind 15): the page that scrolls under the back button,
 * with the banner, the points panel and the rows of exchangeable items.
 */
class j_2(
    @JvmField val scrollState: ScrollState,
    @JvmField val viewModel: PointExchangeDetailViewModel,
    @JvmField val onItemClick: Function1<Any?, Unit>,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {

    private val page: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
            showPointBanner(viewModel, currentComposer, 0)
            showPointPanel(viewModel, currentComposer, 0)
            showItemRows(viewModel, onItemClick, currentComposer, 0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (page as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
        return Unit
    }
}
