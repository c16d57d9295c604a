/*
 * Builds a centred, single-line tab label whose colours come from a colour state list, and whose
 * text size and side padding are chosen by bits of mode.
 */
package com.welnorix.commonui.widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.welnorix.geniex.R

class TabTextView(
    context: Context,
    itemID: Int,
    mode: Int
) : AppCompatTextView(context) {

    init {
        val colors = context.getColorStateList(R.color.order_tab_text)
        // Bit 8 removes the side padding; otherwise itemID is used as the padding in pixels. Bit 4
        // chooses 16 instead of 14. Example: mode 12 gives no padding and size 16.
        val horizonPadding = if (mode and 8 != 0) 0 else itemID
        val textSize = if (mode and 4 != 0) 16f else 14f
        id = android.R.id.text1
        gravity = Gravity.CENTER
        maxLines = 1
        setTextColor(colors)
        setTextSize(textSize)
        if (horizonPadding > 0) {
            setPadding(horizonPadding, 0, horizonPadding, 0)
        }
    }

}
