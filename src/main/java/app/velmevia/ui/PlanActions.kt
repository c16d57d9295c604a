package app.velmevia.ui

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import app.dispatch.SwitchLambda
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.DirectAsset

/** A data plan card's "buy again" (or "rollover"): the compiled form's action, SwitchLambda kind 7. */
fun openBuyAgain(context: Context, data: Asset) {
    SwitchLambda(7, data, context).invoke()
}

/** An app plan card's "buy again" (or "rollover"): the compiled form's action, SwitchLambda kind 9. */
fun openBuyAgain(context: Context, data: DirectAsset) {
    SwitchLambda(9, data, context).invoke()
}

/**
 * ComposeView.setContent for a composable lambda made outside composition (u1.d_2), as the list
 * rows hand it: the lambda runs with the view's composer.
 */
fun ComposeView.setContent(content: ComposableLambda) = setContent { content.invoke(currentComposer, 0) }
