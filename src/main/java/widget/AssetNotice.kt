package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A notice shown above the asset pages' lists: its [message]. */
class AssetNotice(@JvmField val message: String)

/**
 * The asset pages' notice banner: [notice]'s message in a rounded bar, tinted with the primary
 * colour on the shop's page ([isShop]) and with the secondary one on the subscription page.
 */
@Composable
fun AssetNoticeBanner(notice: AssetNotice, isShop: Boolean) {
    val colors = MaterialTheme.colorScheme
    Text(
        text = notice.message,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(
                if (isShop) colors.primaryContainer else colors.secondaryContainer,
                RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (isShop) colors.onPrimaryContainer else colors.onSecondaryContainer,
        style = MaterialTheme.typography.bodyMedium,
    )
}
