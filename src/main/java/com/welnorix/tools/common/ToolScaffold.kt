package com.welnorix.tools.common

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.lambdas.TopTitleBar
import app.theme.AppTheme

/** The frame of the tool pages: the app theme, a transparent title bar with back, and the content. */
@Composable
fun ToolScaffold(activity: Activity, content: @Composable (PaddingValues) -> Unit) {
    AppTheme.lightColorScheme(false) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TopTitleBar(containerColor = Color.Transparent, activity = activity) },
            containerColor = Color.Transparent,
            content = content,
        )
    }
}
