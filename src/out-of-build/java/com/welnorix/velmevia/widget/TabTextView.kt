/*
 * A single-line tab label that ends in an ellipsis and takes its colors from a state list; it
 * turns bold at 16sp when selected and regular at 14sp otherwise.
 */
package com.welnorix.velmevia.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import si.AppColorRes

class TabTextView(context: Context) : AppCompatTextView(context) {

    init {
        id = android.R.id.text1
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(context.getColorStateList(AppColorRes.h))
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        // This runs from setSelected, so the style follows the selected state.
        typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textSize = if (selected) 16F else 14F
        invalidate()
    }
}
