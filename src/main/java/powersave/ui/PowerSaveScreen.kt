/*
 * Builds the power-saving screen in Jetpack Compose: an animated battery scene shown while
 * optimization runs, and a result screen shown afterwards, with the view model's state choosing
 * between them. Each decorative composable keeps its own Animatable values, most starting at 0,
 * and drives them from a LaunchedEffect. animateToEnd suspends until it finishes, so calls inside
 * one effect play one after another, and the delays that PowerSaveContent passes in stagger the
 * pieces against each other. Animated values are read in composition (alpha, scale and offset
 * modifiers) or inside draw lambdas to place images, canvas shapes and particles. The point arrays
 * at the top are converted once with dpToPx and reused as path vertices. The result screen hosts
 * two Android views: one runs a result animation, and the other is a container handed to the view
 * model's showAd.
 */
package powersave.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import com.welnorix.geniex.R
import com.welnorix.tools.common.resultanimate.ResultAnimate
import com.welnorix.tools.common.resultanimate.start
import com.welnorix.tools.powersave.PowerSaveViewModel
import accumulate.ui.AccumulateUi.dpToPx
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.noRippleClickable
import theme.FontWeights
import transition.ExpandTransitions
import widget.DrawableImage

/**
 * Used only as the bottom padding of the battery box in BatteryIcons, so the battery's base sits
 * 105 dp above the scene's bottom edge while the dock sits 40 dp above it.
 */
val BatteryStrokeWidth = 105.dp
val StrokeWidth = 2.dp
val BatteryInset = 10.dp
val BatteryBodyHeight = 23.dp
/**
 * Layers inside the battery are aligned to its bottom, so this bottom padding of 10 + 23 = 33 dp
 * lifts a layer past the inset plus the body height.
 */
val BatteryTopOffset = BatteryInset + BatteryBodyHeight
/**
 * 33 + 2 = 35 dp of bottom padding for the thunder image, two dp above the resting top content
 * layer.
 */
val ThunderOffset = BatteryTopOffset + StrokeWidth
/**
 * Stroke width of the pulse ring outline; DrawScope stroke widths are in pixels, so the value
 * comes from dpToPx rather than being a Dp.
 */
val SmallGap = dpToPx(1)

val HighlightColor = Color(0xFF12286C)
/**
 * These 16 points are the vertices of one filled polygon in DrawFloatingIcons, joined in array
 * order and closed back to the first; they fit its 85 by 143 dp canvas, with x up to 84.7 and y up
 * to 141.83.
 */
val BatteryGradientStops = arrayOf(
    Offset(dpToPx(1.18f), dpToPx(10.39f)),
    Offset(dpToPx(17.276f), dpToPx(1.125f)),
    Offset(dpToPx(50.02f), dpToPx(20.662f)),
    Offset(dpToPx(20.987f), dpToPx(0.853f)),
    Offset(dpToPx(2.905f), dpToPx(11.369f)),
    Offset(dpToPx(58.198f), dpToPx(43.812f)),
    Offset(dpToPx(0.789f), dpToPx(76.253f)),
    Offset(dpToPx(84.7f), dpToPx(1.38f)),
    Offset(dpToPx(3.91f), dpToPx(48.37f)),
    Offset(dpToPx(59.2f), dpToPx(80.81f)),
    Offset(dpToPx(1.79f), dpToPx(113.25f)),
    Offset(dpToPx(50.82f), dpToPx(141.83f)),
    Offset(dpToPx(0.671f), dpToPx(7.331f)),
    Offset(dpToPx(20.905f), dpToPx(19.369f)),
    Offset(dpToPx(52.276f), dpToPx(1.125f)),
    Offset(dpToPx(85.02f), dpToPx(20.662f))
)

/**
 * Largest downward shift of a pulse ring: at progress 0.5 the ring sits 20 dp below its start, and
 * at the end 40 dp.
 */
val MaxRadius = 40.dp

/**
 * Colour of the ring outline; DrawPulseRing lowers its alpha from 1 to 0 as the ring's progress
 * runs.
 */
val ShadowColor = Color(0xFF00CDDD)

/**
 * Vertices of the pulse ring outline inside its 204 by 117 dp canvas; the last point repeats the
 * first, so the stroked path ends where it began without a close() call.
 */
