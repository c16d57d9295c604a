package painter

import android.graphics.drawable.Drawable

/**
 * Forwards drawable callbacks either to a [DrawablePainter] (kind 0) or to the [Drawable] that wraps the one it watches.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any,
) : Drawable.Callback {

    /**
     * Kind 0 casts target to DrawablePainter and any other kind casts it to Drawable. A
     * mismatched target throws ClassCastException.
     */
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> {
                val painter = target as DrawablePainter
                // Bump the state read while drawing so the painter redraws.
                painter.alphaState.value = painter.alphaState.value + 1
                // The intrinsic size is refreshed too, since an invalidation can follow a size
                // change.
                painter.intrinsicSizeState.value = painter.drawable.intrinsicSize
            }
            else -> (target as Drawable).invalidateSelf()
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        when (kind) {
            // The time is in uptime milliseconds, the base that postAtTime expects.
            0 -> mainHandler.postAtTime(what, time)
            else -> (target as Drawable).scheduleSelf(what, time)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> mainHandler.removeCallbacks(what)
            else -> (target as Drawable).unscheduleSelf(what)
        }
    }
}
