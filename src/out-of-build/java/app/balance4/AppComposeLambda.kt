package app.balance4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.unfreeze.UnfreezeBalScreens
import com.welnorix.balance.UnfreezeBalActivity

/**
 * The scaffold bodies of the merged composable lambda group, as the screens' compiled content
 * classes pass them (padding, composer, changed flags); [arity] picks the body: 1 the unfreeze
 * page. The group's other bodies stay in ComposeLambdaUnreached.
 */
class ComposeLambda(val arity: Int, val context: Any?) : (Any?, Any?, Any?) -> Any? {

    private val unfreezeBalance: @Composable (PaddingValues) -> Unit = { padding ->
        val activity = context as UnfreezeBalActivity
        // All three callbacks depend only on the activity. The password change link is index 0,
        // the unfreeze button index 1.
        val valueChange = remember(activity) { UnfreezeStateHandler(activity, 2) }
        val confirm = remember(activity) { UnfreezeClickAction(activity, 1) }
        val changePassword = remember(activity) { UnfreezeClickAction(activity, 0) }
        UnfreezeBalScreens.content(
            Modifier.padding(padding),
            activity.inputText.value,
            valueChange,
            confirm,
            changePassword,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (arity) {
        1 -> (unfreezeBalance as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
        else -> throw IllegalArgumentException("ComposeLambda arity $arity is not joined in the build yet")
    }
}
