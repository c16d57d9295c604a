/*
 * Compose UI for a switch panel that shows connection progress: a toggle, a status column with an
 * icon track, a title and a subtitle, and animated lists of connecting steps. SwitchPanel places
 * the toggle beside SwitchStatus. SwitchStatus collects flows from SwitchViewModel, has the view
 * model resolve them into an integer status, and writes that status back to vm.switchStatus. The
 * status chooses the title, subtitle and icons. Statuses 20 to 29 hide the track and subtitle and
 * show ConnectingSteps, or CompactSteps for 28 and 29. Both step lists keep their own index and
 * fade animations, and shift up one 19 dp row each time the list grows.
 */
package app.home3

import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import theme.TitleFontWeight as highlightWeight
import util.noRippleClickable
import uikit.rememberFlowState
import app.util3.stringResourceOf as resString
import viewmodel.SwitchViewModel
import widget.AppImage

/**
 * Half-transparent black used for the small connector dots in StatusTrack.
 */
val DotColor = Color.Black.copy(alpha = 0.5f)

/**
 * A 16 dp spinner that the step rows show in place of the tick icon while a step is still running.
 */
@Composable
fun LoadingSpinner() {
    CircularProgressIndicator(
        modifier = Modifier.size(16.dp).drawWithContent { drawContent() },
        color = Color.Black,
        strokeWidth = 2.4.dp
    )
}

/**
 * Three-row list of connecting steps that scrolls up by one row whenever a step is added.
 */
@Composable
fun ConnectingSteps(modifier: Modifier, steps: List<Int>, loading: Boolean) {
    // Index of the newest step in steps. The value -1 means the effect has not run yet, so the
    // first list seen appears without any animation.
    var index by remember { mutableStateOf(-1) }
    // Alpha of the row leaving at the top. It is reset to 1 after each shift, so every shift
    // starts from fully visible. 0.01f is the visibility threshold at which the animation counts
    // as finished.
    val oldAlpha = remember { Animatable(1f, 0.01f) }
    // Alpha of the newly added bottom row. It is snapped to 0 before each shift and then faded to
    // 1.
    val newAlpha = remember { Animatable(1f, 0.01f) }
    // True for the 300 ms of a shift. While true, the leaving top row is composed and the upward
    // offset is active.
    var shifting by remember { mutableStateOf(false) }
    // Keyed on size only, so a change animates only when the list length changes. Replacing an
    // item at the same length does not restart the effect. A new size cancels any running shift
    // and starts another from the new last index.
    LaunchedEffect(steps.size) {
        if (index < 0) {
            index = steps.lastIndex
            return@LaunchedEffect
        }
        index = steps.lastIndex
        newAlpha.snapTo(0f)
        shifting = true
        // coroutineScope returns only after both fades finish, so shifting stays true for the
        // whole 300 ms.
        coroutineScope {
            launch { oldAlpha.animateTo(0f, tween(300)) }
            launch { newAlpha.animateTo(1f, tween(300)) }
        }
        // Ending the shift removes the top row. oldAlpha is then put back to 1, ready for the next
        // shift.
        shifting = false
        oldAlpha.snapTo(1f)
    }
    // While shifting, the rows move up by one row height (19 dp). Afterwards the offset animates
    // back to 0.
    val offset by animateDpAsState(if (shifting) (-19).dp else 0.dp, tween(300))
    // The rows are previous = index - 2 (only during a shift), current = index - 1 and next =
    // index. Example: growing from 3 to 4 steps sets index to 3. steps[1] fades out at the top,
    // steps[2] becomes current with a tick or spinner, and steps[3] fades in below with a spinner.
    val previous = remember(steps, index, shifting) {
        if (shifting) steps.getOrNull(index - 2) else null
    }
    val current = remember(steps, index) { steps.getOrNull(index - 1) }
    val next = remember(steps, index) { steps.getOrNull(index) }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Fixed 212 dp column. Each row is 19 dp high, and every row ends with a 3 dp spacer.
        Column(Modifier.width(212.dp)) {
            if (previous != null) {
                Column(
                    Modifier.height(19.dp).width(212.dp).offset(y = offset)
                        .graphicsLayer { alpha = oldAlpha.value }
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        AppImage(Modifier.size(16.dp), R.drawable.ic_switch_state_tick)
                        Spacer(Modifier.width(6.dp))
                        Text(
                            resString(previous),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF191D20))
                        )
                    }
                    Spacer(Modifier.height(3.dp))
                }
            }
            if (current != null) {
                // The offset applies only when a top row exists. With index 1 or less, previous is
                // null, so nothing is pushed out and the new row just fades in below. When a shift
                // ends, the offset drops to 0 at once while the removed top row frees its 19 dp,
                // so this row stays in the same place on screen.
                Column(
                    Modifier.height(19.dp).width(212.dp)
                        .offset(y = if (shifting && index > 1) offset else 0.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The current row shows the spinner while loading is true and a tick
                        // otherwise. The next row always shows a spinner.
                        if (loading) {
                            LoadingSpinner()
                        } else {
                            AppImage(Modifier.size(16.dp), R.drawable.ic_switch_state_tick)
                        }
                        Spacer(Modifier.width(6.dp))
                        Text(
                            resString(current),
                            Modifier.padding(top = 1.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF191D20))
                        )
                    }
                    Spacer(Modifier.height(3.dp))
                }
            }
            if (next != null) {
                Column(
                    Modifier.height(19.dp).width(212.dp)
                        .offset(y = if (shifting && index > 1) offset else 0.dp)
                        .graphicsLayer { alpha = newAlpha.value }
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        LoadingSpinner()
                        Spacer(Modifier.width(8.dp))
                        Text(
                            resString(next),
                            Modifier.padding(top = 2.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF191D20))
                        )
                    }
                    Spacer(Modifier.height(3.dp))
                }
            }
        }
    }
}

