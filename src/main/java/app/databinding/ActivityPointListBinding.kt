package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.geniex.R

/** The views of activity_point_list, the coins list (PointListActivity). */
class ActivityPointListBinding(
    private val rootView: LinearLayout,
    @JvmField val back: ImageView,
    @JvmField val mall: TextView,
    @JvmField val surplus: View,
    @JvmField val expire: View,
    @JvmField val tab: TabLayout,
    @JvmField val pager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPointListBinding {
            val root = inflater.inflate(R.layout.activity_point_list, null, false) as LinearLayout
            return ActivityPointListBinding(
                root,
                root.findViewById(R.id.point_list_back),
                root.findViewById(R.id.point_list_mall),
                root.findViewById(R.id.point_list_surplus),
                root.findViewById(R.id.point_list_expire),
                root.findViewById(R.id.point_list_tab),
                root.findViewById(R.id.point_list_pager),
            )
        }
    }
}
