/*
 * Draws text with a gradient badge placed as inline content in front of it. badgeContainer first
 * measures the badge label alone and turns its width plus padding into a placeholder width. It
 * hands that width to inlineBadge, which builds the annotated string and the inline-content map
 * and passes both to a caller-supplied transform that renders them. Badge skips the measuring step
 * and derives the width from its padding, while cancelChannel is a separate channel helper.
 */
@file:JvmName("BadgeKt")

package app.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.welnorix.geniex.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

@Composable
fun nameWithBadge(
    text: String,
    badgeText: String,
    transform: @Composable (AnnotatedString, Map<String, InlineTextContent>) -> Unit,
) {
    val colors = listOf(
        Color(0xFFC653EF),
        Color(0xFFF4086C),
    )
    val fontSize = 13.sp

    // The extra placeholder width here is 2 * 3.dp + 4.dp = 10.dp. Because spacing is 0.dp and
    // becomes the corner radius, the badge has square corners.
    labeledBadge(
        text = text,
        badgeText = badgeText,
        colors = colors,
        textColor = Color.White,
        fontSize = fontSize,
        startPadding = 3.dp,
        endPadding = 4.dp,
        spacing = 0.dp,
        transform = transform,
    )
}

/**
 * The TextUnit parameters named textColor and textSize become the placeholder's width and height,
 * and padding leaves a gap after the badge within that width. The "badge" key links the appended
 * placeholder to its entry in the map.
 */
@Composable
fun inlineBadge(
    text: String,
    textColor: TextUnit,
    textSize: TextUnit,
    padding: Dp,
    decorations: List<Color>,
    badgeText: String,
    badgeColor: Color,
    cornerRadius: Dp,
    transform: @Composable (AnnotatedString, Map<String, InlineTextContent>) -> Unit,
) {
    // The badge is rendered as inline content in front of the text.
    val annotatedText = buildAnnotatedString {
        // badgeText becomes the alternate text that the inline-content lambda receives and draws
        // inside the badge.
        appendInlineContent("badge", badgeText)
        append(text)
    }
    transform(
        annotatedText,
        mapOf(
            "badge" to InlineTextContent(
                Placeholder(textColor, textSize, PlaceholderVerticalAlign.Center)
            ) { alternateText ->
                Box(
                    modifier = Modifier
                        .padding(end = padding)
                        .fillMaxSize()
                        .background(Brush.horizontalGradient(decorations), RoundedCornerShape(cornerRadius)),
                    contentAlignment = Alignment.Center,
                ) {
                    // badgeColor is used as the label's text color.
                    Text(text = alternateText, color = badgeColor)
                }
            }
        ),
    )
}

@Composable
fun labeledBadge(
    text: String,
    badgeText: String,
    colors: List<Color>,
    textColor: Color,
    fontSize: TextUnit,
    startPadding: Dp,
    endPadding: Dp,
    spacing: Dp,
    transform: @Composable (AnnotatedString, Map<String, InlineTextContent>) -> Unit,
) {
    // Arguments are passed by position: the measured width fills the placeholder width, fontSize
    // its height, endPadding the gap, textColor the label color and spacing the corner radius.
    badgeContainer(
        2 * startPadding + endPadding,
        { Text(text = badgeText, textAlign = TextAlign.Center) },
        { badgeWidth ->
            inlineBadge(
                text,
                badgeWidth,
                fontSize,
                endPadding,
                colors,
                badgeText,
                textColor,
                spacing,
                transform,
            )
        }
    )
}

/**
 * The label is composed only to be measured, with unbounded Constraints, and is never placed. If
 * it produces no nodes, its width counts as 0.
 */
@Composable
fun badgeContainer(
    startPadding: Dp,
    leadingWidth: @Composable () -> Unit,
    trailingWidth: @Composable (TextUnit) -> Unit,
) {
    // Measures the badge label first so the inline placeholder can be sized to fit it.
    SubcomposeLayout { constraints ->
        val measuredWidth = subcompose("leading", leadingWidth)
            .maxOfOrNull { it.measure(Constraints()).width } ?: 0
        // Converts pixels to dp so the padding can be added, then to sp because Placeholder sizes
        // are TextUnits. For example, a 40 px label at density 2 is 20.dp, plus 10.dp gives 30.dp,
        // which is 30.sp at font scale 1.
        val placeholderWidth = (measuredWidth.toDp() + startPadding).toSp()
        // The trailing content gets the parent's constraints, the layout takes the largest child
        // width and height, and every child is placed at the origin.
        val placeables = subcompose("trailing") { trailingWidth(placeholderWidth) }
            .map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: 0
        val height = placeables.maxOfOrNull { it.height } ?: 0
        layout(width, height) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

@Composable
fun Badge(
    modifier: Modifier,
    showBonus: Boolean = true,
    text: String,
    padding: Int = 4,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow,
    softWrap: Boolean = true,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
) {
    // When showBonus is false, the text is drawn plainly with no inline content.
    if (showBonus) {
        val colors = listOf(
            Color(0xFFD5FF0E),
            Color(0xFF49FFC7)
        )
        val local = stringResource(R.string.velmevia_tag_bonus)

        // The placeholder width grows with padding, so padding 4 gives 38.sp, of which 4.dp is the
        // gap after the badge. The height is fixed at 12.sp.
        inlineBadge(
            text = text,
            textColor = (padding + 34).sp,
            textSize = 12.sp,
            padding = padding.dp,
            decorations = colors,
            badgeText = local,
            badgeColor = Color.Black,
            cornerRadius = 0.5.dp,
        ) { annotatedText, inlineContent ->
            Text(
                text = annotatedText,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
                letterSpacing = letterSpacing,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                inlineContent = inlineContent,
                onTextLayout = onTextLayout,
                style = style,
            )
        }
    } else {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            letterSpacing = letterSpacing,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}

/**
 * A CancellationException is reused as it is. Any other throwable, or null, is wrapped in a new
 * CancellationException that keeps it as the cause, because cancel accepts only that type.
 */
fun cancelChannel(channel: ReceiveChannel<*>, it: Throwable?) {
    val e = it as? CancellationException
        ?: CancellationException("Channel was consumed, consumer had failed", it)
    channel.cancel(e)
}
