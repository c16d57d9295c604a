package app.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import app.support2.ToastUtils2
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.account.ResetPasswordActivity

/**
 * The parameterless tasks the program builds, selected by [kind] (the merged group's other kinds
 * stand in OverlayTaskUnreached; nothing builds them):
 * - 9: the launch animation has ended: fades the logo text in, then marks the launch screen ready;
 * - 11: the change-password form's submit: sends the old and the new password, or tells the user
 *   there is no network.
 */
class OverlayTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            9 -> {
                val view = first as ImageView
                val activity = third as LaunchActivity
                // Fades the view in from fully transparent to opaque over 250 ms.
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                    duration = 250
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            activity.isReady = true
                        }
                    })
                }.start()
            }

            else -> {
                val activity = first as ResetPasswordActivity
                @Suppress("UNCHECKED_CAST")
                val pwd1State = second as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val pwd2State = third as MutableState<String>
                // Without a network the request is not sent; only the no-internet message is
                // shown.
                if (NetworkState.isAvailable) {
                    val vm = activity.viewModel()
                    @Suppress("UNCHECKED_CAST")
                    val task = app.balance.AccountTask(pwd1State.value, pwd2State.value, vm, null, 8) as suspend () -> Unit
                    vm.launchRequest(task, true)
                } else {
                    try {
                        ToastUtils2.ensureInit()
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.no_internet_message)
                        } catch (e: Resources.NotFoundException) {
                            R.string.no_internet_message.toString()
                        }
                        ToastUtils2.show(text)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        return Unit
    }
}
