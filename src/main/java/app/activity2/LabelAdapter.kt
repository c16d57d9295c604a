/*
 * Supplies a list of short text labels, each drawn as a single-line, end-ellipsized 12sp TextView
 * styled as a tag through setTagTextWithDefaults. idStringList is another name for items, and
 * dataList keeps what the labels were built from. getCount, getItem and getView all dereference
 * items with !!, so items must be set before the adapter is attached to a view.
 */
package app.activity2

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.dispatch2.setTagTextWithDefaults
import accumulate.ui.AccumulateUi

class LabelAdapter : BaseAdapter() {
    var extras: List<String>? = null
    var items: List<String>? = null

    /** The labels, under the name the activity cards set them by. */
    var idStringList: List<String>?
        get() = items
        set(value) {
            items = value
        }

    /** What the labels were made from (an activity's gift skus), compared before relabelling. */
    var dataList: List<Any?>? = null

    override fun getCount(): Int {
        // A null items list throws NullPointerException here as soon as the host asks for the
        // count.
        return items!!.size
    }

    override fun getItem(i: Int): Any {
        return items!![i]
    }

    override fun getItemId(i: Int): Long {
        // The position doubles as the id, so ids do not follow a label when the list changes.
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        val label = items!![i]
        // A recycled TextView only gets the new label restyled. The ellipsis, max lines, size and
        // colour set when it was created stay as they were.
        return if (view is TextView) {
            styleLabel(view, label)
            view
        } else {
            val textView = TextView(parent.getContext())
            styleLabel(textView, label)
            textView.setEllipsize(TextUtils.TruncateAt.END)
            textView.setMaxLines(1)
            textView.setTextSize(12.0f)
            textView.setTextColor(Color.parseColor("#FFADBCCE"))
            textView
        }
    }

    companion object {
        @JvmStatic
        fun styleLabel(textView: TextView, label: String) {
            // The dp values are converted to pixels and truncated to Int before being passed on
            // with 56.
            setTagTextWithDefaults(
                textView.context,
                textView,
                label,
                AccumulateUi.dpToPixels(6).toInt(),
                AccumulateUi.dpToPixels(1).toInt(),
                56
            )
        }
    }
}
