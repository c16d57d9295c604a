@file:JvmName("NinScreenBox")

package app.account.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.DrawableImage
import app.coroutine3.AuthScreens
import com.welnorix.geniex.R

/**
 * The NIN screen's box: the NIN icon at the top centre, and the authentication screen over the
 * whole box with the given back and gender-dialog callbacks.
 */
@Composable
fun NinAuthenticationBox(uiModel: LoginUiModel, onBack: () -> Unit, onGenders: () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        DrawableImage(Modifier.align(Alignment.TopCenter).padding(top = 28.dp), R.drawable.ic_nin)
        AuthScreens.AuthenticationScreen(Modifier.fillMaxSize(), uiModel, onBack, onGenders)
    }
}
