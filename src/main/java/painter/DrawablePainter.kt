/*
 * Adapts an Android Drawable to a Compose Painter. Drawable invalidations come back through a
 * callback that bumps alphaState and refreshes intrinsicSizeState. Because onDraw reads
 * alphaState, each bump makes Compose redraw. The remember lifecycle controls the rest:
 * onRemembered attaches the callback, makes the drawable visible and starts an Animatable, while
 * onForgotten and onAbandoned undo this. Alpha, color filter and layout direction from Compose are
 * written straight onto the drawable.
 */
package painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] that draws a [Drawable].
 */
class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {

    /**
     * The counter's value has no meaning; the callback increments it and onDraw reads it only to
     * depend on it.
     */
    val alphaState: MutableState<Int> = mutableStateOf(0)
    val intrinsicSizeState: MutableState<Size> = mutableStateOf(drawable.intrinsicSize)
    /**
     * Lazy, so one adapter is created and reused each time the painter is remembered; kind 0 sends
     * invalidations back here and scheduling to mainHandler.
     */
    val callback: Drawable.Callback by lazy { CallbackAdapter(0, this) }

    init {
        // Drawables without an intrinsic size report -1, so their bounds stay unset until onDraw
        // sets them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onAbandoned() = onForgotten()

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Clearing the callback stops invalidations from reaching this painter once it leaves the
        // composition.
        drawable.callback = null
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose alpha 0..1 to 0..255, e.g. 0.5 gives 127.5, which rounds to 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns the drawable's answer, which is true when the direction change needs a redraw.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    // Backed by state so it updates when the drawable invalidates.
    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the state makes this draw follow drawable invalidations.
            alphaState.value

            try {
                canvas.save()
                // For example, intrinsic 100x50 drawn at 200x100 scales by 2 on both axes, while
                // the bounds keep the intrinsic size set in init.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.S && drawable is AnimatedImageDrawable) {
                    // Use a scale matrix if this is an AnimatedImageDrawable on API 28-30.
                    canvas.scale(
                        size.width / intrinsicSize.width,
                        size.height / intrinsicSize.height,
                    )
                } else {
                    // Match the Drawable's bounds to the draw size.
                    drawable.setBounds(
                        /* left = */ 0,
                        /* top = */ 0,
                        /* right = */ size.width.roundToInt(),
                        /* bottom = */ size.height.roundToInt(),
                    )
                }

                drawable.draw(canvas.nativeCanvas)
            } finally {
                // Running restore in finally undoes the save and any scale even if draw throws.
                canvas.restore()
            }
        }
    }
}

/**
 * Created on first use without synchronization; kind-0 callbacks post runnables to it and remove
 * them from it.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/** The drawable's own size, or [Size.Unspecified] when it has none. */
internal val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        // Used when either dimension is negative, which is what Drawable reports when it has no
        // intrinsic size.
        Size.Unspecified
    }
