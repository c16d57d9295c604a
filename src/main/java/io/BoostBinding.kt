package io

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.welnorix.tools.boost.view.LineAnimateView

/** The views of bt_fragment_boost, the phone boost animation. */
class BoostBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bottomRing: View,
    @JvmField val diamondLeftBottom: ImageView,
    @JvmField val diamondLeftTop: ImageView,
    @JvmField val diamondRight: ImageView,
    @JvmField val icFire: ImageView,
    @JvmField val light1: View,
    @JvmField val light2: View,
    @JvmField val light3: View,
    @JvmField val light4: View,
    @JvmField val light5: View,
    @JvmField val lineAnimate: LineAnimateView,
    @JvmField val middleRing1: View,
    @JvmField val middleRing3: View,
    @JvmField val percent: TextView,
    @JvmField val rocket: LinearLayout,
    @JvmField val topRing1: View,
    @JvmField val topRing3: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
