package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welnorix.geniex.R

/** The views of point_task_hang_up: the task banner hung over the top screen. */
class PointTaskHangUpBinding private constructor(
    val root: View,
    val tvTitle: TextView,
    val tvCoin: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PointTaskHangUpBinding {
            val root = inflater.inflate(R.layout.point_task_hang_up, null, false)
            return PointTaskHangUpBinding(root, root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_coin))
        }
    }
}
