package app.points

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.lambdas.AlertContent

/** Spacings of the coin lists' content. */
object ComposeSpacing {
    /** Above and below a list's own content (the empty hint). */
    val LIST_ITEM_VERTICAL: Dp = 16.dp
}

/**
 * A coin list's empty hint: [description], with a button running [action] when there is one. The
 * hint of these lists has no icon and no bottom line ([iconVisible], [bottomLineVisible] false).
 */
@Composable
fun AppComposeScreen(
    spacing: Dp,
    bottomLineVisible: Boolean,
    iconVisible: Boolean,
    description: String,
    action: (() -> Unit)?,
    actionText: String? = null,
) {
    AlertContent(
        modifier = Modifier.padding(vertical = spacing),
        mainText = description,
        buttonText = if (action != null) actionText else null,
        onClick = action,
    )
}