/**
 * A 4 dp square clipped with a 2 dp corner radius, which draws a round dot.
 */
@Composable
fun ConnectorDot() {
    Spacer(Modifier.size(4.dp).clip(RoundedCornerShape(2.dp)).background(DotColor))
}

@Composable
fun ConnectErrorText(errorCode: Int?, onHelp: (Int?) -> Unit) {
    val context = LocalContext.current
    // The text is rebuilt only when errorCode changes. The plain first half and the highlighted
    // second half are chosen separately. Example: null gives the over_time1 and over_time2
    // strings, while a code listed in neither when, such as 7, gives error1 followed by
    // over_time2.
    val text = remember(errorCode) {
        buildAnnotatedString {
            append(
                context.getString(
                    when (errorCode?.toLong()) {
                        52428806L, 51380226L -> R.string.switch_sub_text_connecting_error_login1
                        null -> R.string.switch_sub_text_connecting_over_time1
                        else -> R.string.switch_sub_text_connecting_error1
                    }
                )
            )
            append(" ")
            withStyle(SpanStyle(color = Color(0xFFFF5526), fontWeight = highlightWeight)) {
                append(
                    context.getString(
                        when (errorCode?.toLong()) {
                            // These two codes change only the highlighted half. Their plain half
                            // falls to the else branch above and uses the generic error1 string.
                            51380230L, 51380225L -> R.string.switch_sub_text_connecting_error_need_network2
                            52428806L, 51380226L -> R.string.switch_sub_text_connecting_error_login2
                            else -> R.string.switch_sub_text_connecting_over_time2
                        }
                    )
                )
            }
        }
    }
    // The whole line is the tap target. It passes the current code, which may be null, to onHelp.
    Text(
        text,
        Modifier.noRippleClickable { onHelp(errorCode) }.padding(bottom = 3.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF191D20))
    )
}

/**
 * Two-row variant of the step list with the error/over-time hint pinned at the bottom.
 */
