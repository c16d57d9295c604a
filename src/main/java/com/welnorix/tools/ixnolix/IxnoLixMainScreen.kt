package com.welnorix.tools.ixnolix

import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ixnolix.screen.IxnoLixComposeContent
import app.ixnolix.screen.IxnoLixScreen

/**
 * The cool-down page as IxnoLixMainActivity sets it: the page's compiled content (IxnoLixComposeContent, kind 1:
 * the theme around the scaffold with its title bar and [IxnoLixBody]), run in this composition for the activity
 * that shows it.
 */
@Composable
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun IxnoLixMainScreen(
    onClickNewAd: () -> Unit,
    onClickBack: () -> Unit,
    intent: Intent,
    viewModel: IxnoLixMainViewModel,
) {
    val activity = LocalContext.current as IxnoLixMainActivity
    (IxnoLixComposeContent(activity, 1, 0.toByte()) as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

/** The scaffold's body of the cool-down page: the cooling animation while it runs, then the result panel. */
@Composable
fun IxnoLixBody(activity: IxnoLixMainActivity, padding: PaddingValues) {
    val viewModel = activity.viewModel
    IxnoLixScreen.drawMainScreen(Modifier.padding(padding), viewModel, { activity.onBackPressed() }, { viewModel.jump(activity) })
}
