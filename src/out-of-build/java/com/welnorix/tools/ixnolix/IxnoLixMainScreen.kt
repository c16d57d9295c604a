package com.welnorix.tools.ixnolix

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ixnolix.screen.IxnoLixScreen
import com.welnorix.tools.common.ToolScaffold

/** The cool-down page: the cooling animation while it runs, then the result panel. */
@Composable
fun IxnoLixMainScreen(
    onClickNewAd: () -> Unit,
    onClickBack: () -> Unit,
    intent: Intent,
    viewModel: IxnoLixMainViewModel,
) {
    ToolScaffold(LocalContext.current as Activity) { padding ->
        IxnoLixScreen.drawMainScreen(Modifier.padding(padding), viewModel, onClickBack, onClickNewAd)
    }
}
