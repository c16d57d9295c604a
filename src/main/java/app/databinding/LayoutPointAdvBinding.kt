package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.welnorix.geniex.R

/**
 * The coins tab's banner block (layout_point_adv): two banners side by side or three in a row,
 * filled from the mall's banner list.
 */
class LayoutPointAdvBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutAdvTwo: LinearLayout,
    @JvmField val layoutAdvThree: LinearLayout,
    @JvmField val ivAdv1: ImageView,
    @JvmField val ivAdv2: ImageView,
    @JvmField val ivAdvMiddle1: ImageView,
    @JvmField val ivAdvMiddle2: ImageView,
    @JvmField val ivAdvMiddle3: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds the block included as layout_adv under [parent]. */
        @JvmStatic
        fun bind(parent: View): LayoutPointAdvBinding {
            val root = parent.findViewById<LinearLayout>(R.id.layout_adv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(R.id.layout_adv)
                )
            return LayoutPointAdvBinding(
                root,
                root.findViewById(R.id.layout_adv_two),
                root.findViewById(R.id.layout_adv_three),
                root.findViewById(R.id.iv_adv_1),
                root.findViewById(R.id.iv_adv_2),
                root.findViewById(R.id.iv_adv_middle_1),
                root.findViewById(R.id.iv_adv_middle_2),
                root.findViewById(R.id.iv_adv_middle_3),
            )
        }
    }
}
