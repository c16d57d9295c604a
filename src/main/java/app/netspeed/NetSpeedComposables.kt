/*
 * Builds the network-speed boost screen in Compose from a NetSpeedViewModel, with speedScreen as
 * the entry point. While state is not 3 it shows a layered dial (root); at state 3 it shows a
 * ResultAnimate view and possibly an ad container instead, with the stats row and boost button
 * below in every state. Every dial layer reads the same float animProgress and maps it through
 * fixed thresholds, mostly around 0.40–0.45, to a rotation or alpha, so the layers move in step.
 * The integer progress (0–100) drives only the mask clip and the percentage text.
 */
package app.netspeed

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import anim.defaultEnter
import anim.defaultExit
import com.welnorix.geniex.R
import com.welnorix.tools.common.resultanimate.ResultAnimate
import com.welnorix.tools.common.resultanimate.start
import com.welnorix.tools.netspeed.NetSpeedViewModel
import common.ResourceImage
import common.clickableItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale
import kotlinx.coroutines.launch
import accumulate.ui.AccumulateUi.dpToPx

// 箭头横向偏移与箭头间隔的基础尺寸
val iconSize = 30.dp

/**
 * 左侧三角箭头 - normal=原色 / 否则按主题色着色
 *
 * 横向偏移量为 iconSize * scaleFactor（x轴正方向向右）
 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun leftTriangle(
  normal: Boolean,
  model: Modifier,
  progress: Float,
  scaleFactor: Float,
) {
  // Alpha fades from 1 to 0 as progress goes from 0.40 to 0.45, e.g. 0.42 gives 0.03/0.05 = 0.6.
  // Below 0.40 the value exceeds 1 and is clamped, and from 0.45 on it is 0.
  val state =
    if (progress < 0.45f) ((0.45f - progress) / 0.05f).coerceIn(0f..1f) else 0f

  // scaleFactor 应用到偏移量（x轴正方向向右）
  val offset = iconSize * scaleFactor
  // The offset is added to the caller's modifier, so scaleFactor 0.5 shifts the whole row right by
  // 15dp.
  Row(modifier = model.offset(x = offset)) {
    // A null filter keeps the drawable's own colours; otherwise it is tinted with the theme's
    // outlineVariant.
    val color = if (normal) null else ColorFilter.tint(MaterialTheme.colorScheme.outlineVariant)

    ResourceImage(
      model = Modifier.alpha(state),
      imageResId = R.drawable.bt_ic_arrow_left,
      colorFilter = color,
    )
    // The trailing spacer adds an iconSize gap on the arrow's inner side, mirroring rightTriangle.
    Spacer(Modifier.width(iconSize))
  }
}

/**
 * 右侧三角箭头 - normal=原色 / 否则按主题色着色
 *
 * 横向偏移量为 -(iconSize * scaleFactor)（x轴负方向向左）
 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun rightTriangle(
  normal: Boolean,
  model: Modifier,
  progress: Float,
  scaleFactor: Float,
) {
  // This is the same fade curve as leftTriangle, so both arrows vanish together.
  val state =
    if (progress < 0.45f) ((0.45f - progress) / 0.05f).coerceIn(0f..1f) else 0f

  // scaleFactor 应用到偏移量（x轴负方向向左）
  val offset = -(iconSize * scaleFactor)
  // The negative offset mirrors leftTriangle: scaleFactor 0.5 moves this row 15dp left.
  Row(modifier = model.offset(x = offset)) {
    // The leading spacer puts the gap before the arrow, so the image sits at the row's outer end.
    Spacer(Modifier.width(iconSize))

    val color = if (normal) null else ColorFilter.tint(MaterialTheme.colorScheme.outlineVariant)

    ResourceImage(
      model = Modifier.alpha(state),
      imageResId = R.drawable.tb_ic_arrow_right,
      colorFilter = color,
    )
  }
}

/** 仪表盘面板（静态图标） */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun panel(model: Modifier) {
  // The panel has no progress input and never animates.
  ResourceImage(
    model = model,
    imageResId = R.drawable.tb_ic_panel,
  )
}

