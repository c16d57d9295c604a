package app.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.background.SignInDialog
import com.welnorix.tools.netspeed.NetSpeedViewModel
import com.welnorix.tools.powersave.PowerSaveViewModel

/**
 * What happens when an animation ends, by [kind], on [target]: 1 the sign-in dialog's exit
 * animation is done (it closes without animating again), 10 and 11 the speed test's and the power
 * saver's progress animations are done (optimizing finished). The group's other kinds (the hang-up
 * card, the reward dialog, a sheet page's fade) are built by nothing the app reaches.
 */
class AnimatorDismissListener(private val kind: Int, private val target: Any?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            1 -> SignInDialog.dismissWithoutAnimation(target as SignInDialog)
            10 -> (target as NetSpeedViewModel).optimizingDone()
            11 -> (target as PowerSaveViewModel).optimizingDone()
            else -> throw IllegalArgumentException("AnimatorDismissListener kind $kind")
        }
    }
}
