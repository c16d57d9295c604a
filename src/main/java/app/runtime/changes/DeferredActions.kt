package app.runtime.changes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.ui.CouponCollectRunner
import app.account2.LoadStatus
import app.points.PointMallFragment
import com.welnorix.geniex.account.ResetPasswordActivity
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

/** The same deferred actions under the name the compose screens build them with. */
typealias y0_2 = DeferredAction

/**
 * Small deferred actions of the reset-password screen and the points mall; [kind] selects which
 * one [invoke] runs: 14 submits the new password, 15 tells whether the code can be verified, 27
 * opens a watch-ad task.
 */
class DeferredAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        14 -> {
            val source = first as ResetPasswordActivity
            val passwordState = second as MutableState<String>
            // The password is stored on the activity before the reset request is built.
            source.password = passwordState.value
            val model = source.resetViewModel()
            model.execute(
                CouponCollectRunner(
                    source.formViewModel().account(),
                    source.formViewModel().countryCode(),
                    source.formViewModel().captcha.value as String,
                    passwordState.value,
                    model,
                    null,
                ),
                true,
            )
            Unit
        }
        15 -> {
            val source = first as ResetPasswordActivity
            val status = second as State<*>
            // A code needs at least four characters, and no request may be running.
            (source.formViewModel().captcha.value as String).length >= 4 &&
                (status.value as LoadStatus?)?.busy != true
        }
        else -> {
            val fragment = first as PointMallFragment
            val item = second as TrafficConsumeResponse.Task
            fragment.openTask(fragment.requireBinding().taskView, item)
            Unit
        }
    }
}
