package app.coroutine3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextIndent

/*
 * The library calls of the SMS code step's compiled-form body (AppCodeInputContent.kt) under the
 * names that body gives them; each forwards to the R8-name joins (l0, f0, a0, n6, hd, i1, m1) or to
 * the library.
 */

/** changed(Int), under the name the code step's body gives it. */
fun Composer.changedInt(value: Int): Boolean = changed(value)

/** The current composition locals (Composer.currentCompositionLocalMap), called as a function. */
fun Composer.currentCompositionLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** HorizontalAlignElement: the modifier that places a child of a Column at [alignment]'s horizontal bias. */
fun AlignmentElement(alignment: Alignment): Modifier = l0.s0_2(
    if (alignment is BiasAlignment) BiasAlignment.Horizontal(alignment.horizontalBias) else Alignment.CenterHorizontally
)

/** The step title's style (titleLarge, as the other sign-in bodies read it: Typography.g). */
val Typography.titleStyle: TextStyle get() = titleLarge

/** The explanation under the title (bodySmall: Typography.l). */
val Typography.bodyStyle: TextStyle get() = bodySmall

/** The resend link under the Next button (bodyMedium). */
val Typography.linkStyle: TextStyle get() = bodyMedium

/** TextStyle.copy in its compiled form (text.TextStyle2, l3.m0_2.a), the color given as a Color. */
fun TextStyle.Companion.copyWith(
    style: TextStyle, color: Color, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: Long, textAlign: Int, textDirection: Int, lineHeight: Long, textIndent: TextIndent?,
    lineHeightStyle: LineHeightStyle?, mask: Int,
): TextStyle = text.TextStyle2.copy(
    style, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, textDirection, lineHeight, textIndent,
    lineHeightStyle, mask,
)

object CodeInputJoins {

    /** Padding and Spacer (l0.d_2). */
    object LayoutModifiers {

        @JvmStatic
        fun paddingFrom(modifier: Modifier, paddingValues: PaddingValues): Modifier = l0.d_2.w(modifier, paddingValues)

        /** padding(horizontal, vertical) with defaults by the mask (l0.d_2.z). */
        @JvmStatic
        fun horizontalPadding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
            l0.d_2.z(modifier, horizontal, vertical, mask)

        @JvmStatic
        fun Spacer(modifier: Modifier, composer: Composer) = l0.d_2.e(modifier, composer)
    }

    /** verticalScroll and rememberScrollState (f0.n_2). */
    object ScrollModifiers {

        @JvmStatic
        fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean, flag: Boolean): Modifier =
            f0.n_2.r(modifier, state, enabled, flag)

        @JvmStatic
        fun rememberScrollState(composer: Composer): ScrollState = f0.n_2.q(composer)
    }

    /** A spacer, then a string resource (a0.k_2.n), the spacer's height given in whole dp. */
    object ComposeOutlines {

        @JvmStatic
        fun spacedStringResource(modifier: Modifier, height: Int, composer: Composer, resId: Int, resources: Composer): String =
            a0.k_2.n(modifier, height.toFloat(), composer, resId, resources)
    }

    /** A string resource read inside a replace group (n6.c_2.k). */
    object ReplaceGroupOutlines {

        @JvmStatic
        fun groupStringResource(composer: Composer, key: Int, resId: Int, resources: Composer, isNode: Boolean): String =
            n6.c_2.k(composer, key, resId, resources, isNode)
    }

    /** colorResource as a packed Long (the compiled form's colors). */
    object ColorResolver {

        @JvmStatic
        fun colorResource(id: Int, composer: Composer): Long = app.util3.ColorResolver.colorResource(id, composer).value.toLong()
    }

    /** Int.sp, packed (hd.k_2.q). */
    object TextUnits {

        @JvmStatic
        fun sp(value: Int): Long = hd.k_2.q(value)
    }

    /** LocalColorScheme (i1.m_2.a). */
    object ColorSchemeLocals {

        @JvmField
        val localColorScheme: CompositionLocal<ColorScheme> = i1.m_2.a
    }

    /** LocalTypography (i1.l2_2.a). */
    object TypographyLocals {

        @JvmField
        val localTypography: CompositionLocal<Typography> = i1.l2_2.a
    }

    /**
     * The resend link's click: while [seconds] of the countdown are left it does nothing; after it,
     * [action] asks for a new code. [kind] is the merged group's kind (1, the only one built).
     */
    class CountdownAction(
        @JvmField val seconds: Int,
        @JvmField val kind: Int,
        @JvmField val action: Function0<*>,
    ) : () -> Unit {

        override fun invoke() {
            if (seconds <= 0) {
                action.invoke()
            }
        }
    }
}

/** colorResource as a packed Long, under the R8 name the sign-up body uses (u9_2.d). */
object ColorResources {

    @JvmStatic
    fun d(id: Int, composer: Composer): Long = app.util3.ColorResolver.colorResource(id, composer).value.toLong()
}