@Composable
fun CompactSteps(modifier: Modifier, steps: List<Int>, errorCode: Int?, onHelp: (Int?) -> Unit) {
    var index by remember { mutableStateOf(-1) }
    val oldAlpha = remember { Animatable(1f, 0.01f) }
    val newAlpha = remember { Animatable(1f, 0.01f) }
    var shifting by remember { mutableStateOf(false) }
    // Same index and fade sequence as ConnectingSteps. Only the row indices differ: one row before
    // and during a shift, with no separate next row.
    LaunchedEffect(steps.size) {
        if (index < 0) {
            index = steps.lastIndex
            return@LaunchedEffect
        }
        index = steps.lastIndex
        newAlpha.snapTo(0f)
        shifting = true
        coroutineScope {
            launch { oldAlpha.animateTo(0f, tween(300)) }
            launch { newAlpha.animateTo(1f, tween(300)) }
        }
        shifting = false
        oldAlpha.snapTo(1f)
    }
    val offset by animateDpAsState(if (shifting) (-19).dp else 0.dp, tween(300))
    // Example: growing from one step to two sets index to 1. steps[0] slides up and fades out with
    // a tick, while steps[1] fades in with a spinner.
    val previous = remember(steps, index, shifting) {
        if (shifting) steps.getOrNull(index - 1) else null
    }
    val current = remember(steps, index) { steps.getOrNull(index) }
    // 38 dp fits two 19 dp rows. The step rows start at the top, and the error hint row is aligned
    // to the bottom.
    Box(modifier.height(38.dp).fillMaxWidth()) {
        Column(Modifier.padding(start = 22.dp).width(212.dp)) {
            if (previous != null) {
                Column(
                    Modifier.height(19.dp).fillMaxWidth().offset(y = offset)
                        .graphicsLayer { alpha = oldAlpha.value }
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        AppImage(Modifier.size(16.dp), R.drawable.ic_switch_state_tick)
                        Text(
                            resString(previous),
                            Modifier.padding(start = 6.dp).offset(y = (-1).dp),
                            style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF191D20))
                        )
                    }
                    Spacer(Modifier.height(3.dp))
                }
            }
            // The current row always uses newAlpha, which stays at 1 outside a shift. Its offset
            // applies only when there is a previous row to push out.
            if (current != null) {
                Column(
                    Modifier.height(19.dp).fillMaxWidth()
                        .offset(y = if (shifting && index > 0) offset else 0.dp)
                        .graphicsLayer { alpha = newAlpha.value }
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        LoadingSpinner()
                        Spacer(Modifier.width(6.dp))
                        Text(
                            resString(current),
                            Modifier.offset(y = (-1).dp),
                            style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF191D20))
                        )
                    }
                    Spacer(Modifier.height(3.dp))
                }
            }
        }
        Row(
            Modifier.height(19.dp).width(212.dp).align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The hint is always shown in this variant. With a null errorCode it shows the
            // over-time wording.
            ConnectErrorText(errorCode, onHelp)
        }
    }
}

/**
 * The toggle and the status column share one 104 dp box. The 70 dp start padding on SwitchStatus
 * leaves room for the switch.
 */
@Composable
fun SwitchPanel(
    modifier: Modifier = Modifier,
    vm: SwitchViewModel,
    animate: Boolean,
    onSwitchClick: () -> Unit,
    onErrorHelp: (Int?) -> Unit,
    onOverTimeHelp: () -> Unit
) {
    Box(modifier.padding(start = 10.dp, end = 16.dp).fillMaxWidth().height(104.dp)) {
        // Taps are caught by the noRippleClickable on the crossfade container and passed to
        // onSwitchClick. The Switch gets a null onCheckedChange, so its shown state changes only
        // when vm.isSwitchOn() changes.
        AnimatedContent(
            targetState = vm.isSwitchOn(),
            modifier = Modifier.noRippleClickable(onSwitchClick),
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) { checked ->
            Switch(checked = checked == true, onCheckedChange = null)
        }
        SwitchStatus(
            Modifier.fillMaxWidth().padding(start = 70.dp),
            vm,
            animate,
            onErrorHelp,
            onOverTimeHelp
        )
    }
}

