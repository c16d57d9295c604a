package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of floating_view, the floating ball's panel: the vSIM switch (c: status icon and text),
 * the data plans (d: title and data left), the app bundles (a: title and app count) and the shop
 * (g).
 */
class FloatingBallBinding(
    val root: ConstraintLayout,
    val aDesc: TextView,
    val aIcon: ImageView,
    val aName: TextView,
    val cIcon: ImageView,
    val cText: TextView,
    val dDesc: TextView,
    val dIcon: ImageView,
    val dName: TextView,
    val gIcon: ImageView,
) {
    val statusIcon: ImageView get() = cIcon
    val statusText: TextView get() = cText
    val balanceTitle: TextView get() = dName
    val balanceAmount: TextView get() = dDesc
    val subscriptionTitle: TextView get() = aName
    val appsCount: TextView get() = aDesc
}
