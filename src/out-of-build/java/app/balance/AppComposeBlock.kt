package app.balance

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The composable bodies of the merged group that the app builds; [caseIndex] selects one: 0 the
 * balance tab's pull-to-refresh indicator (state [capturedFirst], tab [capturedSecond]). The
 * group's other bodies stay in ComposeBlockUnreached.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeBlock(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : (Any?, Any?, Any?) -> Any? {

    private val refreshIndicator: @Composable BoxScope.() -> Unit = {
        val state = capturedFirst as PullToRefreshState
        val fragment = capturedSecond as BalanceFragment
        // The indicator sits at the top centre of the box, in the theme's colours.
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = fragment.viewModel.refreshing.value,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = MaterialTheme.colorScheme.onPrimary,
            color = MaterialTheme.colorScheme.primary,
        )
    }

    /** arg1 is the box scope, arg2 the composer and arg3 the changed flags. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? = when (caseIndex) {
        0 -> (refreshIndicator as Function3<Any?, Any?, Any?, Any?>).invoke(arg1, arg2, arg3)
        else -> throw IllegalArgumentException("ComposeBlock case $caseIndex is not built by the app")
    }
}
