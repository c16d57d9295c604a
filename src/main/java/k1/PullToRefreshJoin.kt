package k1

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/*
 * material3's pull-to-refresh under the names the compiled-form content uses: r is the state, h_2.a
 * the PullToRefreshDefaults object (its a is the Indicator).
 */
@OptIn(ExperimentalMaterial3Api::class)
typealias r = PullToRefreshState

@OptIn(ExperimentalMaterial3Api::class)
class h_2 private constructor() {

    /**
     * PullToRefreshDefaults.Indicator with the composer and the changed flags last: colours come
     * packed, the threshold as dp; bit 5 of [defaults] takes the default threshold.
     */
    fun a(
        state: PullToRefreshState,
        isRefreshing: Boolean,
        modifier: Modifier,
        containerColor: Long,
        color: Long,
        threshold: Float,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = modifier,
                containerColor = Color(containerColor.toULong()),
                color = Color(color.toULong()),
                threshold = if (defaults and 32 != 0) PullToRefreshDefaults.PositionalThreshold else threshold.dp,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    companion object {
        @JvmField
        val a = h_2()
    }
}
