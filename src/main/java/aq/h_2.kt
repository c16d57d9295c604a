package aq

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.payPass.ResetPayPassScreen
import app.payPass.SetPayPassScreen
import com.welnorix.balance.setPass.ResetPayPassActivity
import com.welnorix.balance.setPass.SetPayPassActivity

/**
 * The scaffold content of the pay-password screens, as the screens' compiled content classes
 * pass it (a composable taking the scaffold's padding): [kind] 2 the reset screen, 3 the set
 * screen, each for its [activity]'s view model.
 */
class h_2(private val kind: Int, private val activity: Any) : Function3<Any?, Any?, Any?, Any?> {

    private val content: @Composable (PaddingValues) -> Unit = { padding ->
        when (kind) {
            2 -> ResetPayPassScreen(padding, (activity as ResetPayPassActivity).viewModel)
            else -> SetPayPassScreen(padding, (activity as SetPayPassActivity).viewModel)
        }
    }

    /**
     * p1 is the padding, p2 the composer and p3 the changed flags, as for any composable lambda.
     * The content is a ComposableLambda, called by its three-argument form (a cast to a Kotlin
     * function type would check the first arity it implements, two).
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(p1, p2 as androidx.compose.runtime.Composer, p3 as Int)
}
