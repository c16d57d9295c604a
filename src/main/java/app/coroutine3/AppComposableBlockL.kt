package app.coroutine3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas.CommonComponents
import i1.h2_2
import i2.i
import m1.O
import m1.R
import m1.X
import m1.p
import util.noRippleClickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets as l2_2

/**
 * The kind of this merged restart group that the program builds (the privacy notice's restart,
 * type 0, stands in ComposableBlockLUnreached): the log-in form's top bar (AuthScreens.LoginForm's
 * topBar), on a transparent background, with the way into a password reset as its action; inside
 * the login sheet ([enabled]) it takes no window insets. Invoked with the composer and its changed
 * flags.
 */
class ComposableBlockL(@JvmField val enabled: Boolean, @JvmField val onClick: () -> Unit) : (Any?, Any?) -> Any? {

    @JvmField
    val type: Int = 1

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as m1.q
        val changedValue = changed as Int
        // O receives bit 0 of changed and whether the low two bits differ from 2. For example,
        // changed 6 gives 0 and false. The bar is drawn only when O returns true.
        if (composer.O(changedValue and 1, (changedValue and 3) != 2)) {
            val color = i2.s_2.i
            val enabled = this.enabled
            val style: l2_2
            // Each branch calls X with its own key and then p(false) once. Keep that pairing
            // when editing either branch.
            if (enabled) {
                composer.X(-89067647)
                composer.p(false)
                style = i0_2()
            } else {
                composer.X(-89066402)
                style = h2_2.a(composer)
                composer.p(false)
            }

            CommonComponents.TopTitleBar(
                null, null, style, color, null, u1.i_2.c(-2089742033, TitleBarContent(enabled, this.onClick), composer), composer, 199680, 19
            )
        } else {
            composer.R()
        }

        return Unit
    }
}

/** WindowInsets(0, 0, 0, 0) under its R8 name: the bar inside the login sheet takes no insets. */
private fun i0_2(): WindowInsets = WindowInsets(0, 0, 0, 0)

/**
 * The log-in bar's action: "Forgot password" in the primary colour, which calls [onClick]. [enabled]
 * (the bar sits inside the login sheet) does not change it. Invoked as the bar's actions slot (row
 * scope, composer, changed flags).
 */
class TitleBarContent(@JvmField val enabled: Boolean, @JvmField val onClick: () -> Unit) : (RowScope, Composer, Int) -> Unit {

    private val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.welnorix.geniex.R.string.forget_password),
            modifier = Modifier.padding(horizontal = 16.dp).noRippleClickable(onClick),
            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
        )
    }

    // The compiler makes the lambda a ComposableLambda; a Kotlin cast to a three-argument function type
    // would check its arity (2, as it is also a Function2) and fail.
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed)
    }
}
