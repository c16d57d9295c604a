/*
 * Renders the reward screen shown around watching ads, from a server response that may be null.
 * showRewardScreen is the entry point: it reads each response field, falls back to defaults, and
 * passes the values down to the header summary, the remaining-ads button, the tips card, a back
 * button and an optional bottom banner. The onClaimClick callback goes unchanged to the button.
 * The banner is composed only when the screen is not in a preview or a monkey test run and the
 * response carries a banner id.
 */
package ads.events

import android.app.Activity
import android.app.ActivityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse
import app.util3.ClickableModifier
import image.IconImage

@Composable
fun showRemainingAds(
    remainingAds: Int,
    totalAds: Int,
    onClick: () -> Unit
) {
    // The shown code passes onClick whatever remainingAds is; when none remain, only the alpha
    // below changes.
    Box(ClickableModifier(Modifier) { onClick() }) {
        // Image and counter both drop to alpha 0.5 once remainingAds reaches 0, so the button
        // looks disabled.
        IconImage(
            res = R.drawable.btn_claim_watch_ad_reward,
            alpha = if (remainingAds > 0) 1f else 0.5f
        )

        // Shows ads already watched, not ads left: totalAds 5 and remainingAds 2 give "3/5". The
        // 206dp start padding puts the counter over the right part of the button image.
        Text(
            text = "${totalAds - remainingAds}/$totalAds",
            modifier = Modifier
                .padding(start = 206.dp, top = 1.dp)
                .align(Alignment.CenterStart),
            color = Color.White.copy(alpha = if (remainingAds > 0) 1f else 0.5f)
        )
    }
}


@Composable
fun showBannerAd(modifier: Modifier, bannerAdId: String) {
    Box(modifier) {
        // The factory runs only when the view is first created, so the size, unit id and request
        // are set once. onRelease destroys the AdView when it leaves composition.
        AndroidView(
            factory = { context ->
                AdView(context).apply {
                    setAdSize(AdSize.BANNER)
                    adUnitId = bannerAdId
                    // b is loadAd: the view shows nothing until it is asked for an ad
                    b(AdRequest.Builder().build())
                }
            },
            onRelease = { it.destroy() }
        )
    }
}

@Composable
fun showRewardTips() {
    // The card has a fixed height of 354dp, so its content must fit inside it.
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .height(354.dp)
    ) {
        IconImage(
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp),
            res = R.drawable.watch_ad_reward_tips
        )
        Spacer(Modifier.height(8.dp))
        // The page count here and the 0..1 dot loop below must stay in step.
        val pagerState = rememberPagerState(pageCount = { 2 })
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { }
        // Page indicator dots
        Row(Modifier.align(Alignment.CenterHorizontally)) {
            // Together with the spacer after each dot, this gives a 12dp gap on both ends and
            // between the dots.
            Spacer(Modifier.width(12.dp))
            for (i in 0..1) {
                Spacer(
                    Modifier
                        .size(8.dp)
                        .background(
                            if (i == pagerState.currentPage) Color(0xFFFF5B14) else Color(0xFFD8D8D8),
                            CircleShape
                        )
                )
                Spacer(Modifier.width(12.dp))
            }
        }
    }
}



