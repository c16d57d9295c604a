/*
 * Wraps a single call to i1.f2_2.c as a four-argument function. It takes the annotated string,
 * inline-content map, composer and changed flags from the call's arguments and the remaining
 * settings from its constructor properties. Each argument is cast unchecked, so a wrong type
 * throws ClassCastException.
 */
package app.ui2

/** Annotated text with inline content. */
class AnnotatedTextContent(
    val modifier: androidx.compose.ui.Modifier,
    val color: Long,
    val fontSize: Long,
    val letterSpacing: Long,
    val backgroundColor: Long,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val onTextLayout: Function1<Any?, Any?>,
    val style: androidx.compose.ui.text.TextStyle,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val annotatedString = p1 as l3.g_2
        val inlineContent = p2 as Map<*, *>
        val composer = p3 as androidx.compose.runtime.Composer
        val changed = p4 as Int
        // Only bits 0xe of changed pass through unchanged. Bits 0x70 are shifted by 15 into
        // 0x380000, so changed = 0x10 contributes 0x80000.
        i1.f2_2.c(
            annotatedString, modifier, color, fontSize, letterSpacing, null, backgroundColor, maxLines, softWrap,
            overflow, 0, inlineContent, onTextLayout, style, composer, changed and 0xe,
            changed shl 15 and 0x380000, 32776
        )
        return Unit
    }
}
