/*
 * Draws the redeem result screen in Compose. showRedeemContent reads the view model's current
 * uiState and picks one of three views: a centered loading placeholder, showRedeemSuccess with two
 * navigation buttons and an optional ad banner, or showRedeemFailure with a message.
 * collectWithLifecycle separately turns a StateFlow into Compose State that is fed only while the
 * lifecycle is at least STARTED.
 */
package app.util3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.components.FillButton
import app.components.OutlineButton
import app.compose.lambdas.IconImage
import app.compose.lambdas.LoadingPlaceholder
import app.compose.lambdas.RemoteImage
import app.reward.InitialRedeemState
import app.reward.RedeemFailureState
import app.reward.RedeemSuccessState
import app.reward.RedeemViewModel
import com.welnorix.geniex.R
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * 渲染成功状态UI
 * @param modifier 修饰符用于自定义布局
 * @param state 成功状态包含的数据
 */
@Composable
fun showRedeemSuccess(
    modifier: Modifier,
    state: RedeemSuccessState
) {
    // The context is read here during composition, because the click lambdas below run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // 成功图标和标题样式
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconImage(
            iconRes = R.drawable.velmevia_ic_collect_status_success
        )

        Text(
            stringResource(R.string.velmevia_redeem_successful),
            style = MaterialTheme.typography.titleMedium
        )

        Text(
            stringResource(R.string.velmevia_redeem_tip),
            modifier = Modifier.padding(top = 10.dp),
            style = MaterialTheme.typography.bodyMedium
        )

        // 返回首页与流量余额按钮
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 42.dp, end = 16.dp)
                .fillMaxWidth()
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight 1f and fill = false, each button may take up to half of the row width
            // left after the 12 dp spacer, but it can stay narrower than its share.
            OutlineButton(
                Modifier
                    .fillMaxHeight()
                    .weight(1f, fill = false),
                stringResource(R.string.velmevia_back_to_home).uppercase(),
                { navigateHome(context) },
                false
            )
            Spacer(modifier = Modifier.width(12.dp))
            FillButton(
                Modifier
                    .fillMaxHeight()
                    .weight(1f, fill = false),
                stringResource(R.string.velmevia_data_balance).uppercase(),
                { navigateToDataBalance(context) }
            )
        }

        // 广告区域
        state.advertisement?.let {
            // The banner appears only when the state carries an advertisement. Tapping it hands
            // that same advertisement object to openAdvertisement.
            RemoteImage(
                url = it.adImageUrl,
                retryKey = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 56.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(104.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .noRippleClickable { openAdvertisement(context, it) },
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * 带生命周期感知的Flow收集扩展
 * @return 收集到的状态值
 */
@Composable
fun <T> StateFlow<T>.collectWithLifecycle(): State<T> {
    // The lifecycle is a key of produceState below. If the owner changes, the producer is
    // cancelled and restarted against the new lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val context = EmptyCoroutineContext

    // The flow's current value seeds the State, so the first frame shows real data before any
    // collection starts.
    return produceState(value, this, lifecycle, Lifecycle.State.STARTED, context) {
        // repeatOnLifecycle runs the block each time the lifecycle reaches STARTED and cancels it
        // when the lifecycle drops below STARTED. A StateFlow hands its latest value to each new
        // collector, so the State catches up after every restart.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(context) {
                this@collectWithLifecycle.collect { this@produceState.value = it }
            }
        }
    }
}

/**
 * 渲染失败状态UI
 * @param modifier 修饰符用于自定义布局
 * @param state 失败状态包含的数据
 */
@Composable
fun showRedeemFailure(
    modifier: Modifier,
    state: RedeemFailureState
) {
    // 错误图标和标题样式
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconImage(
            iconRes = R.drawable.velmevia_ic_collect_status_failure
        )

        Text(
            stringResource(R.string.velmevia_redeem_fail),
            style = MaterialTheme.typography.titleMedium
        )

        // A null message from the failure state falls back to the default failure text.
        Text(
            state.message ?: stringResource(R.string.velmevia_redeem_fial_1),
            modifier = Modifier.padding(top = 10.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun showRedeemContent(
    pa: PaddingValues,
    vm: RedeemViewModel
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(pa)
    ) {
        // The success view sits 76 dp from the top at the Box's default top-start position. The
        // failure view sits 156 dp down and is centered horizontally by align, a modifier
        // available only inside this Box.
        when (val state = vm.uiState.value) {
            is RedeemSuccessState -> {
                showRedeemSuccess(
                    Modifier
                        .padding(top = 76.dp),
                    state)
            }
            is InitialRedeemState -> {
                // The inner Box fills the space so that the placeholder can be aligned to its
                // center.
                Box(modifier = Modifier.fillMaxSize()) {
                    LoadingPlaceholder(
                        Modifier
                            .align(Alignment.Center)
                    )
                }
            }
            is RedeemFailureState -> {
                showRedeemFailure(
                    modifier = Modifier
                        .padding(top = 156.dp)
                        .align(Alignment.TopCenter),
                    state = state
                )
            }
        }
    }
}