@Composable
fun showClaimedSummary(
    claimedCount: Int,
    appName: String?,
    countText: String,
    unitText: String
) {
    Box(Modifier.fillMaxWidth()) {
        IconImage(
            modifier = Modifier.fillMaxWidth(),
            res = R.drawable.bg_watch_ad_reward,
            contentScale = ContentScale.FillWidth
        )

        // A transparent, translucent white, transparent gradient makes the strip fade out at both
        // ends.
        val colors = listOf(
            Color(0x00FFFFFF),
            Color(0x42FFFFFF),
            Color(0x00FFFFFF)
        )
        // A 270x20dp strip placed 160dp down, over the background image.
        Box(
            Modifier
                .padding(top = 160.dp)
                .align(Alignment.TopCenter)
                .size(270.dp, 20.dp)
                .background(Brush.linearGradient(colors)),
            contentAlignment = Alignment.Center
        ) {
            Row {
                IconImage(res = R.drawable.ic_watch_ad_reward)
                Spacer(Modifier.width(4.dp))
                Text(
                    text = buildAnnotatedString {
                        // Only the number is yellow. For example, 1000 becomes "1000 " followed by
                        // the localized claimed text.
                        withStyle(SpanStyle(color = Color(0xFFFEEE19))) {
                            append(claimedCount.toString())
                        }
                        append(" ")
                        append(stringResource(R.string.user_claimed_reward_banner))
                    },
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
        }
        // The app name is drawn only when it is present. Both it and the count below are rotated
        // -10 degrees and placed near 200dp from the top.
        if (appName != null) {
            Text(
                text = appName,
                modifier = Modifier
                    .padding(top = 198.dp, end = 16.dp)
                    .align(Alignment.TopCenter)
                    .rotate(-10f),
                color = Color(0xFFFF3201),
                fontSize = 12.sp,
                letterSpacing = (-1).sp
            )
        }
        // Count and unit share one string with different sizes: countText at 44sp, then unitText
        // at 18sp.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontSize = 44.sp)) {
                    append(countText)
                }
                withStyle(SpanStyle(fontSize = 18.sp)) {
                    append(unitText)
                }
            },
            modifier = Modifier
                .padding(start = 10.dp, top = 200.dp)
                .align(Alignment.TopCenter)
                .rotate(-10f),
            color = Color(0xFFFF3201),
            letterSpacing = (-1.5).sp
        )
    }
}

@Composable
fun showRewardScreen(response: AdvertiseRewardResponse?, onClaimClick: () -> Unit) {
    // Children stack in order: background, scrolling content, back button, banner. Later ones draw
    // on top of earlier ones.
    Box(Modifier.fillMaxSize()) {
        // The gradient starts 200dp down, so the top of the screen stays clear for the header
        // image.
        Spacer(
            Modifier
                .padding(top = 200.dp)
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        listOf(Color(0xFFFFF0D7), Color(0xFFF7F7F6), Color(0xFFF6F7F8))
                    )
                )
        )

        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            // With a null response, the claimed count falls back to 1000 and the texts fall back
            // to empty strings.
            showClaimedSummary(
                claimedCount = response?.claimedUserNum ?: 1000,
                appName = response?.appName,
                countText = response?.showFlowCount ?: "",
                unitText = response?.showFlowUnit ?: ""
            )

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(16.dp))
                // A null response gives "0/0" at half alpha, because 0 remaining counts as none
                // left.
                showRemainingAds(
                    remainingAds = response?.remainAdTimes ?: 0,
                    totalAds = response?.totalAdTimes ?: 0,
                    onClick = onClaimClick
                )

                // A null response makes this comparison null == 0, which is false. The limit tip
                // therefore shows only when a real response reports 0 remaining, even though the
                // button above is already dimmed for null.
                if (response?.remainAdTimes == 0) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.watch_ad_count_limit_tips),
                        modifier = Modifier,
                        color = Color(0xFFFF0000),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                }
                Spacer(Modifier.height(20.dp))
                showRewardTips()
                Spacer(Modifier.height(20.dp))
            }
        }

        // The context is read during composition so the click lambda can use it. The click
        // finishes the screen only if the context is an Activity and does nothing otherwise.
        val context = LocalContext.current
        // This comes after the column so the back button draws over scrolled content.
        // statusBarsPadding keeps it below the status bar.
        Box(
            Modifier
                .statusBarsPadding()
                .height(56.dp)
        ) {
            IconImage(
                modifier = ClickableModifier(
                    Modifier
                        .padding(16.dp)
                        .size(24.dp)
                ) {
                    (context as? Activity)?.finish()
                },
                res = R.drawable.ic_back_white
            )
        }

        // Skips the real AdView in layout previews and when the UI is being driven by the monkey
        // test tool.
        if (!LocalInspectionMode.current && !ActivityManager.isUserAMonkey()) {
            val bannerAdId = response?.bannerAdId
            // The banner is aligned to the bottom of the Box, so it lies over the scrolling
            // content.
            if (bannerAdId != null) {
                showBannerAd(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    bannerAdId
                )
            }
        }
    }
}
