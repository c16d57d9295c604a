package app.util3

import androidx.compose.foundation.Image
import com.welnorix.geniex.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The rows of the settings and account screens (an optional icon, a title, a summary and a
 * trailing control), and the start of an app download from the upgrade dialog.
 */
object DownloadStarter {
    /**
     * Opens the store page of pkg to download it (directly through the device's own store when
     * directDownload is set, with Google Play as fallback), then runs onStarted.
     */
    @JvmStatic
    fun download(directDownload: Boolean?, hoverButton: Boolean?, pkg: String?, onStarted: () -> Any?) {
        val activity = ShopHeaderHelper.currentActivity() ?: return
        DeepLinkRouter.openMarket(activity, pkg ?: "", directDownload == true)
        onStarted()
    }

    @Composable
    private fun SettingRow(
        iconRes: Int,
        title: String,
        summary: String?,
        enabled: Boolean,
        showDivider: Boolean,
        onClick: () -> Unit,
        trailing: (@Composable () -> Unit)?,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (enabled) 1f else 0.4f)
                    .then(if (enabled) Modifier.appClickable(onClick) else Modifier)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (iconRes != 0) {
                    Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
                    Spacer(Modifier.width(12.dp))
                }
                Column(Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.bodyLarge)
                    if (!summary.isNullOrEmpty()) {
                        Text(
                            summary,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                trailing?.invoke()
            }
            if (showDivider) {
                HorizontalDivider(Modifier.padding(horizontal = 16.dp))
            }
        }
    }

    @Composable
    @JvmStatic
    fun settingItem(
        titleRes: Int,
        summary: String? = null,
        showDivider: Boolean = true,
        showArrow: Boolean = true,
        trailing: (@Composable () -> Unit)? = null,
        onClick: () -> Unit,
    ) = SettingRow(
        0, stringResource(titleRes), summary, true, showDivider, onClick,
        trailing ?: if (showArrow) {
            { Image(painterResource(R.drawable.ic_next), contentDescription = null, modifier = Modifier.size(16.dp)) }
        } else null
    )

    @Composable
    @JvmStatic
    fun clickItem(
        iconRes: Int = 0,
        titleRes: Int,
        summaryRes: Int = 0,
        summary: String? = null,
        disabled: Boolean = false,
        showDivider: Boolean = false,
        trailing: (@Composable () -> Unit)? = null,
        onClick: () -> Unit,
    ) = SettingRow(
        iconRes,
        stringResource(titleRes),
        summary ?: if (summaryRes != 0) stringResource(summaryRes) else null,
        !disabled,
        showDivider,
        onClick,
        trailing,
    )

    @Composable
    @JvmStatic
    fun radioItem(iconRes: Int, title: String, summary: String, selected: Boolean, onClick: () -> Unit) =
        SettingRow(iconRes, title, summary, true, false, onClick) {
            RadioButton(selected = selected, onClick = onClick)
        }

    /** A row with a switch; refreshTime keys it, so a new refresh of the state rebuilds the row. */
    @Composable
    @JvmStatic
    fun switchItem(titleRes: Int, summaryRes: Int, refreshTime: Long, checked: Boolean, onClick: () -> Unit) =
        key(refreshTime) {
            SettingRow(0, stringResource(titleRes), stringResource(summaryRes), true, false, onClick) {
                Content(checked)
            }
        }

    @Composable
    @JvmStatic
    fun ActionItem(iconRes: Int, title: String, text: String, enabled: Boolean, onClick: () -> Unit) =
        SettingRow(iconRes, title, text, enabled, false, onClick, null)

    /** The switch of a switch row, showing whether the setting is on; the row handles the click. */
    @Composable
    @JvmStatic
    fun Content(enabled: Boolean) {
        Switch(checked = enabled, onCheckedChange = null)
    }
}
