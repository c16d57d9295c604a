/*
 * Shows a guide dialog offering coins for watching an ad, with one of two layouts picked in
 * onCreate by whether reward is above zero. With a positive reward it inflates a view-binding
 * layout: a "+reward" coin line drawn with a gradient, two throttled buttons, an enter animator
 * set, and a spinning shine. Closing that layout runs the same animator set in reverse, and the
 * real dismiss waits for it to end. Otherwise it shows Compose content: up to three stage reward
 * cells picked from the task's stage list, plus a five-second countdown. When the countdown ends,
 * or the start button is tapped, CoinsAdsAction(this, 2) is invoked. show records the dialog in
 * DialogGuard.lastDialog once the window is actually shown.
 */
package app.background

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import app.overlay.DialogGuard
import app.overlay.EventTracker
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import databinding.DialogWatchAdGuideBinding
import image.ResImage
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.delay
import app.runtime.changes.y0_2
import workmanager.setThrottledClickListener
import ui.noRippleClickable
import workmanager.UiUtils

class WatchAdGuideDialog(private val activity: FragmentActivity, private val reward: Int, private val task: TrafficConsumeResponse.Task, @JvmField val state: y0_2) :
    AppCompatDialog(activity, R.style.Dialog2) {

    companion object {
        /**
         * Reward threshold: a reward above this picks the binding layout, and zero or below picks
         * the Compose layout, both in onCreate and in dismiss.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned only in the positive-reward branch of onCreate and stays null in the Compose
     * layout, so every later use goes through safe calls.
     */
    @JvmField var binding: DialogWatchAdGuideBinding? = null

    /**
     * Set while the reverse close animation runs, so repeated dismiss calls neither add more end
     * listeners nor restart the reverse.
     */
    private var isClosing = false

    /**
     * Built on first access, which is onCreate in the reward path, and cached. dismiss reverses
     * this same instance, so the close animation mirrors the one that was started. The result of
     * CoinsAdsAction(this, 0) is cast directly to AnimatorSet.
     */
    private val animatorSet: Lazy<AnimatorSet> = lazy {
        CoinsAdsAction(this, 0).invoke() as AnimatorSet
    }

    @Composable
    fun RenderRewardRow(modifier: Modifier, title: String, coins: Long) {
        // One reward cell: a small olive title over a bold "+N" amount formatted through
        // R.string.coins.
        Box(modifier = modifier.padding(horizontal = 4.dp), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = title, color = ComposeColor(0xFF706C15), fontSize = 11.sp)
                Text(
                    text = stringResource(R.string.coins, "+$coins"),
                    color = ComposeColor.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }


    @Composable
    fun RenderStageList(stageList: ArrayList<TrafficConsumeResponse.Task.StageInfo?>) {
        // Draws the guide image behind a 64 dp row. Each of the three cells renders only if its
        // list slot is non-null, so empty slots take no space and the others share the width
        // through weight.
        Box(modifier = Modifier.fillMaxWidth().height(84.dp).padding(horizontal = 22.dp)) {
            ResImage(resId = R.drawable.ic_guide_watch_ad, contentScale = ContentScale.Crop)
            Row(modifier = Modifier.fillMaxWidth().height(64.dp)) {
                val stageFirst = stageList.getOrNull(0)
                val stageSecond = stageList.getOrNull(1)
                val stageThree = stageList.getOrNull(2)
                // Only the first cell gets 16 dp bottom padding, and a 16 dp spacer comes before
                // the second and third cells only, so the row never starts with a gap. A null
                // integral is shown as +0.
                if (stageFirst != null) {
                    RenderRewardRow(
                        Modifier.fillMaxHeight().weight(1f).padding(bottom = 16.dp),
                        stringResource(R.string.point_ads_time_1),
                        stageFirst.integral ?: 0L
                    )
                }
                if (stageSecond != null) {
                    Spacer(Modifier.width(16.dp))
                    RenderRewardRow(
                        Modifier.fillMaxHeight().weight(1f),
                        stringResource(R.string.point_ads_time_2),
                        stageSecond.integral ?: 0L
                    )
                }
                if (stageThree != null) {
                    Spacer(Modifier.width(16.dp))
                    RenderRewardRow(
                        Modifier.fillMaxHeight().weight(1f),
                        stringResource(R.string.point_ads_time_3),
                        stageThree.integral ?: 0L
                    )
                }
            }
        }
    }

    @Composable
    fun RenderContent(stageList: ArrayList<TrafficConsumeResponse.Task.StageInfo?>) {
        // Starts at 5 and drops by one per second, so the ad starts by itself after about 5 s
        // unless the dialog is closed earlier.
        val countdown = remember { mutableIntStateOf(5) }

        // Counts the seconds down before the ad starts
        LaunchedEffect(Unit) {
            // LaunchedEffect keyed on Unit runs this loop once while the content stays composed,
            // so five one-second steps take the count from 5 to 0. Leaving composition cancels the
            // coroutine before the action is invoked.
            while (countdown.intValue > 0) {
                delay(1000)
                countdown.intValue -= 1
            }
            CoinsAdsAction(this@WatchAdGuideDialog, 2).invoke()
        }
        Box(modifier = Modifier.fillMaxSize().navigationBarsPadding(), contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(listOf(ComposeColor(0xFFCDFFFE), ComposeColor.White)),
                        RoundedCornerShape(24.dp)
                    )
            ) {
                // Close icon at the top end; tapping it invokes CoinsAdsAction with 1 instead of
                // the 2 used by the start button and the countdown.
                ResImage(
                    modifier = Modifier
                        .padding(14.dp)
                        .size(24.dp)
                        .noRippleClickable { CoinsAdsAction(this@WatchAdGuideDialog, 1).invoke() }
                        .align(Alignment.End),
                    resId = R.drawable.pt_ic_ad_close
                )
                Text(
                    text = stringResource(R.string.point_ads_vedio_2),
                    modifier = Modifier.fillMaxWidth().padding(start = 38.dp, end = 38.dp, bottom = 24.dp),
                    color = ComposeColor.Black,
                    fontSize = 27.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                RenderStageList(stageList)
                // Start button: invokes the same action as the end of the countdown, and shows the
                // seconds still left in red.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 31.dp, vertical = 36.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .noRippleClickable { CoinsAdsAction(this@WatchAdGuideDialog, 2).invoke() }
                        .background(ComposeColor.Black, RoundedCornerShape(22.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = stringResource(R.string.point_ads_start), color = ComposeColor.White, fontSize = 16.sp)
                        Text(text = "${countdown.intValue} s", color = ComposeColor(0xFFFF2E2E), fontSize = 16.sp)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can't be closed by an outside touch or ordinary cancel; closing goes through
        // the buttons, onBackPressed calling dismiss, or the actions above.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Transparent background and zero decor padding let the content draw edge to edge in a
        // window 360 dp wide, full height and centred.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = UiUtils.dpToPx(360)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }

        if (reward > DEFAULT_VALUE) {

            val taskStageSize = task.stageInfoList?.size ?: 0

            val bindingCompoundButton = DialogWatchAdGuideBinding.inflate(layoutInflater, null, false)

            setContentView(bindingCompoundButton.root)


            // The quantity string is picked for the reward count and its first letter is
            // title-cased in the default locale.
            val points = bindingCompoundButton.tvRewardCoins.resources.getQuantityString(R.plurals.point_pure_coin, reward)
            val finalSourceDisplay = points.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            // For reward 50 with "Coins", the text is "+50 Coins". The split index is "50".length
            // + 1 = 3, so "+50" gets 41 dp and " Coins" gets 20 dp.
            val spannableText = SpannableStringBuilder.valueOf("+$reward $finalSourceDisplay")
            spannableText.setSpan(AbsoluteSizeSpan(41, true), 0, "$reward".length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableText.setSpan(AbsoluteSizeSpan(20, true), "$reward".length + 1, spannableText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            bindingCompoundButton.tvRewardCoins.text = spannableText

            // A fresh paint measures the two parts at the same dp sizes as the spans. Their sum
            // sets how far the gradient runs horizontally.
            val textPaint = TextPaint()
            textPaint.setTypeface(textPaint.getTypeface())
            textPaint.setTextSize(UiUtils.dpToPxFloat(41))
            val textWidth = textPaint.measureText("+$reward")
            textPaint.setTextSize(UiUtils.dpToPxFloat(20))
            val textWidth2 = textPaint.measureText(" $finalSourceDisplay")
            val textWidth3 = textWidth2 + textWidth
            val beginColor = "#FFFFFEF6".toColorInt()
            val endColor = "#FFFFF98C".toColorInt()
            // The gradient runs diagonally from the top-left to (total text width, view height);
            // CLAMP keeps the end colour past that width.
            val shader = LinearGradient(0f, 0f, textWidth3, bindingCompoundButton.tvRewardCoins.height.toFloat(), beginColor, endColor, Shader.TileMode.CLAMP)
            bindingCompoundButton.tvRewardCoins.paint.shader = shader
            bindingCompoundButton.tvRewardCoins.postInvalidate()

            // Formats the prompt with the number of stages, or 0 when the list is null.
            bindingCompoundButton.tvWatchAdActive.text = activity.getString(R.string.watch_ad_to_get, taskStageSize)


            // Both buttons share CoinsClaimClickListener, told apart by index: 0 for the active
            // button and 1 for the negative one.
            bindingCompoundButton.ivWatchAdActiveBtn.setThrottledClickListener(CoinsClaimClickListener(this, 0))

            // Outlined pill: transparent fill with a thin white 0.5 dp stroke and 24 dp corners.
            val gradientDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = UiUtils.floatDpToPxFloat(24f)
                setColor(Color.TRANSPARENT)
                setStroke(UiUtils.floatDpToPx(0.5f), Color.WHITE)
            }
            bindingCompoundButton.tvWatchAdNegBtn.background = gradientDrawable
            bindingCompoundButton.tvWatchAdNegBtn.setThrottledClickListener(CoinsClaimClickListener(this, 1))


            // Each layout logs a different pop-show name, "coins_claim_ads" here and "coins_ads"
            // in the Compose path.
            EventTracker.trackPopShow("coins_claim_ads")

            binding = bindingCompoundButton

            // Starts the enter animation that dismiss later plays in reverse.
            animatorSet.value.start()

            // Spins the shine around its own centre, one full linear turn per 5 s, repeating
            // without end until onDetachedFromWindow clears it.
            binding?.ivShine?.let { lottieAnimationView ->
                val rotateAnimation = RotateAnimation(
                        0.0f,
                        360.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                )
                rotateAnimation.interpolator = LinearInterpolator()
                rotateAnimation.fillAfter = true
                rotateAnimation.repeatCount = Animation.INFINITE
                rotateAnimation.duration = 5000
                lottieAnimationView.startAnimation(rotateAnimation)
            }
        } else {
            val stageSize = task.stageInfoList?.size ?: 0

            // Picks the first of three consecutive stages to show. With 4 stages, a first stage
            // whose taskFinishStatus is 0 keeps index 0, otherwise the window starts at 1 (stages
            // 1 to 3). With more than 4, stage 1 is checked instead and a non-zero status starts
            // at 2. With fewer than 4, or a null list, it stays at 0.
            var selectIndex = 0
            if (stageSize == 4) {
                selectIndex = if (task.stageInfoList?.getOrNull(0)?.taskFinishStatus == 0) 0 else 1
            } else {
                if (stageSize > 4) {
                    selectIndex = if (task.stageInfoList?.getOrNull(1)?.taskFinishStatus == 0) 0 else 2
                }
            }

            // getOrNull leaves null slots past the end of the list, and RenderStageList skips
            // those.
            val mutableListOf = arrayListOf<TrafficConsumeResponse.Task.StageInfo?>(
                    task.stageInfoList?.getOrNull(selectIndex),
                    task.stageInfoList?.getOrNull(selectIndex + 1),
                    task.stageInfoList?.getOrNull(selectIndex + 2),
            )

            val composeView = ComposeView(activity).apply {
                // The dialog window has no lifecycle owner of its own, so the activity's is
                // attached for ComposeView to compose.
                setViewTreeLifecycleOwner(activity.window.decorView.findViewTreeLifecycleOwner())
                setContent {
                    RenderContent(mutableListOf)
                }
            }
            setContentView(composeView)

            EventTracker.trackPopShow("coins_ads")
        }
    }

    override fun dismiss() {
        // Does nothing once the dialog is hidden, so late or repeated calls are ignored.
        if (isShowing) {
            if (reward > DEFAULT_VALUE) {
                if (isClosing) return
                isClosing = true
                // The listener removes itself on end, so later runs of the same animator set don't
                // dismiss again. super@ calls the base dismiss directly, so this override doesn't
                // re-enter.
                animatorSet.value.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeListener(this)
                        isClosing = false
                        super@WatchAdGuideDialog.dismiss()
                    }
                })
                animatorSet.value.reverse()
            } else {
                // Errors from the base dismiss are swallowed in the Compose path.
                try {
                    super.dismiss()
                } catch (ex: Throwable) {
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        try {
            // Stops the infinite shine rotation when the window goes away; binding is null in the
            // Compose layout, so this does nothing there.
            binding?.ivShine?.let {
                it.clearAnimation()
            }
        } catch (ex: Throwable) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Routes Back through dismiss, so the reward layout still plays its reverse animation
        // before closing.
        dismiss()
    }
    override fun show() {
        try {
            super.show()
            // Recorded only after super.show returns; if showing throws, the error is swallowed
            // and lastDialog keeps its previous value.
            DialogGuard.lastDialog = WeakReference(this)
        } catch (ex: Throwable) {
        }
    }
}
