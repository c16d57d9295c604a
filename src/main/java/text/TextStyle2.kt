package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextIndent
import l3.a

/** TextStyle.copy in its compiled form (l3.m0_2.a), under the name the nickname screen gives it. */
object TextStyle2 {

    @JvmStatic
    fun copy(style: TextStyle, color: Color, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textAlign: Int, textDirection: Int, lineHeight: Long, textIndent: TextIndent?,
        lineHeightStyle: LineHeightStyle?, mask: Int): TextStyle =
        TextStyle.a(style, color.value.toLong(), fontSize, fontWeight, fontFamily, letterSpacing, textAlign,
            textDirection, lineHeight, textIndent, lineHeightStyle, mask)
}
