package home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.ImageView
import com.welnorix.geniex.MainActivity

/**
 * Builds, on first use, the press animation of the main screen's shop tab image (binding.d): it
 * shrinks a little and springs back when touched. [kind] is the caller's id and is not used.
 */
class MainLazyInitializer(private val activity: MainActivity, private val kind: Int) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet {
        val image = activity.binding.d as ImageView
        val scaleX = ObjectAnimator.ofFloat(image, "scaleX", 1f, 0.9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(image, "scaleY", 1f, 0.9f, 1f)
        return AnimatorSet().apply {
            duration = 200L
            playTogether(scaleX, scaleY)
        }
    }
}