val ShardGradientStops = arrayOf(
    Offset(dpToPx(202.34f), dpToPx(58.2f)),
    Offset(dpToPx(102.0f), dpToPx(115.9f)),
    Offset(dpToPx(1.66f), dpToPx(58.2f)),
    Offset(dpToPx(102.0f), dpToPx(0.51f)),
    Offset(dpToPx(202.34f), dpToPx(58.2f))
)

const val ShardCount = 4

@Composable
fun BatteryIcons(modifier: Modifier) {
    val dockScale = remember { Animatable(0f, 0.01f) }
    val batteryAlpha = remember { Animatable(0f, 0.01f) }
    val batteryOffsetY = remember { Animatable(20f, 0.01f) }
    val thunderAlpha = remember { Animatable(0f, 0.01f) }
    val contentAlpha = remember { Animatable(0f, 0.01f) }
    val contentTopAlpha1 = remember { Animatable(0f, 0.01f) }
    val contentTopPadding1 = remember { Animatable(0f, 0.01f) }
    val contentTopAlpha2 = remember { Animatable(0f, 0.01f) }
    val contentTopPadding2 = remember { Animatable(0f, 0.01f) }
    val contentTopAlpha3 = remember { Animatable(0f, 0.01f) }
    val contentTopPadding3 = remember { Animatable(0f, 0.01f) }
    val contentTopAlpha4 = remember { Animatable(0f, 0.01f) }
    val contentTopPadding4 = remember { Animatable(0f, 0.01f) }
    val contentTopAlpha5 = remember { Animatable(0f, 0.01f) }
    val contentTopPadding5 = remember { Animatable(0f, 0.01f) }

    // Each animateToEnd waits for its default 300 ms tween, so the steps play in turn: dock scale
    // 0–300 ms, battery fade 300–600 ms, content 600–900 ms, the five top layers one after another
    // from 900 to 2400 ms, and thunder from 2400 to 2700 ms.
    LaunchedEffect(Unit) {
        dockScale.animateToEnd()
        // Launched as a child coroutine so the 20 dp rise runs alongside the battery fade on the
        // next step instead of holding it back.
        launch { batteryOffsetY.animateTo(0f) }
        batteryAlpha.animateToEnd()
        contentAlpha.animateToEnd()
        contentTopAlpha1.animateToEnd()
        contentTopAlpha2.animateToEnd()
        contentTopAlpha3.animateToEnd()
        contentTopAlpha4.animateToEnd()
        contentTopAlpha5.animateToEnd()
        thunderAlpha.animateToEnd()
    }

    Box(modifier = modifier) {
        // The dock grows from nothing, scaled equally on both axes by dockScale, with its bottom
        // 40 dp above the box's bottom edge.
        DrawableImage(
            Modifier.align(Alignment.BottomCenter)
                .padding(bottom = 40.dp)
                .scale(dockScale.value, dockScale.value),
            R.drawable.tb_ic_dock_2
        )

        // Alpha and offset apply to the whole battery group, so every layer inside fades and rises
        // together, on top of any alpha of its own.
        Box(
            modifier = Modifier.align(Alignment.TopCenter)
                .padding(end = StrokeWidth, bottom = BatteryStrokeWidth)
                .alpha(batteryAlpha.value)
                .offset(y = batteryOffsetY.value.dp)
        ) {
            DrawableImage(Modifier.align(Alignment.BottomCenter), R.drawable.tb_ic_battery)

            // Base content layer 10 dp above the battery bottom; it shares contentAlpha with the
            // next layer, so both appear in the same step.
            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = BatteryInset)
                    .alpha(contentAlpha.value),
                R.drawable.tb_ic_battery_content
            )

            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = BatteryTopOffset)
                    .alpha(contentAlpha.value),
                R.drawable.tb_ic_battery_content_top
            )

            // Five more top layers start from the same inset, each with its own alpha; the effect
            // raises these alphas one after another, 300 ms apart.
            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = BatteryInset)
                    .padding(bottom = contentTopPadding1.value.dp)
                    .alpha(contentTopAlpha1.value),
                R.drawable.tb_ic_battery_content_top
            )

            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = BatteryInset)
                    .padding(bottom = contentTopPadding2.value.dp)
                    .alpha(contentTopAlpha2.value),
                R.drawable.tb_ic_battery_content_top
            )

            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = BatteryInset)
                    .padding(bottom = contentTopPadding3.value.dp)
                    .alpha(contentTopAlpha3.value),
                R.drawable.tb_ic_battery_content_top
            )

            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = BatteryInset)
                    .padding(bottom = contentTopPadding4.value.dp)
                    .alpha(contentTopAlpha4.value),
                R.drawable.tb_ic_battery_content_top
            )

            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = BatteryInset)
                    .padding(bottom = contentTopPadding5.value.dp)
                    .alpha(contentTopAlpha5.value),
                R.drawable.tb_ic_battery_content_top
            )

            // Drawn last so it sits above every content layer, and its alpha is also the last step
            // of the effect.
            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = ThunderOffset)
                    .alpha(thunderAlpha.value),
                R.drawable.tb_ic_thunder
            )
        }
    }
}