@Composable
fun SwitchStatus(
    modifier: Modifier,
    vm: SwitchViewModel,
    animate: Boolean,
    onErrorHelp: (Int?) -> Unit,
    onOverTimeHelp: () -> Unit
) {
    val vSimState: State<VSimState?> = rememberFlowState(vm.vSimState)
    val connectionInfo = rememberFlowState(vm.connectionInfo)
    val progress = rememberFlowState(vm.connectProgress)
    // When the context is not a BaseActivity, online is false.
    val activity = LocalContext.current as? BaseActivity
    val online = activity != null && activity.isOnline()
    // errorCode is copied from vSimState inside an effect, so it changes one composition after the
    // state that carries it; a code of 0 (no error) is copied as null.
    val errorCode = remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(vSimState.value) {
        errorCode.value = vSimState.value?.errorCode?.takeIf { it != 0 }
    }
    // online is a plain Boolean captured by the lambda, not a State, so derivedStateOf alone would
    // not see it change. Keying remember on it rebuilds the derived state. The other inputs are
    // State reads and are tracked directly.
    val status = remember(online) {
        derivedStateOf {
            vm.resolveStatus(online, vSimState.value, progress.value, connectionInfo.value, errorCode.value)
        }
    }
    // shownStatus is the value the screen draws. Above 10 it follows status through an effect, so
    // it updates only after a later recomposition. At 10 or below it is set during composition.
    var shownStatus by remember { mutableStateOf(status.value) }
    // Progress is scaled with integer division. 105 gives 50, 210 gives 100, 2 gives 0, and null
    // counts as 0.
    var percent by remember { mutableStateOf((progress.value ?: 0) * 100 / 210) }
    if (status.value > 10) {
        // Remembered inside the branch, so it is dropped when status falls to 10 or below. It
        // starts again from 0 the next time status rises above 10.
        val percentAnim = remember { Animatable(0, Int.VectorConverter) }
        // When animate is true, the percent animates over 300 ms. Otherwise it jumps straight to
        // the target.
        LaunchedEffect(status.value, progress.value, animate) {
            val target = (progress.value ?: 0) * 100 / 210
            if (animate) {
                percentAnim.animateTo(target, tween(300))
            } else {
                percentAnim.snapTo(target)
            }
        }
        LaunchedEffect(status.value, animate) {
            shownStatus = status.value
            vm.switchStatus.value = status.value
        }
        // Relaunched on every new animation value. Each run copies that value into percent, so the
        // title and its remember key update frame by frame.
        LaunchedEffect(percentAnim.value, animate) {
            percent = percentAnim.value
        }
    } else {
        // These writes happen during composition itself, so for low statuses shownStatus and
        // vm.switchStatus match status at once. percent keeps whatever value it had last.
        shownStatus = status.value
        vm.switchStatus.value = status.value
    }
    // Status track and subtitle are hidden while connecting (20..29).
    val settled = !(shownStatus >= 20 && shownStatus < 30)
    // Uses the default animation spec. The column moves up 29 dp when shownStatus enters 20..29
    // and back down when it leaves.
    val statusOffset by animateDpAsState(if (settled) 0.dp else (-29).dp)
    Box(modifier.height(100.dp).graphicsLayer { clip = false }) {
        AndroidView(
            factory = { context -> View(context) },
            modifier = Modifier.fillMaxWidth().height(100.dp)
        )
        Column(
            Modifier.fillMaxWidth().padding(start = 35.dp).offset(y = statusOffset),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            // The title uses percent only for statuses 20, 27, 28 and 29, but it is rebuilt
            // whenever either key changes. Any status not listed gives an empty title.
            val title = remember(shownStatus, percent) {
                when (shownStatus) {
                    0 -> context.getString(R.string.switch_main_text_inactive)
                    1 -> context.getString(R.string.switch_main_text_inactive_no_net)
                    2 -> context.getString(R.string.switch_main_text_inactive_err)
                    10 -> context.getString(R.string.switch_main_text_active)
                    // The percent is wrapped in the Unicode left-to-right override and
                    // pop-directional-formatting marks. This keeps the number and the percent sign
                    // in order inside right-to-left text.
                    20 -> context.getString(R.string.switch_main_text_connecting, "\u202d$percent%\u202c")
                    34 -> context.getString(R.string.switch_main_text_connected_err)
                    35 -> context.getString(R.string.switch_main_text_connected_signal)
                    40 -> context.getString(R.string.switch_main_text_disconnected)
                    41 -> context.getString(R.string.switch_main_text_disconnected_err)
                    27 -> context.getString(R.string.switch_main_text_reconnecting, "\u202d$percent%\u202c")
                    28, 29 -> context.getString(R.string.switch_main_text_connecting, "\u202d$percent%\u202c")
                    30 -> context.getString(R.string.switch_main_text_connected_signal)
                    else -> ""
                }
            }
            // vm.signalLevel() is read on each composition and used as a key, so the subtitle is
            // rebuilt when the level changes even if the status does not. Statuses 20 to 29 append
            // nothing; that empty subtitle is drawn at alpha 0.
            val subtitle = remember(shownStatus, vm.signalLevel()) {
                buildAnnotatedString {
                    when (shownStatus) {
                        0 -> append(context.getString(R.string.switch_sub_text_inactive))
                        1 -> {
                            append(context.getString(R.string.switch_sub_text_inactive_no_net))
                            append(" ")
                            withStyle(SpanStyle(color = Color(0xFFFF5526), fontWeight = highlightWeight)) {
                                append(context.getString(R.string.switch_sub_text_inactive_no_net2))
                            }
                        }
                        2 -> {
                            append(context.getString(R.string.switch_sub_text_inactive_err1))
                            append(" ")
                            withStyle(SpanStyle(color = Color(0xFFFF5526), fontWeight = highlightWeight)) {
                                append(context.getString(R.string.switch_sub_text_inactive_err2))
                            }
                        }
                        10 -> append(context.getString(R.string.switch_sub_text_active))
                        30 -> {
                            append(context.getString(R.string.switch_sub_text_connected_signal1))
                            append(" ")
                            // A level of 3 or more picks the good text. A level of at least 2 but
                            // below 3 picks the medium text, and anything lower picks the weak
                            // text. All three share the same green highlight.
                            if (vm.signalLevel() >= 3) {
                                withStyle(SpanStyle(color = Color(0xFF00A849), fontWeight = highlightWeight)) {
                                    append(context.getString(R.string.switch_sub_text_connected_signal_good))
                                }
                            } else if (vm.signalLevel() >= 2) {
                                withStyle(SpanStyle(color = Color(0xFF00A849), fontWeight = highlightWeight)) {
                                    append(context.getString(R.string.switch_sub_text_connected_signal_medium))
                                }
                            } else {
                                withStyle(SpanStyle(color = Color(0xFF00A849), fontWeight = highlightWeight)) {
                                    append(context.getString(R.string.switch_sub_text_connected_signal_weak))
                                }
                            }
                        }
                        34 -> {
                            append(context.getString(R.string.switch_sub_text_connected_err1))
                            append(" ")
                            withStyle(SpanStyle(color = Color(0xFFFF5625), fontWeight = highlightWeight)) {
                                append(context.getString(R.string.switch_sub_text_connected_err2))
                            }
                        }
                        35 -> {
                            append(context.getString(R.string.switch_sub_text_connected_no_asset1))
                            append(" ")
                            withStyle(SpanStyle(color = Color(0xFF00A849), fontWeight = highlightWeight)) {
                                append(context.getString(R.string.switch_sub_text_connected_no_asset2))
                            }
                        }
                        40 -> append(context.getString(R.string.switch_sub_text_disconnected))
                        41 -> append(context.getString(R.string.switch_sub_text_disconnected_err))
                    }
                }
            }
            Spacer(Modifier.height(14.dp))
            // The track stays in the layout while transparent and keeps its height. The title's
            // position therefore changes only with statusOffset.
            StatusTrack(shownStatus, Modifier.alpha(if (settled) 1f else 0f))
            Spacer(Modifier.height(6.dp))
            Text(
                title,
                Modifier.height(22.dp).padding(start = 8.dp, end = 2.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = highlightWeight,
                letterSpacing = (-0.4).sp
            )
            // For status 41 with a stored error code, the error hint with its own help link
            // replaces the subtitle. Otherwise the subtitle stays tappable in every status and
            // reports the current code, which may be null.
            if (shownStatus == 41 && errorCode.value != null) {
                ConnectErrorText(errorCode.value, onErrorHelp)
            } else {
                Text(
                    subtitle,
                    Modifier.padding(start = 10.dp, end = 2.dp)
                        .alpha(if (settled) 1f else 0f)
                        .noRippleClickable { onErrorHelp(errorCode.value) },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF191D20))
                )
            }
        }
        // Everything remembered in this block lives only while shownStatus is 20 to 29. Leaving
        // that range drops the list, which restarts with the two initial steps next time.
        if (shownStatus >= 20 && shownStatus < 30) {
            val stepsOffset by animateDpAsState(if (settled) 100.dp else 49.dp)
            val stepsAlpha by animateFloatAsState(if (settled) 0f else 1f)
            val steps = remember {
                mutableStateListOf(R.string.switch_start_g_service, R.string.switch_detect_context)
            }
            val queued = remember { mutableStateListOf<Int>() }
            var lastStepTime by remember { mutableStateOf(0L) }
            // A missing progress counts as -1. The current step therefore shows a spinner until
            // progress reaches 40.
            val loading = (progress.value ?: -1) < 40
            // Each progress update moves at most one queued step into the list. It does so only
            // when at least 300 ms, the length of a row shift, have passed since the last move.
            LaunchedEffect(progress.value) {
                val now = System.currentTimeMillis()
                if (queued.isNotEmpty() && now - lastStepTime >= 300L) {
                    steps.add(queued.removeAt(0))
                    lastStepTime = now
                }
            }
            // Runs on entry and on every change of shownStatus, adding all remaining queued steps
            // at once.
            LaunchedEffect(shownStatus) {
                steps.addAll(queued)
                queued.clear()
            }
            // Statuses 20 to 27 use the three-row list. Statuses 28 and 29 use the two-row list
            // with the error hint, whose help link calls onOverTimeHelp when there is no code and
            // onErrorHelp with the code otherwise.
            if (shownStatus != 28 && shownStatus != 29) {
                ConnectingSteps(
                    Modifier.fillMaxWidth().padding(start = 41.dp).offset(y = stepsOffset)
                        .graphicsLayer { alpha = stepsAlpha },
                    steps,
                    loading
                )
            } else {
                CompactSteps(
                    Modifier.fillMaxWidth().padding(start = 41.dp).offset(y = stepsOffset)
                        .graphicsLayer { alpha = stepsAlpha },
                    steps,
                    errorCode.value,
                    { code -> if (code == null) onOverTimeHelp() else onErrorHelp(code) }
                )
            }
        }
    }
}

