package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** A length in pixels (such as a drawable's intrinsic size) as dp on this screen. */
@Composable
fun iconSize(px: Float): Dp = with(LocalDensity.current) { px.toDp() }
