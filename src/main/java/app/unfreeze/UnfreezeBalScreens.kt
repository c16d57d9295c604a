package app.unfreeze

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.R

/** The unfreeze page's body, under its top bar. */
object UnfreezeBalScreens {

    /** [Content] in the form the page's compiled scaffold body calls it: composer and changed flags last. */
    @JvmStatic
    fun content(
        modifier: Modifier,
        password: String,
        onPasswordChange: (Any?) -> Unit,
        onConfirm: () -> Unit,
        onChangePassword: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = { Content(modifier, password, { onPasswordChange(it) }, onConfirm, onChangePassword) }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    /**
     * The account password field ([password], changed through [onPasswordChange]), the link that
     * opens the password change page ([onChangePassword]) and the unfreeze button ([onConfirm]),
     * enabled once a password is typed.
     */
    @Composable
    @JvmStatic
    fun Content(
        modifier: Modifier,
        password: String,
        onPasswordChange: (String) -> Unit,
        onConfirm: () -> Unit,
        onChangePassword: () -> Unit,
    ) {
        Column(modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Spacer(Modifier.height(24.dp))
            Text(text = stringResource(R.string.b_unfreeze_title), style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(8.dp))
            Text(text = stringResource(R.string.b_unfreeze_tips), style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(24.dp))
            OutlinedTextField(
                value = password,
                onValueChange = onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.b_unfreeze_password_hint)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.forget_password),
                modifier = Modifier.align(Alignment.End).clickable(onClick = onChangePassword),
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
            )
            Spacer(Modifier.height(32.dp))
            Button(onClick = onConfirm, enabled = password.isNotEmpty(), modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.b_frozen_dialog_confirm))
            }
        }
    }
}
