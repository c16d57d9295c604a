package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import i1.F

/*
 * material3 under the names the cleaned-up compiled-form nickname screen gives it; each forwards to
 * the R8-name joins of package i1.
 */

/** The input fields' background (packed): the scheme's R8 color F, as the sign-up fields use it. */
val ColorScheme.inputBackground: Long get() = F

/** Small supporting text (bodySmall). */
val Typography.caption: TextStyle get() = bodySmall

/** Text of a text button (labelLarge). */
val Typography.button: TextStyle get() = labelLarge

object ColorSchemeLocals {

    @JvmField
    val localColors: CompositionLocal<ColorScheme> = i1.m_2.a
}

object AppTheme {

    @JvmField
    val localTextStyles: CompositionLocal<Typography> = i1.l2_2.a
}

/** material3's Text in the compiled form of i1.f2_2.b. */
object TextBox {

    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, autoSize: Any?, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        i1.f2_2.b(text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration,
            textAlign, lineHeight, overflow, softWrap, maxLines, minLines, @Suppress("UNCHECKED_CAST") (onTextLayout as ((Any?) -> Any?)?),
            style, composer, changed, changed1, defaults)
}
