package i1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;

/**
 * material3's TextKt under its R8 name: b is Text for a String, with the arguments of the newer
 * Text (autoSize after the color, the font family left out) and its default mask; see
 * {@link MaterialJoinKt#materialText}. The changed flags are not passed on: the text compares its
 * arguments itself.
 */
public final class f2_2 {

    private f2_2() {
    }

    public static void b(String text, Modifier modifier, long color, Object autoSize, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        MaterialJoinKt.materialText(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                defaults, composer, 0, 0);
    }
}
