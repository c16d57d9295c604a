package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.account.NickActivity

/** The nickname screen's fixed composable pieces. */
object NickComposables {

    private val leading: @Composable RowScope.() -> Unit = { Spacer(Modifier.width(16.dp)) }

    /**
     * The input's leading slot (scope, composer, changed): the start inset before the nickname text. The composable
     * lambda is called through its ComposableLambda form (a Kotlin cast to a three-argument function type checks the
     * first arity it implements, two, and fails).
     */
    @JvmField
    val inputLeading: Function3<Any?, Any?, Any?, Any?> = object : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
            (leading as androidx.compose.runtime.internal.ComposableLambda)
                .invoke(scope, composer as androidx.compose.runtime.Composer, changed as Int)
    }
}

/** The nickname input's change callback: kind 1 puts the typed text into the activity's field. */
class NickTextChange(private val activity: NickActivity, private val kind: Int) : (String) -> Unit {

    override fun invoke(value: String) {
        when (kind) {
            1 -> activity.updateNickName(value)
            else -> throw IllegalArgumentException("NickTextChange kind $kind is not built by the app")
        }
    }
}