/** 首页加速按钮 */
@Composable
fun boostButton(modifier: Modifier = Modifier, model: NetSpeedViewModel) {
  // The context is read during composition because the click lambda runs outside it and cannot
  // read LocalContext.
  val context = LocalContext.current

  // 按钮灰度状态: state 1 / state 3 不透明，其他半透明
  val state = model.state
  // For example, state 2 gives 0.4. The alpha is set on the outer Box, so the label dims along
  // with the pill.
  val btnAlpha = if (state != 1 && state != 3) 0.4f else 1f

  Box(
    modifier = Modifier.fillMaxWidth().alpha(btnAlpha),
  ) {
    // The fixed 264×44dp pill carries the click handler. The click is wired the same way in every
    // state, and onBoosterClick receives the context.
    Box(
      modifier =
        Modifier
          .align(Alignment.Center)
          .size(264.dp, 44.dp)
          .clip(RoundedCornerShape(24.dp))
          .background(MaterialTheme.colorScheme.primary)
          .clickableItem { model.onBoosterClick(context) },
    )
    // States 0 and 1 share the ready label and 3 uses the complete label; every other value, 2
    // included, falls to the ongoing label.
    val buttonText = when (model.state) {
      0, 1 -> stringResource(R.string.ns_boost_btn_ready)
      3 -> stringResource(R.string.ns_boost_btn_complete)
      else -> stringResource(R.string.ns_boost_btn_ongoing)
    }
    // The Text is a sibling centred over the pill, and its colour is fixed to white whatever the
    // theme.
    Text(
      text = buttonText,
      modifier = Modifier.align(Alignment.Center),
      style = MaterialTheme.typography.titleMedium
        .copy(color = Color.White),
    )
  }
}

