/*
 * Renders a reward dialog in Compose: a gradient card with a title image, the voucher list from
 * the provider's view model and a tip line, plus an overlapping header image and a claim button
 * below it. The card is the layout's anchor, and the background image, header and button are all
 * positioned from its edges. Tapping the button logs an analytics event, then either opens the
 * login route or asks the view model to open the claim list. In both cases it clears the shared
 * popup-showing flag.
 */
package com.welnorix.geniex.home

import account.LoginOptions
import account.SessionManager
import analytics.Analytics
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.welnorix.geniex.R
import com.welnorix.geniex.tools.PopupHandler
import modifier.appClickable

/**
 * The provider supplies the view model, the navigation context and the per-voucher row renderer
 * used as an extension inside with(provider).
 */
internal class AwardDialogContent(
    private val provider: TrialProvider,
) {
    @Composable
    fun renderDialog() {
        ConstraintLayout {
            // guideRef is the gradient card, and the other three pieces are constrained relative
            // to it rather than to one another.
            val (guideRef, titleRef, headRef, buttonRef) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.bg_award_dialog),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(titleRef) {
                        // The background image is pinned to the card's top, start and end. It
                        // starts at the card's top edge and spans its width, but its height is not
                        // tied to the card.
                        top.linkTo(guideRef.top)
                        start.linkTo(guideRef.start)
                        end.linkTo(guideRef.end)
                    }
            )

            // 弹窗顶部
            Column(
                modifier = Modifier
                    .width(288.dp)
                    .background(
                        Brush.verticalGradient(listOf(Color(0xFFCAF7B7), Color(0xFF69E8DD))),
                        RoundedCornerShape(16.dp)
                    )
                    .constrainAs(guideRef) {
                        // Linking both top and bottom to the parent centers the card vertically,
                        // shifted by the 10dp top margin.
                        top.linkTo(parent.top, 10.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_award_dialog_title),
                    contentDescription = "",
                    modifier = Modifier.size(204.dp, 18.dp)
                )
                Spacer(modifier = Modifier.height(13.dp))
                // A null record list draws no rows, leaving only the title and the tip text. An
                // empty list also draws nothing, through the inline branch.
                provider.viewModel.awardRecords()?.let { voucherInfos ->
                    if (voucherInfos.size <= 2) {
                        // 两个优惠券直接显示，无需滑动
                        voucherInfos.forEach { voucherInfo ->
                            with(provider) { voucherInfo.renderRewardItem() }
                        }
                    } else {
                        // 两个以上优惠券支持滑动展示
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(228.dp)
                                .padding(bottom = 6.dp)
                        ) {
                            // Only the list branch scrolls. With 3 vouchers, the rows share a
                            // fixed 228dp viewport, whereas 1 or 2 are laid out inline and size
                            // the card to fit.
                            items(voucherInfos) { voucherInfo ->
                                with(provider) { voucherInfo.renderRewardItem() }
                            }
                        }
                    }
                }
                Text(
                    text = stringResource(id = R.string.tip_dialog_voucher_reward),
                    fontSize = 12.sp,
                    color = Color(0xFF1E726B),
                    modifier = Modifier.padding(top = 10.dp, bottom = 16.dp)
                )
            }

            // 弹窗礼物顶部图标
            Image(
                painter = painterResource(id = R.drawable.ic_award_dialog_head),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp)
                    .constrainAs(headRef) {
                        // The negative margin puts the header's bottom 20dp below the card's top
                        // edge, so the gift icon overlaps the card.
                        bottom.linkTo(guideRef.top, -20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )

            // 领取按钮
            Image(
                painter = painterResource(id = R.drawable.bg_award_dialog_button),
                contentDescription = "",
                modifier = Modifier
                    .size(205.dp, 48.dp)
                    .appClickable {
                        // The event is sent on every tap, before the login check, so it counts
                        // taps by both logged-in and logged-out users.
                        Analytics.get().event(
                            "claim_list",
                            "open"
                        )
                        // A logged-out user is sent to the login route with the home flag set. The
                        // pending-login mark on the view model is set first, before navigation
                        // starts.
                        if (!SessionManager.current().isLogin) {
                            LoginOptions.instance().setShowBackImg(true)
                            provider.viewModel.setPendingLogin(true)
                            ARouter.getInstance()
                                .build("/account/login")
                                .withBoolean("home", true)
                                .navigation(provider.context)
                        } else {
                            // A logged-in user goes straight to the claim list, with no route
                            // change here.
                            provider.viewModel.openClaimList()
                        }
                        // The flag is cleared after either branch has run, so it is reset whether
                        // or not login was needed.
                        PopupHandler.popupShowing.set(false)
                    }
                    .constrainAs(buttonRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The button hangs 32dp below the card's bottom edge, centered
                        // horizontally.
                        top.linkTo(guideRef.bottom, 32.dp)
                    }
            )
        }
    }
}
