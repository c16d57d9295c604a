/*
 * Renders a form for replacing a password: a title, a short message, fields for the old, new and
 * repeated new password, a centred done action and a centred forgot-password link. The class keeps
 * no state of its own. Each field shows the string it was built with and reports edits through its
 * callback, so the caller must store the new text and rebuild the screen before the field changes.
 * Whether done can be pressed is decided entirely by the caller through doneEnabled.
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

import app.coroutine3.AuthComponents as BalanceComposablesKt
import app.util3.ClickableModifier
import app.util3.StringResources
import app.coroutine3.AuthComponents as CommonComponents

/**
 * BalanceComposablesKt and CommonComponents are both aliases of AuthComponents, so the text size
 * helper and the field and button composables all come from that one type.
 */
class ChangePasswordScreen(
    val oldPassword: String,
    val onOldPasswordChange: (String) -> Unit,
    val newPassword: String,
    val onNewPasswordChange: (String) -> Unit,
    val confirmPassword: String,
    val onConfirmPasswordChange: (String) -> Unit,
    val onDone: () -> Unit,
    val doneEnabled: Boolean,
    val onForgotPassword: () -> Unit
) {
    /** Screen body placed inside the padding handed in by the surrounding scaffold. */
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // Scaffold padding is applied first and the 32dp side padding inside it, so every child is
        // 64dp narrower than the area the scaffold leaves; on a 400dp-wide screen with no side
        // insets the fields are 336dp wide.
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
            Spacer(Modifier.height(5.dp))
            Text(
                text = StringResources.stringResource(R.string.change_password_message),
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(40.dp))
            // Only this field passes enabled = true explicitly; the other two fields use whatever
            // default InputTextField declares.
            CommonComponents.InputTextField(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                textColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                value = this@ChangePasswordScreen.oldPassword,
                enabled = true,
                label = StringResources.stringResource(R.string.change_password_old_hit),
                onValueChange = this@ChangePasswordScreen.onOldPasswordChange
            )
            Spacer(Modifier.height(16.dp))
            CommonComponents.InputTextField(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                textColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                value = this@ChangePasswordScreen.newPassword,
                label = StringResources.stringResource(R.string.change_password_new_hit),
                onValueChange = this@ChangePasswordScreen.onNewPasswordChange
            )
            Spacer(Modifier.height(16.dp))
            CommonComponents.InputTextField(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                textColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                value = this@ChangePasswordScreen.confirmPassword,
                label = StringResources.stringResource(R.string.change_password_again_hit),
                onValueChange = this@ChangePasswordScreen.onConfirmPasswordChange
            )
            Spacer(Modifier.height(24.dp))
            // The column aligns children to the start, so this alignment is applied per child to
            // centre only the done action and the forgot-password link.
            val id = Alignment.CenterHorizontally
            // Nothing on this screen compares the new and repeated passwords, so any such check
            // has to be folded into doneEnabled by the caller.
            CommonComponents.ClickableText(
                modifier = Modifier.align(id),
                text = StringResources.stringResource(R.string.action_done),
                onClick = this@ChangePasswordScreen.onDone,
                enabled = this@ChangePasswordScreen.doneEnabled
            )
            Spacer(Modifier.height(18.dp))
            // The link gets its click handling from ClickableModifier wrapped around a bare
            // Modifier and is then centred; unlike the done action, no enabled flag is passed
            // here.
            Text(
                text = StringResources.stringResource(R.string.forget_password),
                modifier = ClickableModifier.clickable(
                    Modifier,
                    this@ChangePasswordScreen.onForgotPassword
                ).align(id),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
