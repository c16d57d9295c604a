/*
 * Draws the two faces of a cooling screen: an animated cooling scene while it runs and a result
 * panel once the view model reports state 2. drawMainScreen swaps between them with horizontal
 * slides. drawColdAnimation stacks its layers in a Box and feeds one shared animProgress value to
 * the snow, lights, CPU icon and wave dash. Each layer derives its motion from that progress
 * through triangleWave or a sine, with LOOP setting four cycles per full progress. The result
 * panel shows the temperature drop or an optimized message, an optional advert and a back-to-home
 * button.
 */
package app.ixnolix.screen

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.welnorix.geniex.R
import com.welnorix.tools.common.resultanimate.ResultAnimate
import com.welnorix.tools.common.resultanimate.startAnimation
import com.welnorix.tools.ixnolix.IxnoLixMainViewModel
import components.AppIcon
import dimens.iconSize
import theme.AppFonts
import transitions.AppTransitions
import util.appClickable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object IxnoLixScreen {

    /**
     * Level tables consumed by the snow overlay; snowLevels, sparkleLevels and starLevels all lie
     * in [0, 1].
     */
    val snowLevels = listOf(0f, .08f, .16f, .24f, .32f, .4f, .6f, .7f, .8f, .9f)
    val sparkleLevels = listOf(0.1f, .2f, .3f, .4f, .5f, .6f, .7f, .8f, .9f)
    val waveScales = listOf(1f, .667f, 1.333f, .667f)

    val starLevels = listOf(.25f, .8f, .5f, .25f, .85f, .5f, 0f, .7f, .55f, .3f)

    @Composable
    fun drawResultPanel(
        modifier: Modifier,
        navController: IxnoLixMainViewModel,
        navigateToHome: () -> Unit,
        onAdClick: () -> Unit
    ) {
        val scope = rememberCoroutineScope()
        // Holds the ResultAnimate view once the AndroidView factory below creates it, so the
        // effect keyed on it can start the animation.
        val resultAnimate = remember { mutableStateOf<ResultAnimate?>(null) }
        // Container handed to the advert as adContainer; each new value re-runs the effect that
        // passes it to initResultIconAnim, including the initial null.
        val iconDrawable = remember { mutableStateOf<ViewGroup?>(null) }
        LaunchedEffect(resultAnimate.value) { resultAnimate.value?.startAnimation(scope) }
        LaunchedEffect(iconDrawable.value) {
            navController.initResultIconAnim(iconDrawable.value)
        }
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // English symbols keep the decimal separator a dot on any device locale; "#.#" keeps
            // at most one decimal, so 3.0 prints "3" and 2.46 prints "2.5".
            val df = remember { DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH)) }
            Spacer(Modifier.height(50.dp))
            AndroidView(
                factory = { context -> ResultAnimate(context).also { resultAnimate.value = it } },
                modifier = Modifier.fillMaxWidth().size(120.dp)
            )

            Spacer(Modifier.height(28.dp))
            // A missing coldDownTemp falls back to 1 in the result text.
            val text = when {
                navController.justOptimized -> stringResource(R.string.temperature_optimized)
                else -> stringResource(
                    R.string.tb_result, df.format(
                        navController.coldDownTemp?.toFloat() ?: 1f
                    )
                )
            }
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = AppFonts.resultWeight)
            )

            Spacer(Modifier.height(54.dp))
            // When adsToShow is false or null the advert shows only if advertise2 has an icon URL;
            // when it is true the advert always shows.
            val showAds = when {
                navController.adsToShow != true -> navController.advertise2?.iconUrl != null
                else -> true
            }
            AnimatedVisibility(
                visible = showAds,
                enter = AppTransitions.enter,
                exit = AppTransitions.exit
            ) {
                AppFunctions.Advertise(
                    viewModel = navController,
                    onAdvertiseClick = onAdClick,
                    adContainer = iconDrawable
                )
            }

            Spacer(Modifier.height(54.dp))
            // A 264x44 dp pill, clipped to 24 dp corners before the background is painted, that
            // navigates home on click.
            Box(
                modifier = Modifier
                    .size(264.dp, 44.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.primary, RectangleShape)
                    .appClickable(navigateToHome),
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

    @Composable
    fun drawMainScreen(
        modifier: Modifier,
        viewModel: IxnoLixMainViewModel,
        onBackToHome: () -> Unit,
        onAdvertiseClick: () -> Unit
    ) {
        // state 2 means cooling has finished and the result is shown
        AnimatedVisibility(
            visible = viewModel.state != 2,
            enter = slideInHorizontally { it },
            exit = slideOutHorizontally { -it }
        ) {
            drawColdAnimation(modifier, viewModel)
        }
        // The result panel enters from the right and, when state leaves 2, exits back to the
        // right, while the cooling scene slides out to the left.
        AnimatedVisibility(
            visible = viewModel.state == 2,
            enter = slideInHorizontally { it },
            exit = slideOutHorizontally { it }
        ) {
            drawResultPanel(modifier, viewModel, onBackToHome, onAdvertiseClick)
        }
    }

    /**
     * get triangle wave value by progress
     * @param [pogress] value in [0f, 1f]
     * @param [alternate] whether every other loop runs in reverse
     * @return value in [0f, 1f]
     */
    fun triangleWave(pogress: Float, alternate: Boolean): Float {
        // With alternate, direction is (-1) raised to the index of the current loop, so at
        // progress 0.3 (loop 1 of 0.25-wide loops) it is -1; without alternate it stays 1.
        val direction =
            if (alternate) (-1.0).pow((pogress / DURATION_PER_LOOP).toInt()).toInt() else 1
        // Fraction of the current loop, negated on reversed loops; 0.3 gives 0.2, or -0.2 when
        // reversed.
        val normalized = (pogress % DURATION_PER_LOOP) / DURATION_PER_LOOP * direction
        return when {
            // Reversed loops map -f to 1 - f, so progress 0.3 yields 0.8 and the output falls back
            // from 1 to 0; without alternate the value ramps 0 to 1 every loop.
            direction < 0 -> normalized + 1
            else -> normalized
        }
    }

    /**
     * Draw Wave dash icon
     * @param [modifier]
     * @param [progress] a float value in [0f, 1f] to represent the progress of animation.
     */
    @Composable
    fun drawWaveDash(modifier: Modifier, progress: Float) {
        // Fourth root of the per-loop ramp, so the dash grows fast early and then slows: a ramp of
        // 0.0625 gives 0.5, scale 0.6; 0.4096 gives 0.8, scale 0.96 and alpha 1.0.
        val sin = sqrt(sqrt(triangleWave(progress, false).toDouble())).toFloat()
        // Capping at 0.999 leaves alpha at 0.005 at the end of each loop.
        val sinF = if (sin > 0.999f) 0.999f else sin
        Box(modifier, contentAlignment = Alignment.TopCenter) {
            AppIcon(
                modifier = Modifier.scale(1.2f * sinF, 1.2f * sinF).alpha((1f - sinF) * 5),
                icon = R.drawable.tb_ic_wave_dash
            )
        }
    }

    /**
     * Draw CPU icon
     * @param [modifier]
     * @param [progress] a float value in [0f, 1f] to represent the progress of animation.
     */
    @Composable
    fun drawCpuIcon(modifier: Modifier, progress: Float) {
        val amplitude = 0.2f
        // Pulses between 1 and 1.2 four times over progress 0..1; the -PI/2 shift makes progress 0
        // start at scale 1.
        val scale = ((sin(progress * 2 * PI * LOOP - PI / 2) + 1) * amplitude / 2 + 1).toFloat()

        // Ramps from 0 at progress 0.6 to 1 at 0.75.
        val toShut = ((progress - 0.6f) / 0.15f).coerceIn(0f, 1f)
        // The red icon shows while toShut is below 0.5, that is before progress 0.675, fading from
        // alpha 1 to 0.5; afterwards the blue icon fades in from 0.5, e.g. progress 0.7 gives blue
        // at about 0.67.
        val isShut = toShut < .5f
        val cpuIcon = if (isShut) R.drawable.tb_ic_cpu_red else R.drawable.tb_ic_cpu_blue
        AppIcon(
            modifier = modifier.scale(scale, scale).alpha(if (isShut) 1f - toShut else toShut),
            icon = cpuIcon
        )
    }

    /**
     * Draw the cooling animation: snow and falling star, bottom lights, CPU icon, wave dash,
     * shadow and the temperature text.
     * @param [modifier]
     * @param [viewModel] provides the animation progress and the temperature.
     */
    @Composable
    fun drawColdAnimation(modifier: Modifier, viewModel: IxnoLixMainViewModel) {
        // Children draw in order, so the shadow covers the CPU icon and wave dash; fixed top
        // paddings place each layer vertically.
        Box(modifier = modifier) {
            // snow & falling star
            drawStarsAndSnow(
                modifier = Modifier.align(Alignment.TopCenter),
                progress = viewModel.animProgress
            )

            drawBottomLights(
                Modifier.align(Alignment.TopCenter).padding(top = 292.dp).offset(x = (-2.5).dp),
                viewModel.animProgress
            )

            // cpu
            drawCpuIcon(Modifier.align(Alignment.TopCenter).padding(top = 226.dp), progress = viewModel.animProgress)

            drawWaveDash(
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 370.dp),
                progress = viewModel.animProgress
            )

            // shadow
            AppIcon(Modifier.align(Alignment.TopCenter).padding(top = 352.dp), icon = R.drawable.tb_ic_shadow)

            // Uses the integer progress from the view model rather than animProgress.
            drawTemperatureText(viewModel.progress, Modifier.align(Alignment.TopCenter).padding(top = 524.dp))
        }
    }

    @Composable
    fun drawTemperatureText(progress: Int, modifier: Modifier) {
        Column(modifier = modifier) {
            // Bottom alignment plus the 4 dp lift seats the smaller "%" against the 48 sp number.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    progress.toString(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 48.sp,
                        fontWeight = AppFonts.numberWeight
                    )
                )
                Text(
                    "%",
                    Modifier.offset(y = (-4).dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 32.sp,
                        fontWeight = AppFonts.numberWeight
                    )
                )
            }
            Text(
                text = stringResource(id = R.string.temperature_optimizing),
                style = TextStyle(color = Color(0xFFADBCCE), fontSize = 18.sp)
            )
        }
    }

    @Composable
    fun drawStarsAndSnow(
        modifier: Modifier,
        progress: Float
    ) {
        // Intrinsic heights of both drawables go through iconSize and are handed to
        // SnowOverlayContent for laying out the pieces.
        val fallingStar = iconSize(painterResource(R.drawable.tb_ic_falling_star).intrinsicSize.height)
        val snow = iconSize(painterResource(R.drawable.tb_ic_snow).intrinsicSize.height)
        // The 400 dp area is shifted up and left and rotated -30 degrees, so everything
        // SnowOverlayContent draws runs along that tilt.
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .size(400.dp)
                .offset((-50).dp, (-80).dp)
                .rotate(-30f),
            contentAlignment = Alignment.TopStart
        ) {
            SnowOverlayContent(progress, fallingStar, snow)
        }
    }

    @Composable
    fun drawBottomLights(
        modifier: Modifier,
        progress: Float,
    ) {
        // the two lights move vertically in opposite directions
        val slight = triangleWave(progress, true) * -20
        // Opposite offsets: at progress 0.3 slight is -16, moving the left light up 16 dp and the
        // right one down 16 dp; the range is 0 to 20 dp.
        Row(modifier = modifier.wrapContentSize()) {
            AppIcon(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .offset(y = slight.dp),
                icon = R.drawable.tb_ic_bottom_light_left
            )
            AppIcon(
                modifier = Modifier.offset(y = (-slight).dp),
                icon = R.drawable.tb_ic_bottom_light_right
            )
        }
    }

    /**
     * Number of animation cycles in one full progress run, shared by the CPU pulse and
     * triangleWave.
     */
    private const val LOOP = 4f

    /**
     * Width of one cycle in progress units, 0.25 with four loops.
     */
    const val DURATION_PER_LOOP = 1f / LOOP
}
