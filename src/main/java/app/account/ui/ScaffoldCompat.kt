@file:JvmName("ScaffoldCompat")

package app.account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.lambdas.TopTitleBar

/** Color.Transparent as the raw value that Java code holds colours in. */
fun transparent(): Long = Color.Transparent.value.toLong()

/**
 * Material3 Scaffold with a top bar and a container colour given as a raw colour value, in the
 * form Java screen bodies can call (Scaffold itself takes Color, an inline class).
 */
@Composable
fun Scaffold(topBar: @Composable () -> Unit, containerColor: Long, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(topBar = topBar, containerColor = Color(containerColor.toULong()), content = content)
}

/** The app's top title bar with [title] and its [actions], in a form Java screen bodies can call. */
@Composable
fun TitleBar(title: String?, actions: @Composable RowScope.() -> Unit) {
    TopTitleBar(title = title, actions = actions)
}
