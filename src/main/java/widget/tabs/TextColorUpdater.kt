package widget.tabs

import android.animation.ValueAnimator
import android.widget.TextView

class TextColorUpdater(
    private val textView: TextView?,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // mode 0 animates the text color, any other mode the number shown as text
        when (mode) {
            // Color mode requires a non-null view and an Int animator; text mode skips a null view
            // without error.
            0 -> textView!!.setTextColor(animation.animatedValue as Int)
            else -> {
                textView ?: return
                textView.text = (animation.animatedValue as Int).toString()
            }
        }
    }
}