/**
 * One outline that waits delayMillis, then slides down and fades out over a single tween.
 */
@Composable
fun DrawPulseRing(modifier: Modifier, delayMillis: Long) {
    val progress = remember { Animatable(0f, 0.01f) }

    LaunchedEffect(Unit) {
        delay(delayMillis)
        progress.animateToEnd()
    }

    // Only draw while the ring is animating (not 0 and not 1)
    if (progress.value > 0f && progress.value < 1f) {
        // The ring is drawn only while progress is strictly between 0 and 1, so it is absent
        // during its delay and after it ends; alpha is 1 − progress, for example 0.75 at progress
        // 0.25.
        val ringColor = ShadowColor.copy(alpha = 1 - progress.value)
        Canvas(
            modifier = modifier.padding(top = 220.dp)
                .size(204.dp, 117.dp)
                .offset(y = progress.value * MaxRadius)
        ) {
            // The path is rebuilt on every draw from ShardGradientStops, using moveTo for the
            // first point and lineTo for the rest, and is stroked rather than filled.
            val path = Path()
            ShardGradientStops.forEachIndexed { index, point ->
                if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
            }
            drawPath(path, ringColor, style = Stroke(width = SmallGap))
        }
    }
}

@Composable
fun DrawPulseRings(modifier: Modifier, delayMillis: Long) {
    // Five rings start 500 ms apart; with the 1200 ms from PowerSaveContent they begin at 1200,
    // 1700, 2200, 2700 and 3200 ms, and since each lasts one 300 ms tween, no two are visible at
    // once.
    repeat(5) { DrawPulseRing(modifier, it * 500 + delayMillis) }
}

/**
 * A dot that rises through a full-width strip 196 dp tall, drifting sideways and fading as it
 * goes.
 */
@Composable
fun DrawParticle(
    modifier: Modifier = Modifier,
    x: Float,
    y: Float,
    color: Color,
    scale: Float,
    delayMillis: Long
) {
    // Random horizontal drift direction
    val direction = remember { if (Random.nextBoolean()) -1 else 1 }
    val progress = remember { Animatable(0f, 0.01f) }

    LaunchedEffect(Unit) {
        delay(delayMillis)
        progress.animateToEnd()
    }

    // progress is read only inside drawBehind, so each animation frame redraws the strip without
    // recomposing it.
    Spacer(
        modifier = Modifier.fillMaxWidth().height(196.dp).drawBehind {
            // Centre x is x dp plus direction × fraction × y dp, so y sets the sideways drift
            // rather than a height, while centre y runs from the strip bottom to its top and alpha
            // from 1 to 0; with x = 30, y = 20, direction −1 and fraction 0.5, the centre is at 20
            // dp across and 98 dp down, at alpha 0.5. During the delay, fraction is 0, so the dot
            // shows fully opaque at the bottom.
            val fraction = progress.value
            drawCircle(
                color = color,
                radius = scale.dp.toPx(),
                center = Offset(
                    x = x.dp.toPx() + direction * fraction * y.dp.toPx(),
                    y = size.height * (1f - fraction)
                ),
                alpha = 1f - fraction
            )
        }
    )
}

/**
 * Four glow shapes share one colour, whose alpha rises from 0 to 1 over one tween.
 */
