package text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.widget.TextView

/**
 * Styles the first occurrence of each keyword in the view's text with every one of [spans]; a
 * keyword the text lacks is skipped. Each keyword gets its own copies of the spans.
 */
fun highlight(view: TextView, keywords: List<String>, spans: List<CharacterStyle>) {
    val text = view.text?.toString() ?: return
    val styled = SpannableString(text)
    for (keyword in keywords) {
        val start = text.indexOf(keyword)
        if (keyword.isEmpty() || start < 0) {
            continue
        }
        for (span in spans) {
            styled.setSpan(CharacterStyle.wrap(span), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    view.text = styled
}
