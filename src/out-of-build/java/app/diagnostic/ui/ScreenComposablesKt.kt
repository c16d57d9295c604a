package app.diagnostic.ui

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.LayerLambda
import app.balance.SuspendTask2
import app.compose.lambdas.CommonComponents
import app.detection.ConnectionStatusViewModel
import app.theme.TitleFontWeight
import app.util.dpToPx
import com.welnorix.geniex.R

val Width = 140.dp

val Height = 172.dp

val Stroke = 3.dp

/**
 * Dividing one Dp by another gives a plain Float, so this is 140 / 172, about 0.814.
 */
val AspectRatio = Width / Height

val Gap = 3f.dpToPx()

val Padding = 6.dp

val Tint = Color(2584865988L)

/**
 * Wraps content in a rounded card that puts a title above it. The clip comes before the background
 * so the fill takes the 8dp rounded corners. The only padding is 16dp at the top, so the content
 * runs to the card's bottom and side edges. Only the title gets its own 16dp horizontal inset.
 */
@Composable
fun Section(
    title: Int,
    content: @Composable () -> Unit,
) {
    Column(
        Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(top = 16.dp),
    ) {
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(8.dp))
        content()
    }
}

/**
 * Builds the whole screen. The same view model and activity go to both the top bar and the body.
 * The transparent container colour lets whatever is drawn behind the Scaffold show through.
 */
@Composable
fun ContentScreen(
    context: Activity,
    viewModel: ConnectionStatusViewModel,
) {
    Scaffold(
        topBar = { AnalyzerContent(viewModel, context) },
        containerColor = Color.Transparent,
    ) { ScreenContentLambda(viewModel, context) }
}

/**
 * One 56dp-high row holding a leading icon, a label, an optional application name and a trailing
 * status glyph chosen by state. The label switches to the theme's error colour only when the state
 * is FAILED.
 */
@Composable
fun StatusItem(
    iconRes: Int,
    labelRes: Int,
    state: ProgressState,
    applicationName: String?,
    showDivider: Boolean = true,
) {
    val colors = MaterialTheme.colorScheme
    Row(
        Modifier.height(56.dp).fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonComponents.ResourceIcon(
            modifier = Modifier.size(24.dp),
            iconResId = iconRes,
        )
        Spacer(Modifier.width(12.dp))
        Column {
            Text(
                text = stringResource(labelRes),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = if (state == ToolCategory.FAILED) colors.error else colors.onSurface,
                    fontWeight = TitleFontWeight,
                ),
            )
            // The name line fades in and out instead of popping, and it shows only when the name
            // is neither null nor empty.
            AnimatedVisibility(
                visible = !applicationName.isNullOrEmpty(),
            ) { OrderTicketLambda(applicationName, 0) }
        }
        // The weighted spacer takes up all the leftover width, which pushes the status glyph to
        // the row's end.
        Spacer(Modifier.weight(1f))
        when (state) {
            // IDLE draws nothing, so the trailing area stays empty.
            ToolCategory.IDLE -> {}

            ToolCategory.RUNNING -> {
                // The spinner goes from 0 to 360 degrees in 1000ms at a linear rate, then
                // restarts. Because 360 and 0 are the same angle, the restart causes no visible
                // jump.
                val rotationOffset by rememberInfiniteTransition().animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 1000, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart,
                    ),
                )
                CommonComponents.ResourceIcon(
                    modifier = Modifier.rotate(rotationOffset).size(20.dp),
                    iconResId = R.drawable.tb_ic_progressing,
                )
            }

            ToolCategory.SUCCESS -> {
                CommonComponents.ResourceIcon(
                    modifier = Modifier.size(20.dp),
                    iconResId = R.drawable.tb_ic_tick,
                )
            }

            ToolCategory.FAILED -> {
                CommonComponents.ResourceIcon(
                    modifier = Modifier.size(20.dp),
                    iconResId = R.drawable.tb_ic_fail,
                )
            }
        }
    }
    // The divider sits below the Row, not inside it. Its start padding is applied before the
    // background, so the line begins at 52dp. That is the 16dp row padding plus the 24dp icon plus
    // the 12dp spacer, which lines it up under the label text rather than under the icon.
    if (showDivider) {
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 52.dp)
                .background(colors.outlineVariant),
        )
    }
}

/**
 * Puts the tool list inside a Section card under the network-detect title.
 */
@Composable
fun NetworkDetect(
    context: Context,
    vm: ConnectionStatusViewModel,
) {
    Section(
        title = R.string.tb_net_detect,
        content = { ToolListComposable(vm, context) },
    )
}

@Composable
fun ScanningIndicator(
    modifier: Modifier,
    isScanning: Boolean,
) {
    // The Animatable starts at -45 with a visibility threshold of 0.01. Because it is remembered,
    // the same instance and its current value survive recomposition.
    val rotationValue = remember {
        Animatable(-45f, 0.01f)
    }
    // Keying the effect on isScanning restarts SuspendTask2 every time the flag flips, and the run
    // started for the previous value is cancelled first.
    LaunchedEffect(isScanning) { SuspendTask2(isScanning, rotationValue) }

    // The box is a square of Height (172dp) with 17dp of bottom padding. The 140dp icon is centred
    // inside it.
    Box(
        modifier = modifier.padding(bottom = 17.dp).size(Height),
    ) {
        // In dark theme the drawable is drawn untinted. In light theme it is tinted with the card
        // surface colour.
        CommonComponents.ResourceIcon(
            modifier = Modifier.size(Width).align(Alignment.Center),
            iconResId = R.drawable.tb_ic_scanner_idel,
            colorFilter = if (isSystemInDarkTheme()) null else ColorFilter.tint(MaterialTheme.colorScheme.surfaceContainerHigh),
        )

        // The full-size Spacer only exists to give LayerLambda a canvas covering the whole box,
        // and that canvas reads the shared rotationValue.
        Spacer(
            Modifier.fillMaxSize().drawBehind(
                LayerLambda(rotationValue, 1),
            ),
        )
        // The counters are shown only while scanning. The 100dp box matches the size value of 100
        // passed to CounterBadges.
        if (isScanning) {
            Box(
                modifier = Modifier.size(100.dp).align(Alignment.Center),
            ) { CounterBadges(size = 100) }
        }
    }
}

