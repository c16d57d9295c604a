package app.home

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.noRippleClickable
import app.support.SupportNavigator
import coil3.compose.AsyncImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem

/*
 * The bodies of the home's notice dialogs (ConnectDialogsKt): 212 the home pop-up ad, 210 the
 * rewarded-ad offer, 202 the reward count-down while offline, 204 the vouchers received.
 */

/** Status 212: the pop-up ad's picture opens the ad (AdClickAction kind 0); the close icon only closes. */
@Composable
fun AdvertiseDialogContent(ad: AdvertiseItem) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(
            model = ad.iconUrl,
            contentDescription = ad.name,
            modifier = Modifier
                .width(288.dp)
                .clip(RoundedCornerShape(16.dp))
                .noRippleClickable { AdClickAction(ad, 0).invoke() },
        )
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .size(32.dp)
                .noRippleClickable { NoticeStateHolder.instance.onDialogDismiss() },
        ) {
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
            )
        }
    }
}

/** Status 210: watching an ad gets free data; the positive button opens the rewarded-ad page. */
@Composable
fun NoticeDialogContent() {
    val context = LocalContext.current
    NoticeCard(
        message = stringResource(R.string.watch_ad_reward_tip_text_1),
        positive = stringResource(R.string.connected_confirm_watch_ad_pos),
        onPositive = {
            NoticeStateHolder.instance.onDialogDismiss()
            val target = SupportNavigator.map["/Advertise/reward/flow"]
            if (target != null) {
                context.startActivity(Intent(context, target))
            }
        },
        negative = stringResource(R.string.action_cancel),
    )
}

/** Status 202: the reward count-down waits for the network. */
@Composable
fun OfflineDialogContent() {
    NoticeCard(
        message = stringResource(R.string.no_internet_message),
        positive = stringResource(R.string.velmevia_get_it),
        onPositive = { NoticeStateHolder.instance.onDialogDismiss() },
        negative = null,
    )
}

/** Status 204: vouchers were received; the positive button opens my vouchers (or the login). */
@Composable
fun PendingDialogContent() {
    val context = LocalContext.current
    NoticeCard(
        message = stringResource(R.string.tip_voucher_reward),
        positive = stringResource(R.string.velmevia_get_it),
        onPositive = {
            NoticeStateHolder.instance.onDialogDismiss()
            val path = if (app.support.UserSession.instance.loggedIn) "/gotti/redeem/code" else "/account/login"
            val target = SupportNavigator.map[path]
            if (target != null) {
                context.startActivity(Intent(context, target))
            }
        },
        negative = stringResource(R.string.action_cancel),
    )
}

@Composable
private fun NoticeCard(message: String, positive: String, onPositive: () -> Unit, negative: String?) {
    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
        Column(Modifier.padding(20.dp)) {
            Text(stringResource(R.string.confirm_notice_title), style = MaterialTheme.typography.titleMedium)
            Text(message, Modifier.fillMaxWidth().padding(top = 12.dp), style = MaterialTheme.typography.bodyMedium)
            Row(Modifier.align(Alignment.End)) {
                if (negative != null) {
                    TextButton(onClick = { NoticeStateHolder.instance.onDialogDismiss() }) {
                        Text(negative)
                    }
                }
                TextButton(onClick = onPositive) {
                    Text(positive)
                }
            }
        }
    }
}
