package i1

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import y3.textUnitOf

/*
 * material3 under the names the compiled-form screens use. Colors come in and go out as the packed
 * Long of a Color, text units as the packed Long of a TextUnit (y3.textUnitOf).
 */
typealias k2_2 = Typography
typealias l_2 = ColorScheme

/** The Typography styles, in the order the library declares them. */
val Typography.a: TextStyle get() = displayLarge
val Typography.b: TextStyle get() = displayMedium
val Typography.c: TextStyle get() = displaySmall
val Typography.d: TextStyle get() = headlineLarge
val Typography.e: TextStyle get() = headlineMedium
val Typography.f: TextStyle get() = headlineSmall
val Typography.g: TextStyle get() = titleLarge
val Typography.h: TextStyle get() = titleMedium
val Typography.i: TextStyle get() = titleSmall
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.m: TextStyle get() = labelLarge
val Typography.n: TextStyle get() = labelMedium
val Typography.o: TextStyle get() = labelSmall

/** The ColorScheme colors (packed), in the order the library declares them. */
val ColorScheme.a: Long get() = primary.value.toLong()
val ColorScheme.b: Long get() = onPrimary.value.toLong()
val ColorScheme.c: Long get() = primaryContainer.value.toLong()
val ColorScheme.d: Long get() = onPrimaryContainer.value.toLong()
val ColorScheme.e: Long get() = inversePrimary.value.toLong()
val ColorScheme.f: Long get() = secondary.value.toLong()
val ColorScheme.g: Long get() = onSecondary.value.toLong()
val ColorScheme.h: Long get() = secondaryContainer.value.toLong()
val ColorScheme.i: Long get() = onSecondaryContainer.value.toLong()
val ColorScheme.j: Long get() = tertiary.value.toLong()
val ColorScheme.k: Long get() = onTertiary.value.toLong()
val ColorScheme.l: Long get() = tertiaryContainer.value.toLong()
val ColorScheme.m: Long get() = onTertiaryContainer.value.toLong()
val ColorScheme.n: Long get() = background.value.toLong()
val ColorScheme.o: Long get() = onBackground.value.toLong()
val ColorScheme.p: Long get() = surface.value.toLong()
val ColorScheme.q: Long get() = onSurface.value.toLong()
val ColorScheme.r: Long get() = surfaceVariant.value.toLong()
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()
val ColorScheme.t: Long get() = surfaceTint.value.toLong()
val ColorScheme.u: Long get() = inverseSurface.value.toLong()
val ColorScheme.v: Long get() = inverseOnSurface.value.toLong()
val ColorScheme.w: Long get() = error.value.toLong()
val ColorScheme.x: Long get() = onError.value.toLong()
val ColorScheme.y: Long get() = errorContainer.value.toLong()
val ColorScheme.z: Long get() = onErrorContainer.value.toLong()
@get:JvmName("getUpperA")
val ColorScheme.A: Long get() = outline.value.toLong()
@get:JvmName("getUpperB")
val ColorScheme.B: Long get() = outlineVariant.value.toLong()
@get:JvmName("getUpperC")
val ColorScheme.C: Long get() = scrim.value.toLong()
@get:JvmName("getUpperD")
val ColorScheme.D: Long get() = surfaceBright.value.toLong()
@get:JvmName("getUpperE")
val ColorScheme.E: Long get() = surfaceDim.value.toLong()
@get:JvmName("getUpperF")
val ColorScheme.F: Long get() = surfaceContainer.value.toLong()
@get:JvmName("getUpperG")
val ColorScheme.G: Long get() = surfaceContainerHigh.value.toLong()
@get:JvmName("getUpperH")
val ColorScheme.H: Long get() = surfaceContainerHighest.value.toLong()
@get:JvmName("getUpperI")
val ColorScheme.I: Long get() = surfaceContainerLow.value.toLong()
@get:JvmName("getUpperJ")
val ColorScheme.J: Long get() = surfaceContainerLowest.value.toLong()

/**
 * material3's Text for a String with the arguments of the newer Text (which adds autoSize after the
 * color; runtime 1.7.6's Text has none, so text keeps its font size) and its default mask: bit i
 * set leaves the i-th argument of that Text at its default (bit 7, the font family, is always
 * left at its default by the callers). Called by [f2_2] with the composer.
 */
@Composable
fun materialText(
    text: String,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    fontStyle: Any?,
    fontWeight: FontWeight?,
    letterSpacing: Long,
    textDecoration: TextDecoration?,
    textAlign: Any?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?,
    defaults: Int
) {
    Text(
        text = text,
        modifier = if (defaults and (1 shl 1) != 0 || modifier == null) Modifier else modifier,
        color = if (defaults and (1 shl 2) != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (defaults and (1 shl 4) != 0) TextUnit.Unspecified else textUnitOf(fontSize),
        fontStyle = if (defaults and (1 shl 5) != 0) null else fontStyle as FontStyle?,
        fontWeight = if (defaults and (1 shl 6) != 0) null else fontWeight,
        letterSpacing = if (defaults and (1 shl 8) != 0) TextUnit.Unspecified else textUnitOf(letterSpacing),
        textDecoration = if (defaults and (1 shl 9) != 0) null else textDecoration,
        textAlign = if (defaults and (1 shl 10) != 0) null else textAlign as TextAlign?,
        lineHeight = if (defaults and (1 shl 11) != 0) TextUnit.Unspecified else textUnitOf(lineHeight),
        overflow = if (defaults and (1 shl 12) != 0) TextOverflow.Clip else textOverflowOf(overflow),
        softWrap = if (defaults and (1 shl 13) != 0) true else softWrap,
        maxLines = if (defaults and (1 shl 14) != 0) Int.MAX_VALUE else maxLines,
        minLines = if (defaults and (1 shl 15) != 0) 1 else minLines,
        onTextLayout = if (defaults and (1 shl 16) != 0) null else onTextLayout,
        style = if (defaults and (1 shl 17) != 0 || style == null) LocalTextStyle.current else style
    )
}

/** TextOverflow by its value: 1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis. */
fun textOverflowOf(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}
