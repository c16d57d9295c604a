package app.orders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.text.TextHelper
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.OrderInfo

/**
 * Adapter for a list of strings, each shown in a single-line [TextView].
 * A recycled [TextView] only gets its text updated.
 */
class TextListAdapter : BaseAdapter() {
    /** Order the texts belong to. */
    var orderInfo: OrderInfo? = null
    /** Text items rendered by this adapter. */
    var items: List<String> = emptyList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are positions, so they change when items are reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val myString: String = items[position]
        // Only a TextView is reused. Styling is applied only when the view is created, so a
        // recycled view keeps its earlier styling and only gets new text.
        if (convertView is TextView) {
            TextHelper.setText(convertView, myString, true)
            return convertView
        } else {
            val myTextView = TextView(parent.context)
            TextHelper.setText(myTextView, myString, true)
            myTextView.ellipsize = TextUtils.TruncateAt.END
            myTextView.maxLines = 1
            myTextView.textSize = 12.0f
            myTextView.setTextColor(ContextCompat.getColor(App.instance, R.color.md_theme_onSecondary))
            return myTextView
        }
    }
}
