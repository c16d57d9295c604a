package common

import androidx.compose.runtime.State
import app.support2.ToastUtils2
import com.welnorix.geniex.R

/**
 * Clicks on a row that shows a state's text, by [kind]: 8 the top-up form's contact tip, which
 * scrolls sideways when long; a tap shows the whole tip of the active method ([state] 1 the e-mail,
 * otherwise the MoMo number).
 */
class StateClickAction(private val state: State<Int>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> {
                ToastUtils2.checkInit()
                ToastUtils2.show(
                    ToastUtils2.context.getString(if (state.value == 1) R.string.b_email_tips else R.string.mtn_momo_tip)
                )
            }
            else -> throw IllegalArgumentException("StateClickAction kind $kind")
        }
    }
}