@Composable
fun DrawFloatingIcons() {
    val glowAlpha = remember { Animatable(0f, 0.01f) }

    LaunchedEffect(Unit) { glowAlpha.animateToEnd() }

    Box(modifier = Modifier.fillMaxWidth()) {
        // glowColor is read in composition, so each frame recomposes this Box and redraws all four
        // canvases with the new alpha.
        val glowColor = HighlightColor.copy(alpha = glowAlpha.value)

        Canvas(
            modifier = Modifier.padding(start = 78.dp, top = 205.dp)
                .size(51.dp, 22.dp)
                .align(Alignment.TopStart)
        ) {
            drawOval(glowColor)
        }

        Canvas(
            modifier = Modifier.padding(top = 185.dp, end = 62.dp)
                .size(60.dp, 77.dp)
                .align(Alignment.TopEnd)
        ) {
            drawOval(glowColor)
        }

        Canvas(
            modifier = Modifier.padding(start = 38.dp, top = 283.dp)
                .size(85.dp, 143.dp)
                .align(Alignment.TopStart)
        ) {
            // Polygon from BatteryGradientStops; close() joins the last vertex to the first, and
            // drawPath's default style fills the shape.
            val path = Path()
            BatteryGradientStops.forEachIndexed { index, point ->
                if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
            }
            path.close()
            drawPath(path, glowColor)
        }

        Canvas(
            modifier = Modifier.padding(top = 357.dp, end = 96.dp)
                .size(86.dp, 22.dp)
                .align(Alignment.TopEnd)
        ) {
            drawOval(glowColor)
        }
    }
}

/**
 * A dock with miner stuff and a light above it; after delayMillis every step runs in sequence, so
 * with 500 ms the dock grows over 500–800 ms, the stuff fades in over 800–1100, slides up 5 dp
 * over 1100–1400, and the light fades in over 1400–1700.
 */
@Composable
fun DrawMinerIcons(modifier: Modifier, delayMillis: Long) {
    val dockScale = remember { Animatable(0f, 0.01f) }
    val stuffOffsetY = remember { Animatable(5f, 0.01f) }
    val stuffAlpha = remember { Animatable(0f, 0.01f) }
    val lightAlpha = remember { Animatable(0f, 0.01f) }
    val boxOffsetY = remember { Animatable(0f, 0.01f) }
    val dockOffsetY = remember { Animatable(0f, 0.01f) }

    LaunchedEffect(Unit) {
        delay(delayMillis)
        dockScale.animateToEnd()
        stuffAlpha.animateToEnd()
        // Nothing here is launched concurrently, so the stuff slides up only after it has fully
        // faded in.
        stuffOffsetY.animateTo(0f)
        lightAlpha.animateToEnd()
    }

    Box(modifier = modifier) {
        DrawableImage(
            Modifier.padding(horizontal = 0.dp, vertical = 16.dp)
                .align(Alignment.BottomCenter)
                .scale(dockScale.value, dockScale.value)
                .offset(y = dockOffsetY.value.dp),
            R.drawable.tb_ic_dock_m
        )

        // Raises the stuff and light 38 dp above the box bottom so they sit over the dock; the
        // light sits a further 24 dp up.
        Box(
            modifier = Modifier.padding(bottom = 38.dp)
                .align(Alignment.BottomCenter)
                .offset(y = boxOffsetY.value.dp)
        ) {
            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .offset(y = stuffOffsetY.value.dp)
                    .alpha(stuffAlpha.value),
                R.drawable.tb_ic_miner_stuff_m
            )
            DrawableImage(
                Modifier.padding(bottom = 24.dp)
                    .align(Alignment.BottomCenter)
                    .alpha(lightAlpha.value),
                R.drawable.tb_ic_lignt_m
            )
        }
    }
}

/**
 * Shows PowerSaveContent while getState() is not 2 and ResultContent when it is 2; both blocks
 * test the same value, so after a transition exactly one is visible.
 */
