/*
 * Tapping this span collapses the ReadMoreTextView when mode is MODE_COLLAPSE and expands it for
 * any other mode.
 */
package app.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.welnorix.commonui.widget.readmore.ReadMoreTextView

class ExpandToggleSpan(val textView: ReadMoreTextView, val mode: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // Leaves the span text without the default link styling.
    }

    override fun onClick(widget: View) {
        when (mode) {
            MODE_COLLAPSE -> {
                textView.setExpanded(false)
            }
            else -> {
                textView.setExpanded(true)
            }
        }
    }

    companion object {
        /**
         * The only mode value treated specially; any other value, such as 1, expands the text.
         */
        const val MODE_COLLAPSE = 0
    }
}
