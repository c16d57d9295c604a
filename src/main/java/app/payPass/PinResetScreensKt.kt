/*
 * Builds the 4-digit payment PIN screens in Compose. PinResetStepContent and PinResetScaffold each
 * derive "PIN complete" and "confirmation mismatch" flags from their view model, then cross-fade
 * to the page for the current step; the reset flow also maps the back key to the previous step.
 * PinMessageContent stacks a title, a subtitle, a PinDotRow of four PinDots filled by the typed
 * count, and caller content beneath them.
 */
@file:JvmName("PinResetScreensKt")

package app.payPass

import app.overlay.EventTracker
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.ScreenConfig
import util.ScreenUtils

/**
 * 4 位密码圆点行
 */
@Composable
fun PinDotRow(
    modifier: Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    dotColor: Color = MaterialTheme.colorScheme.onSurface,
    filledCount: Int,
    dotRadius: Int,
    dotSize: DpSize
) {
    Row(modifier) {
        // The row always has four dots, and dot i is filled when filledCount exceeds i: 2 fills
        // the first two, 0 or less fills none, and anything above 4 fills all four.
        repeat(4) { index ->
            if (index > 0) {
                // Spacers go only between dots, so the three equal-weight gaps split the leftover
                // width and the outer dots sit flush with the row's edges.
                Spacer(Modifier.weight(1f))
            }
            PinDot(
                backgroundColor = backgroundColor,
                dotColor = dotColor,
                filled = filledCount > index,
                dotRadius = dotRadius,
                dotSize = dotSize
            )
        }
    }
}

@Composable
fun PinDot(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    dotColor: Color,
    filled: Boolean,
    dotRadius: Int,
    dotSize: DpSize
) {
    Box(
        modifier
            .size(dotSize.width, dotSize.height)
            .clip(RoundedCornerShape(6))
            .background(backgroundColor)
            .drawBehind {
                // 已输入的位置画实心圆点
                if (filled) {
                    // dotRadius is in dp and is converted to pixels here; drawCircle centres on
                    // the box by default, so a radius of 5 gives a 10dp dot inside the 58x60dp
                    // cell that PinMessageContent uses.
                    drawCircle(color = dotColor, radius = ScreenUtils.dpToPx(dotRadius.toFloat()))
                }
            }
    )
}

@Composable
fun PinResetScaffold(modifier: Modifier, viewModel: SetPinViewModel) {
    // Wrapped in remember so the derived state survives recomposition and readers recompose only
    // when the Boolean flips, not on every length change.
    val pinComplete = remember { derivedStateOf { viewModel.pinLength.value == 4 } }
    // 确认密码已输满但与第一次输入不一致
    val confirmMismatch = remember {
        // The StringBuilders are not Compose state, so this is re-evaluated only when
        // confirmLength changes, and the buffers are compared at that moment.
        derivedStateOf {
            viewModel.confirmLength.value == 4
                    && viewModel.pinInput.toString() != viewModel.confirmInput.toString()
        }
    }
    AnimatedContent(
        targetState = viewModel.step,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { step ->
        SetPinPage(step, viewModel, modifier, pinComplete, confirmMismatch)
    }
}

@Composable
fun PinResetStepContent(modifier: Modifier, viewModel: PinResetViewModel) {
    val newPinComplete = remember { derivedStateOf { viewModel.newPinLength.value == 4 } }
    // 确认密码已输满但与新密码不一致
    val confirmMismatch = remember {
        derivedStateOf {
            viewModel.confirmLength.value == 4
                    && viewModel.newPinInput.toString() != viewModel.confirmInput.toString()
        }
    }

    // 检查是否允许返回
    val canGoBack = !(
        viewModel.getStep() == 1 ||
        viewModel.getStep() == 2 && viewModel.retryCount != 0
    )

    // 拦截系统返回键，返回上一步
    BackHandler(enabled = canGoBack) {
        // Runs only when canGoBack is true: step 2 with no retries goes back to 1 (setStep then
        // clears bindToken), and step 3 goes to 2; any other step value consumes the press without
        // moving.
        when (viewModel.getStep()) {
            2 -> viewModel.setStep(1)
            3 -> viewModel.setStep(2)
        }
    }

    // Remembered outside AnimatedContent, so the same counter is handed to every step's page and
    // keeps its value across step changes.
    val inputKey = remember { mutableIntStateOf(0) }
    // getStep reads stepState.value, so a setStep call recomposes this and fades the old page out
    // while the new one fades in; during the fade both pages are composed, each with its own step.
    AnimatedContent(
        targetState = viewModel.getStep(),
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { step ->
        PinResetPage(step, viewModel, modifier, inputKey, newPinComplete, confirmMismatch)
    }
}

@Composable
fun PinMessageContent(
    modifier: Modifier,
    mainText: String,
    subText: String,
    filledCount: Int,
    content: @Composable () -> Unit
) {
    Column(modifier.fillMaxWidth().padding(horizontal = 32.dp)) {
        Spacer(Modifier.height(23.dp))
        Text(
            text = mainText,
            modifier = Modifier.padding(end = 60.dp),
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 28.sp)
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = subText,
            lineHeight = 18.sp,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(40.dp))
        // 大屏设备上圆点行只占 60% 宽度
        PinDotRow(
            modifier = Modifier
                .fillMaxWidth(if (ScreenConfig.get().isLarge()) 0.6f else 1f)
                .align(Alignment.CenterHorizontally),
            filledCount = filledCount,
            dotRadius = 5,
            dotSize = DpSize(58.dp, 60.dp)
        )
        content()
    }
}

/**
 * Reports a reset step's page as shown, under the names onConfirmClick uses. Any step outside 1
 * to 3 is not reported.
 */
fun reportStepEvent(step: Int) {
    when (step) {
        1 -> EventTracker.trackPageShow("Balance_oldpinconfirm")
        2 -> EventTracker.trackPageShow("Balance_resetpin")
        3 -> EventTracker.trackPageShow("Balance_resetconfirm")
    }
}

/**
 * The tips under the PIN dots (ComposableLambdaDispatcher kinds 0 to 3), as composable lambda
 * instances the steps' tip animations (ButtonGroupLambda) show: 0 and 2 the weak-password tip, 1
 * and 3 the mismatch tip.
 */
@JvmField
val STEP_STYLE_0: ComposableLambda = composableLambdaInstance(-1419164447, false, ComposableLambdaDispatcher(0))

/**
 * Built once when the file loads, each with its own key so Compose keeps the four lambdas apart;
 * the false flag turns tracking off, since the block never changes.
 */
@JvmField
val STEP_STYLE_1: ComposableLambda = composableLambdaInstance(-1283742718, false, ComposableLambdaDispatcher(1))

@JvmField
val STEP_STYLE_2: ComposableLambda = composableLambdaInstance(1705103489, false, ComposableLambdaDispatcher(2))

@JvmField
val STEP_STYLE_3: ComposableLambda = composableLambdaInstance(398892124, false, ComposableLambdaDispatcher(3))