@Composable
fun PowerSaveScaffold(
    modifier: Modifier,
    viewModel: PowerSaveViewModel,
    onBackToHome: () -> Unit,
    onAdvertiseClick: () -> Unit
) {

    val needToBack = viewModel.getState() != 2

    // On entering state 2 the progress content leaves to the left (offset −width) while the result
    // enters from the right; on leaving 2 the result exits to the right and the content comes back
    // from the right.
    AnimatedVisibility(
        visible = needToBack,
        enter = slideInHorizontally { it },
        exit = slideOutHorizontally { -it }
    ) {
        PowerSaveContent(
            modifier = modifier,
            viewModel = viewModel
        )
    }

    AnimatedVisibility(
        visible = viewModel.getState() == 2,
        enter = slideInHorizontally { it },
        exit = slideOutHorizontally { it }
    ) {
        ResultContent(
            modifier = modifier,
            viewModel = viewModel,
            onBackToHome = onBackToHome,
            onAdvertiseClick = onAdvertiseClick
        )
    }
}

/**
 * Big percentage with a caption underneath; progress is printed exactly as given, with no
 * clamping.
 */
@Composable
fun ProgressLabel(modifier: Modifier, progress: Int) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = progress.toString(),
                style = TextStyle(color = Color.White, fontSize = 48.sp, fontWeight = FontWeights.number)
            )
            // The smaller percent sign shares the Row's bottom alignment with the number and is
            // raised 4 dp.
            Text(
                text = "%",
                modifier = Modifier.offset(y = (-4).dp),
                style = TextStyle(color = Color.White, fontSize = 32.sp, fontWeight = FontWeights.number)
            )
        }
        Text(
            text = stringResource(R.string.battery_optimizing),
            style = TextStyle(color = Color(0xFFADBCCE), fontSize = 18.sp)
        )
    }
}

/**
 * Later Box children draw over earlier ones, so the rings are at the back, then the glow shapes,
 * battery, miners and label, with the particles on top; every position is a fixed dp padding from
 * an edge.
 */
@Composable
fun PowerSaveContent(modifier: Modifier, viewModel: PowerSaveViewModel) {

    Box(
        modifier = modifier.fillMaxSize(),
    ) {

        DrawPulseRings(
            modifier = Modifier.align(Alignment.TopCenter),
            delayMillis = 1200L
        )

        DrawFloatingIcons()

        BatteryIcons(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 138.dp)
        )

        // Miner start delays of 500, 400 and 600 ms bring in the three docks in turn while the
        // battery's own sequence is still running.
        DrawMinerIcons(
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 90.dp, end = 25.dp),
            delayMillis = 500L
        )
        DrawSmallMinerIcons(
            modifier = Modifier.align(Alignment.TopStart).padding(start = 18.dp, top = 144.dp),
            delayMillis = 400L
        )
        DrawSmallMinerIcons(
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 313.dp, end = 63.dp),
            delayMillis = 600L
        )

        ProgressLabel(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 474.dp),
            progress = viewModel.getProgress()
        )

        // 25 particles cycle through AssetAdapter.items, so with 10 items index 13 uses item 3;
        // delays are 1100 + index × 80 ms, from 1100 ms for index 0 to 3020 ms for index 24. Each
        // particle is given no modifier, so its strip lies at the Box's top start.
        for (index in 0 until 25) {
            val particles = AssetAdapter.items
            val particle = particles.getOrNull(index % particles.size)
            if (particle != null) {
                DrawParticle(
                    x = particle.x,
                    y = particle.y,
                    color = particle.color,
                    scale = particle.scale,
                    delayMillis = 1100L + index * 80
                )
            }
        }
    }
}

/**
 * Result screen: a result animation view, a message, an optional ad box and a button back to home.
 */
