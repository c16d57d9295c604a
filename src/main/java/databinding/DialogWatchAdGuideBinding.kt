package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welnorix.geniex.R

/** The views of dialog_watch_ad_guide: the coins a watched ad brings, its buttons and the shine behind. */
class DialogWatchAdGuideBinding private constructor(
    val root: View,
    val ivShine: ImageView,
    val tvRewardCoins: TextView,
    val tvWatchAdActive: TextView,
    val ivWatchAdActiveBtn: View,
    val tvWatchAdNegBtn: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogWatchAdGuideBinding {
            val root = inflater.inflate(R.layout.dialog_watch_ad_guide, parent, attachToParent)
            return DialogWatchAdGuideBinding(
                root,
                root.findViewById(R.id.iv_shine),
                root.findViewById(R.id.tv_reward_coins),
                root.findViewById(R.id.tv_watch_ad_active),
                root.findViewById(R.id.iv_watch_ad_active_btn),
                root.findViewById(R.id.tv_watch_ad_neg_btn),
            )
        }
    }
}
