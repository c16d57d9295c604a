package app.text

import android.widget.TextView
import app.dispatch2.setTagTextWithDefaults
import app.util3.dpToPixels

/** Sets the texts of the order and reward lists. */
object TextHelper {

    /**
     * Shows [text] in [view]. A [gift] text (a SKU given with the order) gets the gift tag in
     * front of it, as the reward list shows sent SKUs; any other text is shown plain.
     */
    @JvmStatic
    fun setText(view: TextView, text: String, gift: Boolean) {
        if (gift) {
            setTagTextWithDefaults(view.context, view, text, 6.dpToPixels().toInt(), 1.dpToPixels().toInt())
        } else {
            view.text = text
        }
    }
}
