/*
 * Edit text that, while selectable is false, moves any selection back to a cursor at the end of
 * the text.
 */
package com.galviza.gcd.sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MAppCompatEditText : AppCompatEditText {

    var selectable = true

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // When selection is disabled, keep the cursor at the end of the text
        if (!selectable) {
            val len = text?.length ?: 0
            // Stops repeat calls: once the cursor sits at the end, the selection change that
            // setSelection causes leaves it alone.
            if (selStart != len) {
                setSelection(len)
            }
        }
    }
}
