package widget

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.lambdas.TopTitleBar

/** The top bar of [activity], titled with the activity's title. */
@Composable
fun TopBar(activity: Activity?) = TopTitleBar(activity = activity)

/** A top bar titled [title] with [rightContent] at its end. */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String?,
    activity: Activity?,
    rightContent: (@Composable RowScope.() -> Unit)? = null,
) = TopTitleBar(modifier = modifier, title = title, activity = activity, actions = rightContent)
