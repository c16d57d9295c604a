package workmanager

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.welnorix.geniex.advertise.point.widget.IrregularView

/** The view binding of the coins tab's game block (its two layouts and their game and ranking entries). */
class GameGroupBinding(
    private val rootView: FrameLayout,
    @JvmField val flGameGroupType1: FrameLayout,
    @JvmField val ivGameRankList2: ImageView,
    @JvmField val ivMoreGame: ImageView,
    @JvmField val ivPlayGame2: ImageView,
    @JvmField val llGameGroupType2: LinearLayout,
    @JvmField val viewGameRankList1: IrregularView,
    @JvmField val viewPlayGame1: IrregularView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
