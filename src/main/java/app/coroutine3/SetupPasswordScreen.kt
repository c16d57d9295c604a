/*
 * Renders a form for choosing a password: a title and message, a password field, a confirmation
 * field and a centred done action. Like the change-password screen, it keeps no state. Edits go
 * out through onPasswordChange and onConfirmValueChange and only reappear once the caller rebuilds
 * the screen with the new strings.
 */
package app.coroutine3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.R

import app.util3.StringResources
import app.coroutine3.AuthComponents as CommonComponents
import app.coroutine3.AuthComponents as BalanceComposablesKt

/**
 * doneEnabled is taken as given, and this class never compares password with confirmValue, so any
 * matching or length rule must be applied by the caller.
 */
class SetupPasswordScreen(
    val password: String,
    val onPasswordChange: (String) -> Unit,
    val confirmValue: String,
    val onConfirmValueChange: (String) -> Unit,
    val onDone: () -> Unit,
    val doneEnabled: Boolean
) {
    /** Screen body placed inside the padding handed in by the surrounding scaffold. */
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // Scaffold padding wraps the 32dp side padding, which leaves every child 64dp narrower
        // than the space the scaffold leaves.
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxWidth().padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(21.dp))
            Text(
                text = StringResources.stringResource(R.string.reset_password_title),
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = BalanceComposablesKt.spFromInt(30)
                )
            )
            // The gap under the title is 7dp here against 5dp on the change-password screen; the
            // rest of the spacing matches, such as 40dp before the first field and 16dp between
            // fields.
            Spacer(Modifier.height(7.dp))
            Text(
                text = StringResources.stringResource(R.string.change_password_message),
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(40.dp))
            // Both fields are fixed at 48dp tall; only the first passes enabled = true, and the
            // second relies on the InputTextField default.
            CommonComponents.InputTextField(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                textColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                value = this@SetupPasswordScreen.password,
                enabled = true,
                label = StringResources.stringResource(R.string.setup_password),
                onValueChange = this@SetupPasswordScreen.onPasswordChange
            )
            Spacer(Modifier.height(16.dp))
            CommonComponents.InputTextField(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                textColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                value = this@SetupPasswordScreen.confirmValue,
                label = StringResources.stringResource(R.string.confirm_password),
                onValueChange = this@SetupPasswordScreen.onConfirmValueChange
            )
            Spacer(Modifier.height(24.dp))
            // Alignment.CenterHorizontally overrides the column's start alignment for this child
            // only, so the done action sits centred under the left-aligned fields.
            CommonComponents.ClickableText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = StringResources.stringResource(R.string.action_done),
                onClick = this@SetupPasswordScreen.onDone,
                enabled = this@SetupPasswordScreen.doneEnabled
            )
        }
    }
}