/** 中心光晕：进度 45% 之后旋转，最多 720 度 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun centerHalo(model: Modifier, progress: Float) {
  // The halo stays at 0° until progress 0.45, then turns linearly to 720° at 1.0; for example,
  // 0.725 gives 0.275/0.55·720 = 360°.
  val state =
    (progress - 0.45f).coerceIn(0f..1f) / 0.55f * 720
  ResourceImage(
    model = model.rotate(state),
    imageResId = R.drawable.tb_ic_center_halo,
  )
}

/** 性能评估展示：中心光晕 + 评估结果标题 + 副标题 */
@Composable
fun performanceSummary(modifier: Modifier, model: NetSpeedViewModel) {
  // The halo is centred in the box while the text column is pinned 54dp from the top, so the two
  // overlap.
  Box(modifier = modifier) {
    centerHalo(Modifier.align(Alignment.Center), model.animProgress)

    Column(
      modifier = Modifier.align(Alignment.TopCenter).padding(top = 54.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // summaryState 1–3 each select a resource; any other value, including 0, shows the same text
      // as 2.
      val string = when (model.summaryState) {
        1 -> stringResource(R.string.ns_low_perfoemance)
        2 -> stringResource(R.string.ns_medium_perfoemance)
        3 -> stringResource(R.string.ns_high_perfoemance)
        else -> stringResource(R.string.ns_medium_perfoemance)
      }

      Text(
        text = string,
        style = MaterialTheme.typography.titleLarge
          .copy(
            fontSize = 22.sp,
          ),
      )

      Text(
        text = stringResource(R.string.ns_performance),
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
}

/**
 * 进度遮罩层 - 按进度从左向右裁剪
 *
 * @param normal 为 true 时不着色，否则按主题色着色
 * @param progress 进度 0-100
 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun progressMask(normal: Boolean, model: Modifier, progress: Int) {
  // The tint uses surfaceContainer, the same colour as the stats row background and the rotArrow
  // cover.
  val color = if (normal) null else ColorFilter.tint(MaterialTheme.colorScheme.surfaceContainer)

  ResourceImage(
    model = model.drawWithContent {
      // The clip's right edge is width·progress/100, e.g. 25 on a 200px image keeps the left 50px.
      // Progress 0 draws nothing, and 100 or more shows the whole image.
      clipRect(right = size.width * progress / 100f) {
        // The label is needed because inside clipRect the receiver is a plain DrawScope, which has
        // no drawContent.
        this@drawWithContent.drawContent()
      }
    },
    imageResId = R.drawable.tb_ic_progress_mask,
    colorFilter = color,
  )
}

/** 音符灯：0-45% 内旋转 0-90 度，45% 前后渐隐；进度为 0 时不显示 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun melodyLight(model: Modifier, progress: Float) {
  // This uses the same 0.40–0.45 fade as the arrows.
  val state = if (progress < 0.45f) {
    ((0.45f - progress) / 0.05f).coerceIn(0f..1f)
  } else {
    0f
  }

  // Rotation reaches 90° at 0.45 and holds there, e.g. 0.225 gives 45°.
  val range = progress.coerceIn(0f..0.45f) / 0.45f * 90

  // At exactly 0 this composes nothing, so the light is absent before start, whereas sixLights is
  // still drawn at 0.
  if (progress == 0f) return

  ResourceImage(
    model = model
      .rotate(range)
      .alpha(state),
    imageResId = R.drawable.tb_ic_melody_light,
  )
}

/** 网速页内容 - 主入口 */
@Composable
fun speedScreen(
  modifier: Modifier,
  viewModel: NetSpeedViewModel,
  onAdvertiseClick: () -> Unit,
) {
  // This scope outlives any single LaunchedEffect and lasts until speedScreen leaves composition.
  val scope = rememberCoroutineScope()
  // The factory below stores the created view here, and that assignment is what triggers the start
  // effect.
  val resultAnimate = remember { mutableStateOf<ResultAnimate?>(null) }
  val adContainer = remember { mutableStateOf<ViewGroup?>(null) }

  // The effect is keyed on the view instance, so each newly created ResultAnimate is started once.
  // start runs in the remembered scope, so a key change does not cancel it.
  LaunchedEffect(resultAnimate.value) {
    resultAnimate.value?.let { scope.launch { it.start() } }
  }
  // The ad is bound once per container instance, right after the factory stores it.
  LaunchedEffect(adContainer.value) {
    adContainer.value?.let { viewModel.bindAdvertise(it) }
  }

  Box(modifier = modifier.fillMaxWidth()) {
    Column(modifier = Modifier.fillMaxWidth()) {
      // 加速未完成：显示仪表盘
      AnimatedVisibility(
        visible = viewModel.state != 3,
        enter = defaultEnter,
        exit = defaultExit,
      ) {
        // enable is state != 0, so the dial layers are drawn tinted only while state is 0.
        root(viewModel.state != 0, Modifier, viewModel)
      }

      // 加速完成：显示结果动画
      AnimatedVisibility(
        visible = viewModel.state == 3,
        enter = defaultEnter,
        exit = defaultExit,
      ) {
        // Each time this block re-enters, the factory builds a fresh ResultAnimate, which triggers
        // start again.
        AndroidView(
          factory = { context -> ResultAnimate(context).also { resultAnimate.value = it } },
        )
      }

      // The stats row is outside every AnimatedVisibility, so it shows in all states.
      statsRow(modifier = Modifier.padding(horizontal = 15.dp), model = viewModel)
      Spacer(Modifier.height(10.dp))

      // 广告卡片：加速完成后，adsToShow 为 true 或 advertise2 有图标时显示
      val showAdvertise =
        viewModel.state == 3 &&
          (viewModel.adsToShow == true || viewModel.advertise2?.iconUrl != null)
      // The ad shows only at state 3, and then only if adsToShow is true (null counts as false) or
      // advertise2 has a non-null iconUrl.
      AnimatedVisibility(
        visible = showAdvertise,
        enter = defaultEnter,
        exit = defaultExit,
      ) {
        // The factory makes an empty FrameLayout whose content comes from viewModel.bindAdvertise.
        // A tap anywhere on it forwards to onAdvertiseClick.
        AndroidView(
          factory = { context ->
            FrameLayout(context).also { container ->
              container.setOnClickListener { onAdvertiseClick() }
              // Storing the container here fires the bindAdvertise effect above.
              adContainer.value = container
            }
          },
          modifier = Modifier.fillMaxWidth(),
        )
      }
      Spacer(Modifier.height(10.dp))

      boostButton(model = viewModel)
    }
  }
}

/**
 * 底部 3 列信息条：内存占用 / CPU 温度 / Ping
 *
 * 各数值用 Animatable 过渡，-666 表示无数据并显示 "--"
 */
@Composable
fun statsRow(
  modifier: Modifier,
  model: NetSpeedViewModel,
) {
  // The pattern "#.#" with English symbols gives at most one decimal, a dot separator and no
  // trailing zero: 45.0 becomes "45" and 45.26 becomes "45.3".
  val format: Format = remember {
    DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))
  }

  // 内存占用（Long）动画
  val memAnim = remember {
    // The Long converter round-trips through Float, and toLong truncates, so the displayed memory
    // value moves in whole units.
    Animatable(
      -666L,
      TwoWayConverter<Long, AnimationVector1D>(
        { AnimationVector1D(it.toFloat()) },
        { it.value.toLong() },
      ),
    )
  }
  val memCap = model.memCap
  // The effect is keyed on the value it read. A null leaves the animation at its last value, or at
  // -666 before any data.
  LaunchedEffect(memCap) {
    model.memCap?.let { memAnim.animateTo(it) }
  }

  // The 0.1 visibility threshold lets the animation settle once it is within 0.1 of the target.
  val cpuAnim = remember { Animatable(-666f, 0.1f) }
  val cpuTemp = model.cpuTemp
  LaunchedEffect(cpuTemp) {
    model.cpuTemp?.let { cpuAnim.animateTo(it) }
  }

  // Ping is animated the same way as CPU temperature, and its text formatting is left to
  // model.formatPing.
  val pingAnim = remember { Animatable(-666f, 0.1f) }
  val ping = model.ping
  LaunchedEffect(ping) {
    model.ping?.let { pingAnim.animateTo(it) }
  }

  // Padding is applied before the offset, so the -4dp offset shifts the content up inside the
  // rounded background.
  Row(
    modifier = modifier
      .height(94.dp)
      .fillMaxWidth()
      .clip(RoundedCornerShape(8.dp))
      .background(MaterialTheme.colorScheme.surfaceContainer)
      .padding(16.dp)
      .offset(y = (-4).dp),
  ) {
    // ---- 第一列：内存占用 ----
    val memLong = memAnim.value
    // "--" appears only when the value is exactly -666. CPU uses the shared DecimalFormat, and the
    // ping column swaps its number for a spinner while state is 0.
    statItem(
      modifier = Modifier.weight(1f).fillMaxHeight(),
      value = if (memLong == -666L) "--" else memAnim.value.toString(),
      unit = "%",
      iconRes = R.drawable.tb_ic_mem,
      label = stringResource(R.string.bt_item_memory),
    )

    // ---- 第二列：CPU 温度 ----
    statItem(
      modifier = Modifier.weight(1f).fillMaxHeight(),
      value = if (cpuAnim.value != -666f) format.format(cpuAnim.value).toString() else "--",
      unit = "\u2103",
      iconRes = R.drawable.tb_ic_cpu,
      label = stringResource(R.string.bt_item_cpu),
    )

    // ---- 第三列：Ping ----
    statItem(
      modifier = Modifier.weight(1f).fillMaxHeight(),
      value = model.formatPing(pingAnim.value),
      unit = "ms",
      iconRes = R.drawable.tb_ic_ping,
      label = stringResource(R.string.tb_ping),
      highlighted = model.state == 0,
    )
  }
}

/**
 * 单列布局：数值 + 单位（或加载动画）+ 图标与标签
 *
 * @param modifier 列容器 modifier
 * @param value 主显示数值字串
 * @param unit 单位字串（如 "%" / "℃" / "ms"）
 * @param iconRes 列图标 drawableRes
 * @param label 列标签
 * @param highlighted 为 true 时显示旋转加载动画替代数值
 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun statItem(
  modifier: Modifier,
  value: String,
  unit: String,
  iconRes: Int,
  label: String,
  highlighted: Boolean? = null,
) {
  // 加载动画：1000ms 线性旋转 360 度，无限循环
  val infiniteTransition = rememberInfiniteTransition()
  // The transition is created whatever highlighted is, so the rotation runs even when no spinner
  // is shown.
  val rotation = infiniteTransition.animateFloat(
    initialValue = 0f,
    targetValue = 360f,
    animationSpec = infiniteRepeatable(
      animation = tween(durationMillis = 1000, easing = LinearEasing),
      repeatMode = RepeatMode.Restart,
    ),
  )

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Only an explicit true shows the spinner; false and null hide it.
    AnimatedVisibility(visible = highlighted == true) {
      // A 270° arc with a 90° gap makes the rotation visible. Its white colour is fixed whatever
      // the theme.
      Canvas(Modifier.size(24.dp).rotate(rotation.value)) {
        drawArc(
          color = Color.White,
          startAngle = 0f,
          sweepAngle = 270f,
          useCenter = false,
          style = Stroke(width = 2.dp.toPx()),
        )
      }
    }

    // null counts as false here, so this block and the spinner above are always complementary.
    AnimatedVisibility(visible = !(highlighted ?: false)) {
      Row(verticalAlignment = Alignment.Bottom) {
        Text(text = value, style = MaterialTheme.typography.titleLarge)
        Text(text = unit, style = MaterialTheme.typography.bodySmall)
      }
    }

    // The icon-and-label row is shown in every state, below either the value or the spinner.
    Row(
      modifier = Modifier.padding(top = 3.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      ResourceImage(imageResId = iconRes)

      Spacer(Modifier.width(4.dp))

      Text(
        text = label,
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
}

/** 仪表盘根布局：各动画层按顶部偏移叠放，共享 animProgress 同步 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun root(enable: Boolean, modifier: Modifier, model: NetSpeedViewModel) {
  // Layers are stacked in call order, with later ones drawn on top. Each is placed by its top
  // padding from TopCenter, TopStart or TopEnd.
  Box(
    modifier = Modifier.fillMaxWidth(),
  ) {
    topArc(model = Modifier.align(Alignment.TopCenter).padding(top = 45.dp), progress = model.animProgress)
    progressBar(
      enable = enable,
      model = Modifier.align(Alignment.TopCenter).padding(top = 58.dp),
      progress = model.animProgress,
    )
    // The mask takes the integer progress (0–100), not animProgress, so it follows a different
    // value from the other layers.
    progressMask(enable, Modifier.align(Alignment.TopCenter).padding(top = 50.dp), model.progress)
    panel(model = Modifier.align(Alignment.TopCenter).padding(top = 148.dp))
    performanceSummary(Modifier.align(Alignment.TopCenter).padding(top = 83.dp), model)
    sixLights(model = Modifier.align(Alignment.TopCenter).padding(top = 54.dp), progress = model.animProgress)
    melodyLight(model = Modifier.align(Alignment.TopCenter).padding(top = 52.dp), progress = model.animProgress)
    twinArc(model = Modifier.align(Alignment.TopCenter).padding(top = 62.dp), progress = model.animProgress)

    // Both arrows take arrowProgress as scaleFactor. The left one, anchored at TopStart, moves
    // right and the right one, at TopEnd, moves left, so both travel inward by
    // iconSize·arrowProgress.
    leftTriangle(
      normal = enable,
      model = Modifier.align(Alignment.TopStart).padding(start = 18.dp, top = 152.dp),
      progress = model.animProgress,
      scaleFactor = model.arrowProgress,
    )

    rightTriangle(
      normal = enable,
      model = Modifier.align(Alignment.TopEnd).padding(top = 152.dp, end = 18.dp),
      progress = model.animProgress,
      scaleFactor = model.arrowProgress,
    )

    // The triple arrow and the percentage text sit below the dial at 302dp and 350dp.
    rotArrow(model = Modifier.align(Alignment.TopCenter).padding(top = 302.dp), progress = model.animProgress)
    circular(
      modifier = Modifier.align(Alignment.TopCenter).padding(top = 350.dp),
      model = model,
    )
  }
}

/**
 * 进度条背景：进度超过约 40% 后由亮色底图渐变为深色底图
 *
 * @param enable 为 true 时深色底图不着色，否则按主题色着色
 * @param progress 动画进度
 */
@Composable
fun progressBar(
  enable: Boolean,
  model: Modifier,
  progress: Float,
) {
  // dark rises from 0 to 1 between about 0.40 and 0.45, e.g. 0.42 gives roughly 0.4. The light and
  // dark images then have alphas that sum to 1, so they crossfade.
  val dark = if (progress > 0.39999998f) ((progress - 0.39999998f) / 0.05f).coerceIn(0f..1f) else 0f
  ResourceImage(
    model = model.alpha(1f - dark),
    imageResId = R.drawable.tb_ic_progress_bar_bg,
  )

  // The dark image is tinted only when enable is false, i.e. in state 0.
  val tint = when (enable) {
    true -> null
    else -> ColorFilter.tint(MaterialTheme.colorScheme.surfaceContainer)
  }
  // Reusing the same modifier stacks the dark image exactly over the light one.
  ResourceImage(
    model = model.alpha(dark),
    imageResId = R.drawable.tb_ic_progress_bar_bg_dark,
    colorFilter = tint,
  )
}

/** 中央进度百分比 + 状态文案 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun circular(modifier: Modifier, model: NetSpeedViewModel) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Row {
      val state = model.state
      // The percentage shows only when state is neither 0 nor 1; those two states show "--".
      val text = if (state != 0 && state != 1) model.progress.toString() else "--"
      // FontWeight(1) is the lightest allowed weight. alignByBaseline keeps the 44sp number and
      // the 28sp "%" on one baseline.
      Text(
        text = text,
        modifier = Modifier.alignByBaseline(),
        fontWeight = FontWeight(1),
        style = MaterialTheme.typography.titleLarge
          .copy(
            fontSize = 44.sp,
          ),
      )

      Text(
        text = "%",
        modifier = Modifier.alignByBaseline(),
        fontWeight = FontWeight(1),
        style = MaterialTheme.typography.titleLarge
          .copy(
            fontSize = 28.sp,
          ),
      )
    }

    // State 2 picks ns_speed_up_center; every other state shows speed_up_center_not_start.
    Text(
      text = stringResource(
        if (model.state == 2) R.string.ns_speed_up_center else R.string.speed_up_center_not_start,
      ),
      style = MaterialTheme.typography.bodySmall,
    )
  }
}

/** 六灯：0-45% 内旋转 0 至 -135 度，45% 前后渐隐 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun sixLights(model: Modifier, progress: Float) {
  // This uses the same 0.40–0.45 fade as melodyLight and the arrows.
  val state = if (progress < 0.45f) {
    ((0.45f - progress) / 0.05f).coerceIn(0f..1f)
  } else {
    0f
  }

  // The rotation is counter-clockwise, reaching -135° at 0.45 and holding; for example, 0.15 gives
  // -45°.
  ResourceImage(
    model = model
      .rotate(progress.coerceIn(0f..0.45f) / 0.45f * -135)
      .alpha(state),
    imageResId = R.drawable.tb_ic_six_lights,
  )
}

/** 顶部弧形：进度超过约 40% 后渐显 */
@Suppress("MemberVisibilityCanBePrivate")
@Composable
fun topArc(model: Modifier, progress: Float) {
  // The alpha uses the same ramp as progressBar's dark layer, so the top arc appears together with
  // it.
  ResourceImage(
    model = model.alpha(
      if (progress > 0.39999998f) ((progress - 0.39999998f) / 0.05f).coerceIn(0f..1f) else 0f,
    ),
    imageResId = R.drawable.tb_ic_top_arc,
  )
}

/**
 * 中心三段箭头：箭头图上叠加按进度周期移动的色块
 *
 * 进度为 0 时色块位置固定，否则每 1/7 进度循环一次
 */
@Composable
fun rotArrow(model: Modifier, progress: Float) {
  // phone and watch serve as the width and height in dp, giving a 40×57dp box.
  val phone = 40f
  val watch = 57f
  val color = MaterialTheme.colorScheme.surfaceContainer

  // At 0 the cover height is fixed. Otherwise progress % (1/7) · 7 gives the position 0–1 within
  // each seventh, scaled by 5/3. For example, 0.05 gives 0.35·5/3 ≈ 0.58 of the height, and from
  // 0.6 of each seventh onward it is capped at full height.
  val step = when (progress) {
    0f -> dpToPx(46f)
    else -> dpToPx(watch) * (progress % 0.14285715f * 7f) * 5f / 3f
  }

  Box(
    model.size(phone.dp, watch.dp),
  ) {
    ResourceImage(
      model = Modifier.size(phone.dp, watch.dp),
      imageResId = R.drawable.tb_ic_triple_arrow,
    )

    // The spacer is drawn after the image, so its rect covers the top part of the arrows in the
    // surface colour.
    Spacer(
      Modifier.size(phone.dp, watch.dp).drawBehind {
        // The rect starts at the top-left, and its height is capped at watch.dp in pixels.
        drawRect(
          color = color,
          size = Size(size.width, step.coerceAtMost(watch.dp.toPx())),
        )
      },
    )
  }
}

/** 双弧：0-45% 内旋转 0-630 度，起始阶段闪烁，45% 前后渐隐 */
@Composable
@Suppress("MemberVisibilityCanBePrivate")
fun twinArc(model: Modifier, progress: Float) {
  // This value feeds alpha: it is 1 at exactly 0 and otherwise uses the 0.40–0.45 fade.
  val radiusFraction = when (progress) {
    0f -> 1f
    else -> {
      if (progress < 0.45f) {
        ((0.45f - progress) / 0.05f).coerceIn(0f..1f)
      } else {
        0f
      }
    }
  }

  // Rotation goes linearly to 630° at 0.45 and then holds.
  val state = progress.coerceIn(0f..0.45f) / 0.45f * 630

  // 进度刚开始时按固定间隔隐藏，形成闪烁
  if (progress == 0f || !(progress < 0.06428571f) || progress / 0.010714285f % 2f >= 1f) {
    // Below the first threshold, progress/0.010714285 divides the start into six bands, and the
    // arc is drawn only in odd bands. For example, 0.015 gives 1.4, so it is shown; 0.03 gives
    // 2.8, so it is hidden. Exactly 0 and any later progress always draw it.
    ResourceImage(
      model = model
        .rotate(state)
        .alpha(radiusFraction),
      imageResId = R.drawable.tb_ic_twin_arc,
    )
  }
}
