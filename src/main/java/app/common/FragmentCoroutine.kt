package app.common

import app.points.PointMallFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Blocks the coins tab launches in its lifecycle scope, picked by [kind]: 12 closes the "+coins"
 * toast three seconds after it showed (like the claim toast elsewhere).
 */
class FragmentCoroutine(private val fragment: PointMallFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            12 -> {
                delay(3000L)
                // A toast that is no longer showing is left alone, and a failing dismiss is ignored.
                val dialog = fragment.alertDialog ?: return
                if (dialog.isShowing) {
                    try {
                        dialog.dismiss()
                    } catch (e: Throwable) {
                    }
                }
            }
            else -> throw IllegalArgumentException("FragmentCoroutine kind $kind")
        }
    }
}