/**
 * Shows one measured value with its unit above a small icon and caption. When state is FAILED,
 * both the value and the unit turn to the error colour.
 */
@Composable
fun ResultRow(
    modifier: Modifier,
    content: String,
    unit: String,
    iconRes: Int,
    titleRes: Int,
    state: ProgressState,
) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = modifier,
    ) {
        Spacer(Modifier.size(12.dp))

        // The fixed 24dp height keeps this row the same size whether it holds the spinner or the
        // text, so the caption below does not shift when the state changes.
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally).height(24.dp),
        ) {
            // While RUNNING, a spinner replaces both the value and the unit.
            if (state == ToolCategory.RUNNING) {
                val rotationOffset by rememberInfiniteTransition().animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 1000, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart,
                    ),
                )
                CommonComponents.ResourceIcon(
                    modifier = Modifier.rotate(rotationOffset).size(20.dp),
                    iconResId = R.drawable.tb_ic_progressing,
                )
            } else {
                // Font sizes are divided by the font scale so the values ignore the system text size setting
                Text(
                    text = content,
                    modifier = Modifier.alignByBaseline().offset(y = (-3).dp),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = if (state == ToolCategory.FAILED) colors.error else colors.onSurface,
                        fontSize = with(LocalDensity.current) { 20.sp / fontScale },
                    ),
                )
                Spacer(Modifier.size(2.dp))
                Text(
                    text = unit,
                    modifier = Modifier.alignByBaseline(),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = if (state == ToolCategory.FAILED) colors.error else colors.onSurface,
                        fontSize = with(LocalDensity.current) { 11.sp / fontScale },
                    ),
                )
            }
        }

        Spacer(Modifier.size(2.dp))

        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            CommonComponents.ResourceIcon(
                modifier = Modifier.alignByBaseline().size(10.dp),
                iconResId = iconRes,
            )
            Spacer(Modifier.size(2.dp))
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.alignByBaseline(),
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // The 24dp bottom spacer is larger than the 12dp top spacer, so the content sits toward
        // the top of the column.
        Spacer(Modifier.size(24.dp))
    }
}

/**
 * Puts the three speed-test values, each paired with its own state, into a Section card under the
 * speed-test title. MetricsComposable receives them interleaved as value then state.
 */
@Composable
fun SpeedTestSection(
    speed: String,
    jitter: String,
    packetLoss: String,
    speedState: ProgressState,
    jitterState: ProgressState,
    packetLossState: ProgressState,
) {
    Section(
        title = R.string.tb_speed_test,
        content = { MetricsComposable(speed, speedState, jitter, jitterState, packetLoss, packetLossState) },
    )
}

/**
 * Holds three badge groups, each made of a visibility flag and two integers. All nine holders are
 * remembered here and filled in by ToolStateCollector.
 */
@Composable
fun CounterBadges(size: Int) {
    val headerVisible = remember { mutableStateOf(false) }
    val firstValue1 = remember { mutableStateOf(0) }
    val firstValue2 = remember { mutableStateOf(0) }

    val tickerVisible = remember { mutableStateOf(false) }
    val tickerValue1 = remember { mutableStateOf(0) }
    val tickerValue2 = remember { mutableStateOf(0) }

    val listHeaderVisible = remember { mutableStateOf(false) }
    val memberIdValue1 = remember { mutableStateOf(0) }
    val memberIdValue2 = remember { mutableStateOf(0) }

    // Keying on Unit runs the collector once for as long as this composable stays in the
    // composition, and it is cancelled when the composable leaves. The collector gets the state
    // holders themselves, so its writes trigger recomposition here.
    LaunchedEffect(Unit) {
        ToolStateCollector(size, headerVisible, firstValue1, firstValue2, tickerVisible, tickerValue1, tickerValue2, listHeaderVisible, memberIdValue1, memberIdValue2)
    }

    // A badge group is composed only when both of its values are above zero. If either value drops
    // to zero or below, the AnimatedVisibility leaves the composition at once instead of fading
    // out. The visibility flag only controls the fade while both values are positive.
    if (firstValue1.value > 0 && firstValue2.value > 0) {
        // Entry fades in over 1000ms, while exit uses the default fadeOut.
        AnimatedVisibility(
            visible = headerVisible.value,
            enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
            exit = fadeOut(),
        ) { VisibilityContentLambda(firstValue1, firstValue2, 0) }
    }

    if (tickerValue1.value > 0 && tickerValue2.value > 0) {
        AnimatedVisibility(
            visible = tickerVisible.value,
            enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
            exit = fadeOut(),
        ) { VisibilityContentLambda(tickerValue1, tickerValue2, 1) }
    }

    if (memberIdValue1.value > 0 && memberIdValue2.value > 0) {
        AnimatedVisibility(
            visible = listHeaderVisible.value,
            enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
            exit = fadeOut(),
        ) { VisibilityContentLambda(memberIdValue1, memberIdValue2, 2) }
    }
}
