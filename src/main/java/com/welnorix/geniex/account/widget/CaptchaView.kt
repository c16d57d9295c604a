package com.welnorix.geniex.account.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The SMS code field of the view-based code page (CaptchaActivity): the digits typed into a hidden
 * field, shown one per cell; the watcher hears when the code is complete and when it is not any more.
 */
class CaptchaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Told when all the code's digits are typed, and when a digit is taken away again. */
    interface CodeWatcher {
        fun onCodeComplete(newCode: String?)

        fun onCodeCleared()
    }

    private var codeWatcher: CodeWatcher? = null

    private val cells = ArrayList<TextView>()

    private val input = EditText(context)

    init {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val gap = (12 * resources.displayMetrics.density).toInt()
        for (index in 0 until CODE_LENGTH) {
            val cell = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 22f
                setBackgroundColor(0x14808080)
            }
            val params = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            if (index > 0) params.marginStart = gap
            row.addView(cell, params)
            cells.add(cell)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The typed digits go into a transparent field over the cells, which also takes the taps.
        input.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
            setTextColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            isCursorVisible = false
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) = onCodeChanged(s?.toString().orEmpty())
            })
        }
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        input.requestFocus()
    }

    fun setCodeWatcher(watcher: CodeWatcher) {
        codeWatcher = watcher
    }

    private fun onCodeChanged(code: String) {
        for ((index, cell) in cells.withIndex()) {
            cell.text = code.getOrNull(index)?.toString() ?: ""
        }
        if (code.length == CODE_LENGTH) {
            codeWatcher?.onCodeComplete(code)
        } else {
            codeWatcher?.onCodeCleared()
        }
    }

    companion object {
        /** The digits of an SMS code. */
        const val CODE_LENGTH = 4
    }
}