@Composable
fun ResultContent(
    modifier: Modifier,
    viewModel: PowerSaveViewModel,
    onBackToHome: () -> Unit,
    onAdvertiseClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Holds the ResultAnimate view once AndroidView's factory creates it; setting this state
    // changes the key of the effect below.
    val resultAnimate = remember { mutableStateOf<ResultAnimate?>(null) }
    val adContainer = remember { mutableStateOf<ViewGroup?>(null) }

    // start runs in the remembered scope rather than the effect's own coroutine, so a restart of
    // this effect does not cancel it, and it ends only with ResultContent's scope.
    LaunchedEffect(resultAnimate.value) {
        resultAnimate.value?.let { animate -> scope.launch { animate.start() } }
    }

    // showAd receives the container once the ad AndroidView exists; if the ad box hides and shows
    // again, the factory builds a new FrameLayout, the key changes and showAd runs again.
    LaunchedEffect(adContainer.value) {
        adContainer.value?.let { viewModel.showAd(it) }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(50.dp))

        AndroidView(
            factory = { context -> ResultAnimate(context).also { resultAnimate.value = it } },
            modifier = Modifier.fillMaxWidth().height(120.dp)
        )

        Spacer(modifier = Modifier.size(28.dp))

        // Shows battery_optimized when getJustOptimized() is true, otherwise ps_result formatted
        // with getExtension().
        Text(
            text = if (viewModel.getJustOptimized()) {
                stringResource(R.string.battery_optimized)
            } else {
                stringResource(R.string.ps_result, viewModel.getExtension())
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeights.title)
        )

        Spacer(modifier = Modifier.size(54.dp))

        // Comparing getAdsToShow() with == true makes null count as false; the box also appears
        // whenever getAdvertise2() has a non-null iconUrl.
        AnimatedVisibility(
            visible = viewModel.getAdsToShow() == true || viewModel.getAdvertise2()?.iconUrl != null,
            enter = ExpandTransitions.enter,
            exit = ExpandTransitions.exit
        ) {
            Box(modifier = Modifier.fillMaxWidth().noRippleClickable(onAdvertiseClick)) {
                // The FrameLayout is stored into adContainer as soon as it is created, which is
                // what triggers the showAd effect.
                AndroidView(
                    factory = { context -> FrameLayout(context).also { adContainer.value = it } },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        Spacer(modifier = Modifier.size(54.dp))

        // Clip comes before background, so the colour is painted only inside the rounded shape,
        // and the whole 264 by 44 dp pill calls onBackToHome.
        Box(
            modifier = Modifier.size(264.dp, 44.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.primary)
                .noRippleClickable(onBackToHome),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.tb_back_to_home),
                modifier = Modifier.offset(y = (-2).dp),
                style = MaterialTheme.typography.titleMedium.copy(color = Color.White)
            )
        }
    }
}

/**
 * Smaller variant of DrawMinerIcons with the same sequence: the stuff starts 4 dp low, the dock
 * has 12 dp vertical padding, the inner box 29 dp and the light 20 dp; with a 400 ms delay the
 * steps run over 400–700, 700–1000, 1000–1300 and 1300–1600 ms.
 */
@Composable
fun DrawSmallMinerIcons(modifier: Modifier, delayMillis: Long) {
    val dockScale = remember { Animatable(0f, 0.01f) }
    val stuffOffsetY = remember { Animatable(4f, 0.01f) }
    val stuffAlpha = remember { Animatable(0f, 0.01f) }
    val lightAlpha = remember { Animatable(0f, 0.01f) }
    val boxOffsetY = remember { Animatable(0f, 0.01f) }
    val dockOffsetY = remember { Animatable(0f, 0.01f) }

    LaunchedEffect(Unit) {
        delay(delayMillis)
        dockScale.animateToEnd()
        stuffAlpha.animateToEnd()
        stuffOffsetY.animateTo(0f)
        lightAlpha.animateToEnd()
    }

    Box(modifier = modifier) {
        DrawableImage(
            Modifier.padding(horizontal = 0.dp, vertical = 12.dp)
                .align(Alignment.BottomCenter)
                .scale(dockScale.value, dockScale.value)
                .offset(y = dockOffsetY.value.dp),
            R.drawable.tb_ic_dock_s
        )

        Box(
            modifier = Modifier.padding(bottom = 29.dp)
                .align(Alignment.BottomCenter)
                .offset(y = boxOffsetY.value.dp)
        ) {
            DrawableImage(
                Modifier.align(Alignment.BottomCenter)
                    .alpha(stuffAlpha.value)
                    .offset(y = stuffOffsetY.value.dp),
                R.drawable.tb_ic_miner_stuff_s
            )
            DrawableImage(
                Modifier.padding(bottom = 20.dp)
                    .align(Alignment.BottomCenter)
                    .alpha(lightAlpha.value),
                R.drawable.tb_ic_lignt_s
            )
        }
    }
}

/**
 * Animates to 1 with tween()'s default 300 ms spec and suspends until it ends or is cancelled,
 * which the sequential LaunchedEffect blocks in this file rely on for their ordering.
 */
suspend fun Animatable<Float, AnimationVector1D>.animateToEnd() {
    animateTo(1f, tween())
}
