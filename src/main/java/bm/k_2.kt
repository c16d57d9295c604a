package bm

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** The update of an AndroidView (kind 25: the terms' rich text, shown in the TextView). */
class k_2(@JvmField val text: String?, @JvmField val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as TextView).text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
