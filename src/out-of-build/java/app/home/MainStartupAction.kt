/*
 * Provides two no-argument actions for MainActivity, selected by kind. Kind 0 plays a one-second
 * pulse on the mall tab image and returns the running AnimatorSet. Any other kind re-enables
 * HomeAdManager and fetches its data in a background coroutine, returning Unit.
 */
package app.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.lifecycle.lifecycleScope
import com.welnorix.geniex.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainStartupAction(val activity: MainActivity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The six keyframes form five equal steps of the animated fraction: shrink to 0.8,
                // overshoot to 1.1, settle, bounce to 1.05 and end at the original scale.
                val scaleXAnimator: ObjectAnimator =
                    ObjectAnimator.ofFloat(
                        activity.binding.ivMallTab,
                        "scaleX",
                        1.0f,
                        0.8f,
                        1.1f,
                        1.0f,
                        1.05f,
                        1.0f
                    );
                scaleXAnimator.setDuration(1000);

                val scaleYAnimator: ObjectAnimator =
                    ObjectAnimator.ofFloat(
                        activity.binding.ivMallTab,
                        "scaleY",
                        1.0f,
                        0.8f,
                        1.1f,
                        1.0f,
                        1.05f,
                        1.0f
                    );
                scaleYAnimator.setDuration(1000);
                val animatorSet = AnimatorSet()

                // Playing X and Y together keeps the scaling uniform, with both lasting 1000 ms.
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                animatorSet.start()
                return animatorSet
            }

            else -> {
                // disabled is cleared before the fetch is launched, so HomeAdManager.get() runs
                // with ads enabled.
                HomeAdManager.disabled = false
                // Dispatchers.IO keeps the fetch off the main thread, and lifecycleScope cancels
                // it if the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    HomeAdManager.get()
                }
                return Unit
            }
        }
    }

}
