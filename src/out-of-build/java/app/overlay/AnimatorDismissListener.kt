package app.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.background.SignInDialog
import app.guide.RewardDialog
import com.welnorix.tools.netspeed.NetSpeedViewModel
import com.welnorix.tools.powersave.PowerSaveViewModel
import java.lang.ref.WeakReference

/**
 * What happens when an animation ends, by [kind], on [target]: 0 the hang-up card has faded out
 * (its callback removes it), 1 and 4 the sign-in and reward dialogs' exit animations are done (the
 * dialogs close without animating again), 9 a bottom-sheet page has faded out (it is hidden), 10 and
 * 11 the speed test's and the power saver's progress animations are done (optimizing finished).
 */
class AnimatorDismissListener(private val kind: Int, private val target: Any?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Any?).invoke()
            }
            1 -> SignInDialog.dismissWithoutAnimation(target as SignInDialog)
            4 -> RewardDialog.dismissImmediately(target as RewardDialog)
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (target as WeakReference<View>).get()?.visibility = View.GONE
            }
            10 -> (target as NetSpeedViewModel).optimizingDone()
            11 -> (target as PowerSaveViewModel).optimizingDone()
            else -> throw IllegalArgumentException("AnimatorDismissListener kind $kind")
        }
    }
}
