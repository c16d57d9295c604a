package app.coroutine3

import androidx.compose.runtime.Composer
import app.util3.showCancelConfirmButtons

/**
 * The kind of this merged restart group that the program builds (the retention dialog's kinds stand
 * in ComposableBlockMUnreached): type 2 recomposes the cancel/confirm buttons of the coins exchange
 * (app/util3/PointExchangeScreens.kt, through sl.m_2).
 */
class ComposableBlockM(
    @JvmField val firstAction: () -> Unit,
    @JvmField val secondAction: () -> Unit,
    changed: Int,
    @JvmField val type: Int,
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, changed: Int): Any? {
        when (type) {
            2 -> showCancelConfirmButtons(firstAction, secondAction, composer, m1.r.D(1))
            else -> throw IllegalArgumentException("ComposableBlockM type $type is not built by the app")
        }
        return Unit
    }
}
