package kk

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.transsion.widgetslib.widget.editext.OSMaterialEditText
import java.lang.ref.WeakReference

/**
 * The input dialog's length limit: text beyond [maxLength] characters is cut off, and the
 * over-limit [tip] shows while an input was cut (and hides again when one fits). [viewRef] is the
 * dialog's field.
 */
class MaxLengthFilter(max: Int) : InputFilter {

    @JvmField
    var viewRef: WeakReference<OSMaterialEditText>? = null

    @JvmField
    var maxLength: Int = max

    @JvmField
    var tip: TextView? = null

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val room = maxLength - (dest.length - (dend - dstart))
        if (room >= end - start) {
            tip?.visibility = View.GONE
            return null
        }
        tip?.visibility = View.VISIBLE
        return if (room <= 0) "" else source.subSequence(start, start + room)
    }
}
