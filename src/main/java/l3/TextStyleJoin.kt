package l3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import w3.k_2
import y3.textUnitOf

/*
 * androidx.compose.ui.text under the names the compiled-form screens use (colors and text units as
 * packed Longs, TextAlign and TextDirection by their values).
 */
typealias m0_2 = TextStyle

/**
 * TextStyle.copy with the arguments the screens pass and the library's default mask over its 24
 * arguments: bit 0 color, 1 fontSize, 2 fontWeight, 5 fontFamily, 7 letterSpacing, 15 textAlign,
 * 16 textDirection, 17 lineHeight, 18 textIndent, 20 lineHeightStyle; a set bit keeps the style's
 * own value.
 */
fun TextStyle.Companion.a(
    style: TextStyle,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textAlign: Int,
    textDirection: Int,
    lineHeight: Long,
    textIndent: TextIndent?,
    lineHeightStyle: LineHeightStyle?,
    mask: Int
): TextStyle = style.copy(
    color = if (mask and 1 != 0) style.color else Color(color.toULong()),
    fontSize = if (mask and (1 shl 1) != 0) style.fontSize else textUnitOf(fontSize),
    fontWeight = if (mask and (1 shl 2) != 0) style.fontWeight else fontWeight,
    fontFamily = if (mask and (1 shl 5) != 0) style.fontFamily else fontFamily,
    letterSpacing = if (mask and (1 shl 7) != 0) style.letterSpacing else textUnitOf(letterSpacing),
    textAlign = if (mask and (1 shl 15) != 0) style.textAlign else k_2(textAlign),
    textDirection = if (mask and (1 shl 16) != 0) style.textDirection else textDirectionOf(textDirection),
    lineHeight = if (mask and (1 shl 17) != 0) style.lineHeight else textUnitOf(lineHeight),
    textIndent = if (mask and (1 shl 18) != 0) style.textIndent else textIndent,
    lineHeightStyle = if (mask and (1 shl 20) != 0) style.lineHeightStyle else lineHeightStyle
)

/** TextDirection by its value: 1 Ltr, 2 Rtl, 3 Content, 4 ContentOrLtr, 5 ContentOrRtl. */
fun textDirectionOf(value: Int): TextDirection = when (value) {
    1 -> TextDirection.Ltr
    2 -> TextDirection.Rtl
    3 -> TextDirection.Content
    4 -> TextDirection.ContentOrLtr
    5 -> TextDirection.ContentOrRtl
    else -> TextDirection.Unspecified
}
