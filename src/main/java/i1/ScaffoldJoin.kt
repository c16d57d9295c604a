package i1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** FabPosition by its value: 0 Start, 1 Center, 2 End, 3 EndOverlay. */
fun fabPositionOf(value: Int): FabPosition = when (value) {
    0 -> FabPosition.Start
    1 -> FabPosition.Center
    3 -> FabPosition.EndOverlay
    else -> FabPosition.End
}

/**
 * material3's Scaffold in the parameter layout of its compiled form (colors packed, the FAB
 * position by its value), so that the callers' changed and default flags stand as they are. Called
 * by [e1_2] with the composer.
 */
@Composable
@JvmName("materialScaffold")
fun materialScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: Int = 2,
    containerColor: Long = MaterialTheme.colorScheme.background.value.toLong(),
    contentColor: Long = contentColorFor(Color(containerColor.toULong())).value.toLong(),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPositionOf(floatingActionButtonPosition),
        Color(containerColor.toULong()), Color(contentColor.toULong()), contentWindowInsets, content,
    )
}
