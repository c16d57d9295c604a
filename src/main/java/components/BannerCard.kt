package components

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dispatch2.AdRouter
import coil.compose.AsyncImage
import com.welnorix.geniex.R
import com.welnorix.velmevia.activities.ActivityListActivity
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.AdvertisementConfig
import util.appClickable

/** Marketing positions whose banner the user closed; they stay hidden for the rest of the process. */
private val dismissedPositions = HashSet<String>()

/**
 * A closable card with the banner's first advertisement. "See all" calls [onOpen], a tap on the
 * picture calls [onClick] with its advertisement, the close mark hides the card and calls [onClose].
 */
@Composable
fun BannerCard(
    modifier: Modifier,
    banner: AdvertisementConfig,
    onOpen: () -> Unit,
    onClick: (Advertisement) -> Unit,
    onClose: () -> Unit,
) {
    val ad = banner.advertisementList?.firstOrNull() ?: return
    var closed by remember(banner) { mutableStateOf(isDismissed(banner)) }
    if (closed) return
    Column(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(12.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                ad.advertisementName ?: "",
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                stringResource(R.string.velmevia_see_all),
                Modifier
                    .padding(horizontal = 8.dp)
                    .appClickable { onOpen() },
                style = MaterialTheme.typography.bodyMedium,
            )
            Box(
                Modifier
                    .size(24.dp)
                    .appClickable {
                        closed = true
                        onClose()
                    }
            ) {
                androidx.compose.foundation.Image(
                    painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
        AsyncImage(
            model = ad.adImageUrl,
            contentDescription = ad.advertisementName,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(96.dp)
                .clip(RoundedCornerShape(12.dp))
                .appClickable { onClick(ad) },
        )
    }
}

/** Opens the promotions page, where every running banner campaign is listed. */
fun openBannerPage(context: Context) {
    val intent = Intent(context, ActivityListActivity::class.java)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/** Opens the landing page of the tapped advertisement of [banner]. */
fun handleBannerClick(context: Context, banner: AdvertisementConfig, ad: Advertisement) {
    if (banner.advertisementList?.contains(ad) == false) return
    AdRouter.openAdLanding(context as? Activity, ad)
}

/** Keeps [banner]'s position hidden from now on. */
fun dismissBanner(banner: AdvertisementConfig) {
    banner.position?.positionTag?.let { synchronized(dismissedPositions) { dismissedPositions.add(it) } }
}

private fun isDismissed(banner: AdvertisementConfig): Boolean {
    val tag = banner.position?.positionTag ?: return false
    return synchronized(dismissedPositions) { tag in dismissedPositions }
}
