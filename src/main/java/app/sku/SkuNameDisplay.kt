package app.sku

import android.widget.TextView
import app.dispatch2.setTagTextWithDefaults
import app.util3.dpToPixels

/** The name line of a sku in a list row. */
object SkuNameDisplay {
    /**
     * Shows [text] in [view]; a gifted sku's name ([gift]) carries the gift tag in front of it, as
     * the pay page's sku rows show it.
     */
    @JvmStatic
    fun bind(view: TextView, text: String, gift: Boolean) {
        if (gift) {
            setTagTextWithDefaults(view.context, view, text, 6.dpToPixels().toInt(), 1.dpToPixels().toInt())
        } else {
            view.text = text
        }
    }
}
