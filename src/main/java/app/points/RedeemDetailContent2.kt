/*
 * Compose UI for the redeem detail screen. The body fades in and out as the view model's detail
 * becomes non-null or null. When there is no detail and the observed loginState carries an error,
 * an empty view with a retry-style button shows instead. The toolbar adds a help icon. Both
 * actions are RedeemDetailAction instances bound to the activity.
 */
package app.points

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import components.EmptyContent
import components.ToolbarIcon
import components.emptyButtonText
import components.emptySubtitle
import components.emptyTitle
import util.clickModifier

@Composable
fun RedeemDetailContent2(pa: PaddingValues, activity: RedeemDetailActivity) {
    // Observing loginState recomposes this content whenever that state changes, which is how an
    // error from a load reaches the empty view.
    val status by activity.viewModel.loginState.observeAsState()
    AnimatedVisibility(
        visible = activity.viewModel.detail != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        RedeemDetailBody(pa, activity)
    }
    // Without a detail, a failed load shows the empty view
    if (activity.viewModel.detail == null && status?.error != null) {
        EmptyContent(
            Modifier.padding(pa).fillMaxSize(),
            emptyTitle(activity.scene, stringResource(R.string.redeem_detail_reward_no_data)),
            emptySubtitle(activity.scene),
            emptyButtonText(activity.scene, stringResource(R.string.point_detail_reward_no_data_btn)),
            remember(activity) { RedeemDetailAction(activity, 3) }
        )
    }
}

@Composable
fun RowScope.RedeemDetailToolbarActions(activity: RedeemDetailActivity) {
    // Help
    val onHelp = remember(activity) { RedeemDetailAction(activity, 1) }
    ToolbarIcon(clickModifier(Modifier, onHelp), R.drawable.ic_action_help)
}
