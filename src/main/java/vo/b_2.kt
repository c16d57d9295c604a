package vo

import android.content.Context
import android.view.View
import android.widget.TextView

/** The view factory of an AndroidView (kind 10: the plain TextView that shows an item's terms). */
class b_2(@JvmField val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View = TextView(context)
}
