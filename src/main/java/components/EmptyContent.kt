package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.lambdas.AlertContent
import app.compose.lambdas.IconImage
import com.welnorix.geniex.R

/*
 * The empty page of a detail screen whose load failed, and the icons of its top bar. The page's
 * [scene] tells why it is empty: SCENE_NO_NETWORK while the device is offline (the texts then say
 * so and the button tries again), SCENE_NO_DATA otherwise (the screen's own texts).
 */

const val SCENE_NO_DATA = 0
const val SCENE_NO_NETWORK = 1

/** The empty page's scene for a screen that is [online] or not. */
fun emptyScene(online: Boolean): Int = if (online) SCENE_NO_DATA else SCENE_NO_NETWORK

@Composable
fun emptyTitle(scene: Int, default: String): String =
    if (scene == SCENE_NO_NETWORK) stringResource(R.string.empty_page_no_net_main_text) else default

@Composable
fun emptySubtitle(scene: Int): String? =
    if (scene == SCENE_NO_NETWORK) stringResource(R.string.no_network_msg) else null

@Composable
fun emptyButtonText(scene: Int, default: String): String =
    if (scene == SCENE_NO_NETWORK) stringResource(R.string.empty_page_no_net_btn_text) else default

/** The empty page: [title], [subtitle] below it and a button with [buttonText] that runs [onClick]. */
@Composable
fun EmptyContent(modifier: Modifier, title: String, subtitle: String?, buttonText: String?, onClick: () -> Unit) =
    AlertContent(modifier = modifier, mainText = title, subText = subtitle, buttonText = buttonText, onClick = onClick)

/** An icon of the top bar's actions; [modifier] carries its click. */
@Composable
fun RowScope.ToolbarIcon(modifier: Modifier, iconRes: Int) = IconImage(modifier = modifier, iconRes = iconRes)
