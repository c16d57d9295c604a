package app.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnorix.geniex.R

/*
 * The list pages' status block (loading, empty, offline): a message, an optional hint and an
 * optional button. The screens in compiled form call the four functions at the bottom with their
 * composer; they reach the composables above through StatusForwarders (Java sees the compiled
 * forms).
 */

/** The status block: [message], then [hint] and the [action] button when given. */
@Composable
fun StatusBlock(
    modifier: Modifier = Modifier,
    message: String,
    hint: String? = null,
    action: String? = null,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(text = message, fontSize = 15.sp, textAlign = TextAlign.Center)
        if (hint != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = hint, fontSize = 13.sp, color = Color(0xFF8A8F99), textAlign = TextAlign.Center)
        }
        if (action != null) {
            Spacer(modifier = Modifier.height(16.dp))
            OutlinedButton(onClick = onClick) {
                Text(text = action)
            }
        }
    }
}

/** While loading, the loading text; afterwards [emptyText]. */
@Composable
fun statusMessageText(loading: Boolean, emptyText: String): String =
    if (loading) stringResource(R.string.loading_msg) else emptyText

/** Nothing while loading; afterwards, the advice to check the network. */
@Composable
fun statusHintText(loading: Boolean): String? =
    if (loading) null else stringResource(R.string.status_hint_check_network)

/** The button's label: the network settings when [offline], else [defaultText] (none when empty). */
@Composable
fun statusActionText(offline: Boolean, defaultText: String): String? =
    if (offline) stringResource(R.string.status_action_network_settings) else defaultText.ifEmpty { null }

fun statusMessage(loading: Boolean, emptyText: String, composer: Composer): String =
    StatusForwarders.statusMessage(loading, emptyText, composer)

fun statusHint(loading: Boolean, composer: Composer): String? =
    StatusForwarders.statusHint(loading, composer)

fun actionText(offline: Boolean, defaultText: String, composer: Composer): String? =
    StatusForwarders.actionText(offline, defaultText, composer)

/** The compiled form of [StatusBlock]: [changed] and [defaults] are its masks. */
fun StatusView(
    modifier: Modifier?,
    message: String,
    hint: String?,
    action: String?,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = StatusForwarders.statusView(modifier, message, hint, action, onClick, composer, changed, defaults)
