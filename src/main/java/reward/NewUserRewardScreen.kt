package reward

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.NewActivity
import components.RewardTopBar

/** The new-user gift page: the activity's gifts, each with its claim state; an unclaimed data or coupon gift has a claim button. */
@Composable
fun NewUserRewardScreen(viewModel: NewUserRewardViewModel) {
    Scaffold(
        topBar = {
            RewardTopBar(
                Modifier.statusBarsPadding(),
                stringResource(R.string.new_user_reward_title),
                LocalContext.current as? Activity
            )
        }
    ) { padding ->
        Column(
            Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            viewModel.gifts().forEach { gift ->
                GiftRow(gift) { viewModel.claim(gift) }
            }
        }
    }
}

/** One gift: its picture, its name and its claim state (a claim button while it can be claimed). */
@Composable
private fun GiftRow(gift: NewActivity, onClaim: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = gift.image,
            contentDescription = "",
            modifier = Modifier
                .size(67.dp, 55.dp)
                .clip(RoundedCornerShape(4.dp)),
            placeholder = ColorPainter(Color(0xFFBFBFBF)),
            error = ColorPainter(Color(0xFFBFBFBF))
        )
        Text(
            text = when (gift.category) {
                NewActivity.CATEGORY_DATA -> stringResource(R.string.new_user_gift_data)
                NewActivity.CATEGORY_COUPON -> stringResource(R.string.new_user_gift_coupon)
                else -> gift.category.orEmpty()
            },
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        val claimable = gift.category == NewActivity.CATEGORY_DATA || gift.category == NewActivity.CATEGORY_COUPON
        if (gift.claimStatus == NewActivity.CLAIM_STATUS_CLAIMED) {
            Text(text = stringResource(R.string.new_user_gift_claimed), fontSize = 14.sp)
        } else if (gift.claimStatus == NewActivity.CLAIM_STATUS_NOT_CLAIM && claimable) {
            Button(onClick = onClaim) {
                Text(text = stringResource(R.string.new_activity_claim))
            }
        }
    }
}
