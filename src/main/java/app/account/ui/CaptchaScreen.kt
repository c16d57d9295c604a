package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.effects.ComposeEffects
import app.home.MmkvStore
import app.theme.AppThemeWrapper
import com.welnorix.geniex.R
import com.welnorix.geniex.account.CaptchaActivity2
import kotlinx.coroutines.delay

/** A code can be sent again this many seconds after the last one. */
private const val RESEND_SECONDS = 60

/**
 * The SMS-code page of [activity]: where the code went, the code field, a resend button that
 * counts down from the last send, and Next, which checks the code (CaptchaSubmitAction 0).
 */
@Composable
fun CaptchaScreen(activity: CaptchaActivity2) {
    AppThemeWrapper(false) {
        val account = activity.accountState.value
        val countryCode = activity.countryCodeState.value
        val operator = activity.operatorState.value
        // The activity copies the view model's loading flag into loadingState.
        val loading = activity.loadingState.value
        var secondsLeft by remember { mutableIntStateOf(0) }
        // The countdown restarts whenever a request ends (a resend stores a new send time).
        LaunchedEffect(account, countryCode, operator, loading) {
            val key = ComposeEffects.buildKey("last_captcha", operator, account + countryCode)
            do {
                val sent = MmkvStore.getInstance().getLong(key, 0L)
                secondsLeft = RESEND_SECONDS - ((System.currentTimeMillis() - sent) / 1000).toInt()
                delay(1000L)
            } while (secondsLeft > 0)
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.confirm_code_title), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.captcha_hint, countryCode, account), style = MaterialTheme.typography.bodyMedium)
            OutlinedTextField(
                value = activity.captchaState.value,
                onValueChange = { text -> activity.captchaState.value = text.filter { it.isDigit() }.take(6) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            TextButton(
                onClick = { CaptchaSubmitAction(activity, 1).invoke() },
                enabled = secondsLeft <= 0 && !loading,
                modifier = Modifier.align(Alignment.End),
            ) {
                Text(
                    if (secondsLeft > 0) stringResource(R.string.resend_label, secondsLeft)
                    else stringResource(R.string.action_resend)
                )
            }
            Button(
                onClick = { CaptchaSubmitAction(activity, 0).invoke() },
                enabled = activity.captchaState.value.length >= 4 && !loading,
                modifier = Modifier.fillMaxWidth(),
            ) {
                if (loading) CircularProgressIndicator() else Text(stringResource(R.string.action_next))
            }
        }
    }
}
