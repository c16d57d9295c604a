/*
 * Renders the new-user reward card inside an animated visibility scope and passes the provider's
 * reward view model to the shared card widget. A tap opens the new-user reward route when the
 * network is available and shows a no-internet toast when it is not. The NewUserTask tracking
 * event is sent on every tap.
 */
package com.welnorix.geniex.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.welnorix.geniex.core.BaseActivity
import common.Analytics
import common.NetworkChecker
import common.ToastHelper
import modifiers.ClickModifier
import res.R
import widget.IconButtonHost

class RewardCardContent(
    private val provider: TrialProvider
) {
    @Composable
    fun renderRewardCard(scope: AnimatedVisibilityScope) {
        with(scope) {
            IconButtonHost.RewardCard(
                ClickModifier.onClick(
                    Modifier
                        .padding(top = 28.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                ) {
                    // If the context is not a BaseActivity, the cast gives null and neither
                    // navigation nor the toast happens. The tracking call below still runs in that
                    // case.
                    val activity = provider.context as? BaseActivity
                    if (activity != null) {
                        if (NetworkChecker.isNetworkAvailable(activity)) {
                            ARouter.getInstance().build("/Advertise/newUserReward").navigation(provider.context)
                        } else {
                            ToastHelper.show(activity.getString(R.string.no_internet_message))
                        }
                    }
                    Analytics.getInstance().track("NewUserTask")
                },
                provider.newUserRewardVm
            )
        }
    }
}
