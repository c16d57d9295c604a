package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welnorix.geniex.R

/** The views of firework_notice: the win or lose notice of a firework draw. */
class FireworkNoticeBinding private constructor(val root: View, val container: View, val content: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FireworkNoticeBinding {
            val root = inflater.inflate(R.layout.firework_notice, null, false)
            return FireworkNoticeBinding(root, root.findViewById(R.id.container), root.findViewById(R.id.content))
        }
    }
}
