/*
 * Runs the new-user reward page and switches its Compose content between NewUserRewardScreen and a
 * reward prompt. The switch follows a Compose state flag that only the loginResult observer sets:
 * the prompt shows when a finished result is non-null. The view model's activityDetail stream
 * opens a NewUserRewardView popup. The rewardAvailable stream and onStart share firstLaunch to
 * decide what refresh receives as firstSend. An analytics task lives from onCreate until
 * onDestroy.
 */
package com.welnorix.geniex.advertise.newUserReward

import analytics.Analytics
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.welnorix.geniex.advertise.widget.NewUserRewardView
import com.welnorix.geniex.core.BaseActivity
import components.RewardContent
import components.RewardContentDefaults
import components.RewardTopBar
import dialog.createLoadingDialog
import res.R
import reward.NewUserRewardScreen
import reward.NewUserRewardViewModel
import theme.AppTheme

@Route(path = "/Advertise/newUserReward")
class NewUserRewardActivity : BaseActivity() {

    private var loadingDialog: Dialog? = null
    /**
     * Sent as firstSend on each onStart refresh and cleared after that call; a true
     * rewardAvailable value sets it back so the next start sends true again.
     */
    private var firstLaunch: Boolean = true
    private val viewModel by viewModels<NewUserRewardViewModel>()

    private var popupVisible: Boolean
        get() = mPopupVisibleState.value
        set(value) {
            mPopupVisibleState.value = value
        }
    /**
     * popupVisible has no backing field and reads and writes this state, so a change during
     * composition makes AnimatedContent recompose.
     */
    private val mPopupVisibleState = mutableStateOf(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme {
                // Cross-fades the two branches whenever the flag flips, in either direction.
                AnimatedContent(targetState = popupVisible, transitionSpec = { fadeIn() togetherWith fadeOut() }) {
                    if (!it) {
                        NewUserRewardScreen(viewModel = viewModel)
                    } else {
                        Scaffold(
                            topBar = {
                                RewardTopBar(
                                    Modifier.statusBarsPadding(),
                                    "",
                                    this@NewUserRewardActivity
                                )
                            }
                        ) { padding ->
                            RewardContent(
                                Modifier
                                    .padding(padding)
                                    .fillMaxSize(),
                                RewardContentDefaults.title(
                                    isLoggedIn(),
                                    stringResource(R.string.new_user_reward_title)
                                ),
                                RewardContentDefaults.description(isLoggedIn()),
                                RewardContentDefaults.button(
                                    isLoggedIn(),
                                    stringResource(R.string.new_user_reward_button)
                                ),
                            ) {
                                // isLoggedIn() is read again on each tap, so a login made
                                // elsewhere changes the action without a recomposition.
                                if (isLoggedIn()) {
                                    viewModel.refresh()
                                } else {
                                    // A signed-out user is sent to the main route with clear-top
                                    // and single-top flags, page 0 and a notify bundle carrying a
                                    // command string.
                                    ARouter.getInstance()
                                        .build("/app/main")
                                        .withFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        )
                                        .withInt("page", 0).withBundle("notify", Bundle().apply {
                                            putString("command", "startvsim")
                                        }).navigation(this@NewUserRewardActivity)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Created before the observers are registered; the loginResult observer reaches it only
        // through a safe call.
        loadingDialog = createLoadingDialog(this, true)
        viewModel.activityDetail().observe(this) {
            // A null wrapper or a null content() shows nothing; a missing icon or text is passed
            // as an empty string.
            it?.content()?.apply {
                NewUserRewardView.show(
                    this@NewUserRewardActivity,
                    popupIcon ?: "",
                    popupContent ?: ""
                )
            }
        }
        viewModel.rewardAvailable().observe(this) {
            // A null or false value leaves firstLaunch as it is.
            if (it?.content() == true)
                firstLaunch = true
        }
        viewModel.loginResult().observe(this) {
            // While loading, only the dialog changes and popupVisible keeps its old value.
            if (it.isLoading()) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
                // A finished result of null hides the prompt and shows the main screen again.
                popupVisible = it.result() != null
            }
        }
        Analytics.getInstance().addTask("NewUserTask")
    }

    override fun onDestroy() {
        // Removed before super.onDestroy(), so it pairs with the addTask call in onCreate.
        Analytics.getInstance().removeTask("NewUserTask")
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background. The first start sends
        // firstSend true and later starts send false. If rewardAvailable emits true in between,
        // the next start sends true again.
        viewModel.refresh(firstSend = firstLaunch)
        if (firstLaunch) {
            firstLaunch = false
        }
    }
}
