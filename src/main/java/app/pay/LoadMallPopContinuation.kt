package app.pay

import android.content.Context
import android.view.View

/**
 * What the pay result page's content shows (its R8 name): a PayResultState, [Loading] while the
 * result is queried, a PayError, or a [ComposeBlock] of a classic view.
 */
abstract class LoadMallPopContinuation

/** The result is being queried. */
object Loading : LoadMallPopContinuation()

/** A result shown by a classic Android view, built by [factory]. */
class ComposeBlock(private val factory: (Context) -> View) : LoadMallPopContinuation() {
    fun createView(context: Context): View = factory(context)
}