/**
 * Server/phone icon, connector dots, state icon and signal icon for the given status.
 */
@Composable
fun StatusTrack(status: Int, modifier: Modifier) {
    // Statuses with no entry, including 20 to 29, give a null state icon.
    val stateIcon = remember(status) {
        when (status) {
            0, 1, 2 -> R.drawable.ic_switch_state_exclamation
            10 -> R.drawable.ic_switch_state_cross
            30 -> R.drawable.ic_switch_state_tick
            34 -> R.drawable.ic_switch_state_cross
            35 -> R.drawable.ic_switch_state_tick
            40 -> R.drawable.ic_switch_state_clock
            41 -> R.drawable.ic_switch_state_exclamation
            else -> null
        }
    }
    // The right-hand icon. For statuses 0 to 2 it is the phone image, and the left icon becomes
    // the server image for those same statuses.
    val signalIcon = remember(status) {
        when (status) {
            0, 1, 2 -> R.drawable.ic_switch_state_phone
            10 -> R.drawable.ic_switch_state_signal_null
            30 -> R.drawable.ic_switch_state_signal_good
            34 -> R.drawable.ic_switch_state_signal_null
            35 -> R.drawable.ic_switch_state_signal_good
            40, 41 -> R.drawable.ic_switch_state_signal_null
            else -> null
        }
    }
    // Fixed at 140 x 26 dp. The weighted spacers split the free width evenly between dots and
    // icons. The 1 dp and 2 dp paddings add small fixed gaps beside the icons.
    Row(modifier.size(140.dp, 26.dp), verticalAlignment = Alignment.CenterVertically) {
        AppImage(
            resId = if (status == 0 || status == 1 || status == 2) {
                R.drawable.ic_switch_state_server
            } else {
                R.drawable.ic_switch_state_phone
            }
        )
        Spacer(Modifier.padding(start = 1.dp).weight(1f))
        ConnectorDot()
        Spacer(Modifier.weight(1f))
        // Draws the same 4 dp half-black dot as ConnectorDot, which gives three dots between the
        // first two icons.
        Spacer(Modifier.size(4.dp).clip(RoundedCornerShape(2.dp)).background(Color.Black.copy(alpha = 0.5f)))
        Spacer(Modifier.weight(1f))
        ConnectorDot()
        Spacer(Modifier.padding(end = 2.dp).weight(1f))
        // When the icon is null, an empty 18 dp box takes its place so the dots keep their
        // spacing. The signal icon below does the same with a 26 dp box.
        if (stateIcon != null) {
            AppImage(resId = stateIcon)
        } else {
            Spacer(Modifier.size(18.dp))
        }
        Spacer(Modifier.padding(start = 2.dp).weight(1f))
        ConnectorDot()
        Spacer(Modifier.weight(1f))
        ConnectorDot()
        Spacer(Modifier.weight(1f))
        ConnectorDot()
        Spacer(Modifier.padding(end = 1.dp).weight(1f))
        if (signalIcon != null) {
            AppImage(resId = signalIcon)
        } else {
            Spacer(Modifier.size(26.dp))
        }
    }
}
