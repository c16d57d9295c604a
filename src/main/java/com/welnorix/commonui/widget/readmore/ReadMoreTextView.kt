package com.welnorix.commonui.widget.readmore

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows its first [collapsedLines] lines, ending in an ellipsis, until it is
 * expanded; expanded it shows the whole text.
 */
class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** Told each time the view is expanded or collapsed. */
    fun interface OnStateChangeListener {
        fun onStateChange(expanded: Boolean)
    }

    var collapsedLines = 2
        set(value) {
            field = value
            applyState()
        }

    private var expandedState = false

    val expanded: Boolean get() = expandedState

    private var listener: OnStateChangeListener? = null

    init {
        applyState()
    }

    /** Whether the text needs more than [collapsedLines] lines at the view's width. */
    val canExpand: Boolean
        get() {
            val available = (if (width > 0) width else resources.displayMetrics.widthPixels) -
                totalPaddingLeft - totalPaddingRight
            if (available <= 0 || text.isNullOrEmpty()) return false
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, available)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build()
            return layout.lineCount > collapsedLines
        }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        this.listener = listener
    }

    fun setExpanded(expanded: Boolean) {
        val changed = expandedState != expanded
        expandedState = expanded
        applyState()
        if (changed) listener?.onStateChange(expanded)
    }

    private fun applyState() {
        maxLines = if (expandedState) Int.MAX_VALUE else collapsedLines
        ellipsize = if (expandedState) null else TextUtils.TruncateAt.END
    }
}
